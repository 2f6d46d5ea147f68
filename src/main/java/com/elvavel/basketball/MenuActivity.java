/*
 * Runs the menu as one activity that swaps layouts with setContentView for the main menu,
 * settings, help and a loading screen, and starts GameActivity either from the loading screen or
 * when the leaderboard library requests a challenge game. onResume calls loadMenu unconditionally,
 * so every return to this activity lands on the main menu. mSetting marks the settings and help
 * screens so Back goes to the menu instead of leaving. The loading screen runs a background Timer
 * whose task posts string messages to mHandler, which changes mLoading on the UI thread; onPause
 * stops that timer.
 */
package com.elvavel.basketball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavel.basketball.SLUIApplication.GamePlaySessionStatus;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnStartGamePlayRequestObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Timer;
import java.util.TimerTask;

public class MenuActivity extends Activity implements OnStartGamePlayRequestObserver {

	Context mContext;
	/**
	 * True on the settings and help screens; onKeyDown reads it to reroute Back.
	 */
	boolean mSetting = false;
	
	/**
	 * Null until the first loading screen is built, which is why the handler and onResume check
	 * it.
	 */
	TextView mLoading;
	int mGameRemainderTime;
    Timer mGameTimer;
    TimerTask mGameTimerTask;
    Handler mHandler;

	private static final int WELCOME_BACK_TOAST_DELAY = 2 * 1000;
	
	/**
	 * Replaced by a fresh manager each time a layout with an ad is loaded.
	 */
	AdCompoundManager _adCompoundManager;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView, which here first happens in loadMenu from onResume.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		
        					 WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        mContext = MenuActivity.this;

        // Settings are loaded first so the session mode below uses the stored difficulty.
        GameSettings.updateSettings(mContext);
        
        SLUIApplication.setGamePlaySessionStatus(GamePlaySessionStatus.NORMAL);
        SLUIApplication.setGamePlaySessionMode(GameSettings.hardlevel);
        mSetting = false;
        
        // Cleared again in onDestroy so the singleton stops calling this activity after it is
        // gone.
        ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(this);
        if (savedInstanceState == null) { // only show the toast on create and no matter if we restore the state
        	ScoreloopManagerSingleton.get().showWelcomeBackToast(WELCOME_BACK_TOAST_DELAY);
        }

        mGameRemainderTime = 4;
		// Created on the main thread, so handleMessage runs there and may change views; the timer
		// thread only sends messages.
		mHandler = new Handler() {
           
            @Override
            public void handleMessage(Message msg) {
            	String message = (String)msg.obj;
        		
        		// Each dot message appends " ." to whatever the view shows, so the dots build up
        		// one per tick.
        		if(mLoading != null && message == "update_loading_text")
        		{
        			mLoading.setText(mLoading.getText()+" .");	    			
        		}
        		else if(mLoading != null && message == "update_click_text")
        		{
        			mLoading.setText("Click to start");
        		}
            }
        };
    }
    
    /**
     * Reached from onResume and from every Apply, Cancel, help Back and key Back path; it clears
     * mSetting so Back acts normally again.
     */
    private void loadMenu()
    {
    	mSetting = false;
    	setContentView(R.layout.mainmenu);

        _adCompoundManager = new AdCompoundManager(this, false);
        _adCompoundManager.initAdViewFromXml(R.id.admob_ad);
        _adCompoundManager.showAd();
        
        TextView textViewBestScore = findViewById(R.id.tv_best_score);
        // Best scores live in the same file as GameSettings, one key per difficulty; a hardlevel
        // outside 0 to 2 leaves the score at 0.
        SharedPreferences sharedPreferences = getSharedPreferences(GameSettings.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        int gameBestScore = 0;
        switch(GameSettings.hardlevel) 
        {
        case 0: // easy level
        	gameBestScore = sharedPreferences.getInt("best_score_easy", 0);
        	break;

        case 1: // normal level
        	gameBestScore = sharedPreferences.getInt("best_score_normal", 0);
        	break;
        case 2: // hard level
        	gameBestScore = sharedPreferences.getInt("best_score_hard", 0);
        	break;
        }
        // Example: hardlevel 1 with 37 stored under best_score_normal shows "Best Score : 37".
        textViewBestScore.setText(String.format("Best Score : %d", gameBestScore));
        
        Button btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Start opens the loading screen first; the game starts from a tap there.
				loadLoadingView();
			}
		});
        
        Button leaderboardsButton = findViewById(R.id.btn_leaderboards);
        leaderboardsButton.setOnClickListener(new OnClickListener() {
        	//showing the leaderboards
			public void onClick(View v) {
				Intent intent = new Intent(MenuActivity.this, LeaderboardsScreenActivity.class);
				intent.putExtra("mode", 1);
				intent.putExtra("leaderboard", 1);
				startActivity(intent);													//launch new activity
			}
		});
        
        Button btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadSetMenu();
			}
		});
        
        Button btnHelp = findViewById(R.id.btn_help);
        btnHelp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadHelpMenu();
			}
		});
        
        Button btnExit = findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ends the whole process at once without finishing the activity.
				System.exit(0);
			}
		});
    }
    
    /**
     * The radio listener changes GameSettings.hardlevel at once. Apply saves it along with the
     * checkboxes; Cancel and Back reload the saved values.
     */
    private void loadSetMenu()
    {
    	mSetting = true;
    	
    	setContentView(R.layout.settings);
    	
        _adCompoundManager = new AdCompoundManager(this, false);
        _adCompoundManager.initAdViewFromXml(R.id.admob_ad);
        _adCompoundManager.showAd();
        
    	Button btnApply = findViewById(R.id.btn_apply);

    	// Reloads from storage so the checkboxes and radio buttons show the saved values.
    	GameSettings.updateSettings(this);
    	
    	CheckBox chk_isSoundOn = findViewById(R.id.chk_isSoundOn);
        CheckBox chk_isVibration = findViewById(R.id.chk_isVibration);
    	chk_isSoundOn.setChecked(GameSettings.isSoundOn);
        chk_isVibration.setChecked(GameSettings.isVibration);
        
        RadioGroup radioGroup = findViewById(R.id.rdohardlevel);
    	// The level is checked here before the listener is attached below, so setting up the
    	// screen does not fire it.
    	switch(GameSettings.hardlevel) 
        {
        case 0: // easy level
        	radioGroup.check(R.id.rdo_easy);
        	break;

        case 1: // normal level
        	radioGroup.check(R.id.rdo_common);
        	break;
        case 2: // hard level
        	radioGroup.check(R.id.rdo_hard);
        	break;
        }
        
        btnApply.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckBox chk_isSoundOn = findViewById(R.id.chk_isSoundOn);
		        CheckBox chk_isVibration = findViewById(R.id.chk_isVibration);

				// hardlevel was already set by the radio listener, so only the checkboxes are
				// copied here.
				GameSettings.isSoundOn = chk_isSoundOn.isChecked();
				GameSettings.isVibration = chk_isVibration.isChecked();
				
		        // Saves all three values, including the level the radio chose.
		        GameSettings.ApplySettings(mContext);
		        
		        // Updates the session so the next game started from the menu uses the new level.
		        SLUIApplication.setGamePlaySessionStatus(GamePlaySessionStatus.NORMAL);
		        SLUIApplication.setGamePlaySessionMode(GameSettings.hardlevel);
		        
		        Tools.MessageBox(mContext, "Apply Successfully!");
		        loadMenu();
			}
		});
        
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back to the saved level, which the radio may have changed.
				GameSettings.updateSettings(mContext);
				loadMenu();
			}
		});
        radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() 
        {
     		   public void onCheckedChanged(RadioGroup group, int checkedId) 
     		   {
     			  // An unknown id leaves hardlevel unchanged.
     			  switch(checkedId)
     			  {
   				    case R.id.rdo_easy:// easy level
   				    	GameSettings.hardlevel = 0;
   				    	break;
   				    case R.id.rdo_common:// normal level
   				    	GameSettings.hardlevel = 1;
   				    	break;
   				    case R.id.rdo_hard:// hard level
   				    	GameSettings.hardlevel = 2;
   				    	break;
     			  }
     		   }
        });
    }
    
    private void loadHelpMenu()
    {
    	// Set so Back returns to the menu; Back also reloads settings, which this screen does not
    	// change.
    	mSetting = true;

    	setContentView(R.layout.help);
    	
    	Button btnBack = findViewById(R.id.btn_help_back);
    	btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadMenu();
			}
		});
    }
    
    private void loadLoadingView()
    {
    	// The ad layout doubles as the loading screen.
    	setContentView(R.layout.adlayout);

        _adCompoundManager = new AdCompoundManager(this, false);
        _adCompoundManager.initAdViewFromXml(R.id.admob_ad);
        _adCompoundManager.showAd();
        
    	mLoading = findViewById(R.id.loading_ad);
    	RelativeLayout relativeLayout = findViewById(R.id.rl_loading);
    	// The whole area takes taps at any time, not only after "Click to start" appears; finish()
    	// takes the menu off the back stack.
    	relativeLayout.setOnClickListener(new OnClickListener() {
    		
    		public void onClick(View v) {
    			Intent intentGameActivity = new Intent();
    			intentGameActivity.setClass(MenuActivity.this, GameActivity.class);
    			startActivity(intentGameActivity);
    			finish();
    		}
    	});
    	
    	// Each loading screen counts from the start. Does nothing if a timer is already running.
    	mGameRemainderTime = 4;
    	setTimerStart();
    }
    
    /**
     * Called by the library to start a challenge: status CHALLENGE and the requested mode, unlike
     * the menu path, which uses NORMAL and hardlevel.
     */
    public void onStartGamePlayRequest(Integer mode) {
    	SLUIApplication.setGamePlaySessionStatus(GamePlaySessionStatus.CHALLENGE);
    	SLUIApplication.setGamePlaySessionMode(mode);
    	startActivity(new Intent(this, GameActivity.class));
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	ScoreloopManagerSingleton.get().setOnStartGamePlayRequestObserver(null);
    }

    @Override
    public void onStart() {
      super.onStart();
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      
      // Resets the loading text before loadMenu replaces the layout.
      if(mLoading != null)
		  mLoading.setText("Loading");
      
      // Runs on every resume, including the first one after onCreate.
      loadMenu();
    }
    
    @Override
    protected void onPause() {
      super.onPause();
      // mGameRemainderTime is reset when the next loading screen opens.
      setTimerStop();
    }
    
    // handle back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only on settings or help; on other screens Back goes to the default handling.
    	if(mSetting == true)
    	{
	    	switch (keyCode) {
	           case KeyEvent.KEYCODE_BACK:
	        	   // Reloads so an unapplied radio change is dropped, as Cancel does.
	        	   GameSettings.updateSettings(mContext);
	        	   loadMenu();
	              return true;
	        }
    	}
        return super.onKeyDown(keyCode, event);
    }
    
    private void setTimerStart()
	{
    	// Only one timer runs at a time; a second call while one is running does nothing.
    	if( mGameTimer == null)
    	{
    		if(mGameTimerTask == null)
    		{
    			// Trace from 4: ticks at 3, 6 and 9 s see 4, 3, 2 and add a dot each; the tick at
    			// 12 s sees 1 and shows "Click to start"; later ticks see 0 or less and post
    			// nothing.
    			mGameTimerTask = new TimerTask() {
					
					@Override
					public void run() {
						
						// set remainder time text
			        	if(mGameRemainderTime > 1)
			        	{
			        		Message message = Message.obtain();
			        		message.obj = "update_loading_text";
			        		mHandler.sendMessage(message);
			        	}
			        	if(mGameRemainderTime == 1)
			        	{
			        		Message message = Message.obtain();
			        		message.obj = "update_click_text";
			        		mHandler.sendMessage(message);
			        	}
						mGameRemainderTime--;
					}
				};
    		}
		    		
    		// A daemon timer thread, first run after 3000 ms, then every 3000 ms.
    		mGameTimer = new Timer(true);
    		mGameTimer.schedule( mGameTimerTask, 3000, 3000 );
    	}
	}
	
	private void setTimerStop()
	{
		// Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again;
		// setTimerStart builds new ones.
		if(mGameTimer != null)
		{
    		// Timer cancel
    		mGameTimerTask.cancel();
    		mGameTimerTask = null;
    		mGameTimer.cancel();
    		mGameTimer.purge();
    		mGameTimer = null;
		}
	}
}
