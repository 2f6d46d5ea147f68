package com.elvavel.basketball;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.gamine.common.Archive;
import net.sf.gamine.common.Color;
import net.sf.gamine.common.DefaultSequence;
import net.sf.gamine.common.Float3;
import net.sf.gamine.common.Int3;
import net.sf.gamine.common.Rotation;
import net.sf.gamine.common.SequenceView;
import net.sf.gamine.control.Controller;
import net.sf.gamine.physics.ContactSet;
import net.sf.gamine.physics.GravityForce;
import net.sf.gamine.physics.PhysicsStage;
import net.sf.gamine.physics.RigidBodySet;
import net.sf.gamine.physics.contact.ContactBox;
import net.sf.gamine.physics.contact.ContactForce;
import net.sf.gamine.physics.contact.ContactPlane;
import net.sf.gamine.physics.contact.ContactSphere;
import net.sf.gamine.render.Box;
import net.sf.gamine.render.DirectionalLight;
import net.sf.gamine.render.FontTexture;
import net.sf.gamine.render.GeometryNode;
import net.sf.gamine.render.LightNode;
import net.sf.gamine.render.Material;
import net.sf.gamine.render.MaterialNode;
import net.sf.gamine.render.Mesh;
import net.sf.gamine.render.Ortho2DNode;
import net.sf.gamine.render.PhysicsBodyNode;
import net.sf.gamine.render.RenderStage;
import net.sf.gamine.render.RenderTreeNode;
import net.sf.gamine.render.Text;
import net.sf.gamine.render.Texture;
import net.sf.gamine.render.Texture.MagnificationFilter;
import net.sf.gamine.render.Texture.MinificationFilter;
import net.sf.gamine.render.TextureStage;

/**
 * Owns the whole game session; it also receives Scoreloop's submit callback, but only between
 * onResume and onPause, where it registers and unregisters itself.
 */
public class GameActivity extends Activity implements OnScoreSubmitObserver{
/*基本变量*/
	static final String TAG="Game";
	/**
	 * The activity itself, kept to pass to SoundEffects, GameSettings and Tools.MessageBox.
	 */
	Context mContext;
	/**
	 * Recreated by every loadGame call, because setContentView replaces the ad view it binds to.
	 */
	AdCompoundManager _adCompoundManager;	

	static final float ANGEL_PACE = 5.0f;
	static final float DEPTH = 30.0f;
	/**
	 * Half-extents of the yellow ground quad built at the end of loadMaterials; PLANE_HEIGHT also
	 * sets the y of mBodyPlane.
	 */
	static final float PLANE_DEPTH = 55.0f;
	static final float PLANE_HEIGHT = 14.0f;
	static final float PLANE_WIDTH = 8.0f;

	/**
	 * Dialog id shared by showDialog in the Commit handler, onCreateDialog and dismissDialog in
	 * onScoreSubmit.
	 */
	private static final int DIALOG_PROGRESS = 12;

	/**
	 * Private preferences file that keeps one best score per difficulty.
	 */
	static final String PREFERENCES_FILE_NAME = "basketball_shot_additional_file";
	/**
	 * Best score used when the key for the current difficulty has never been written.
	 */
	static final int PREFERENCES_KEY_DEFAULT = 0;
	static final String PREFERENCES_KEY_NAME_EASY = "best_score_easy";
	static final String PREFERENCES_KEY_NAME_NORMAL = "best_score_normal";
	static final String PREFERENCES_KEY_NAME_HARD = "best_score_hard";
	// The best-score key of each difficulty, indexed by GameSettings.hardlevel.
	static final String[] PREFERENCES_KEY_NAMES = {PREFERENCES_KEY_NAME_EASY, PREFERENCES_KEY_NAME_NORMAL, PREFERENCES_KEY_NAME_HARD};

/*********************场景相关********************/
	DefaultSequence mDefaultSequence;
	/**
	 * Hosts mDefaultSequence; stop() and start() freeze and resume the frame loop that runs the
	 * controllers and rendering.
	 */
	SequenceView mSequenceView;	

	/**
	 * Bind the four net models to their bodies; ScoreResponse swaps the material nodes that wrap
	 * them to animate the net.
	 */
	PhysicsBodyNode bodyNodeNet0;
	PhysicsBodyNode bodyNodeNet1;
	PhysicsBodyNode bodyNodeNet2;
	PhysicsBodyNode bodyNodeNet3;
/*****************************************/
	
/************************视图相关**********************/	
	MaterialNode	mNodeBasketball;//篮球
	MaterialNode	mNodePlane;//地面地板
	MaterialNode	mNodeBasket;//篮球框
	MaterialNode	mNodeBasket2;//篮球后板
	MaterialNode	mNodeBasket3;//篮球下板
	MaterialNode	mNodeBasketballstand;//篮球架
	MaterialNode	mNodeBasketballnet0;//篮球网-0
	MaterialNode	mNodeBasketballnet1;//篮球网-1
	MaterialNode	mNodeBasketballnet2;//篮球网-2
	MaterialNode	mNodeBasketballnet3;//篮球网-3

	MaterialNode	mNodeAudienceLeft;//观众左
	MaterialNode	mNodeAudienceMiddle;//观众中
	MaterialNode	mNodeAudienceRight;//观众右
	MaterialNode	mNodeAudience;//所有的观众（观众）
	
	MaterialNode	mNodeBasketFeild;//地板


	SoundEffects mSound_Effects;//音效
	
	LightNode		mLightNode;//灯光
	
	Ortho2DNode mortho2DNode;
	FontTexture mfontTexture;
	Text mtext;

	RelativeLayout mRelativeLayoutGameEnd;
	ImageView mImageViewLevelMessage;
	Button mButtonContinue;
	Button mButtonCommit;
	TextView mTextViewShotting;
	TextView mTextViewScore;
	TextView mTextViewTime;
	TextView mTextViewBestScore;

	/**
	 * Created in initialize on the UI thread, so the String messages posted from the timer thread
	 * and from the controllers are handled on that thread.
	 */
	Handler mHandler;
	/**
	 * The Timer is created as a daemon, and mGameTimerTask is its single repeating task;
	 * setTimerStart and setTimerStop create and clear both together.
	 */
	Timer mGameTimer;
	TimerTask mGameTimerTask;

/*****************************************/

/***********************物理相关*********************/
	RigidBodySet	mBodyAudience;
	RigidBodySet	mBodyAudienceLeft;
	RigidBodySet	mBodyAudienceMiddle;
	RigidBodySet	mBodyAudienceRight;
	RigidBodySet	mBodyPlane;
	RigidBodySet	mBodyBasket;
	RigidBodySet	mBodyBasketball;  
	RigidBodySet	mBodyBasketballstand;  
	RigidBodySet	mBodyBasketballnet0;
	RigidBodySet	mBodyBasketballnet1;
	RigidBodySet	mBodyBasketballnet2;
	RigidBodySet	mBodyBasketballnet3;
	RigidBodySet	mBodyBasket2;
	RigidBodySet	mBodyBasket3;
	RigidBodySet	mBodyBasketFeild;
	
	
	/**
	 * Contact objects are addressed by the order in which loadPhysics adds them, and ContactForce
	 * sets stiffness, dissipation and friction by that same index.
	 */
	ContactSet		mContactSet;   
	/**
	 * Created with a zero vector in loadPhysics; GravityController sets it on every frame, and
	 * InputController reads its y value to aim shots.
	 */
	GravityForce	mGravityForce;

	//view control
	
	int angel = 45;
	/**
	 * mFrame / mMTime gives the share of the arc the camera swing covers per frame: 100 / 10000 =
	 * 1/100, so a swing lasts about 100 frames.
	 */
	int mFrame = 100;
	int mExc = 100;
	/**
	 * Centre of the camera orbit and of the circle of shooting spots.
	 */
	Float3 mCenter = new Float3(0,-10,-30);
	/**
	 * Radius of the camera orbit around mCenter during a level change.
	 */
	float mRotation_Radius = 70;
	/**
	 * Radius of the shooting-spot circle; the spot at angle a is mCenter + 30·(cos a, 0, sin a),
	 * so a = π/2 puts it at (0, -10, 0).
	 */
	float mBall_Radius = 30;
	/**
	 * Start and end angles of the pending camera swing; MakeRotationFrame treats the two as equal,
	 * within 0.01, when no swing is pending.
	 */
	float mRotation_Angel_From = 0;
	float mRotation_Angel_To = (float) (2*Math.PI/3);
	int mMTime = 10000;//单位是毫秒
	/**
	 * Angle the camera has reached during a swing, moved by mAngel_Pace on each frame.
	 */
	float mCurrent_Angel = 0;
	/**
	 * Angle step per frame; zero means the current swing has not begun, and MakeRotationFrame
	 * computes it on the swing's first frame.
	 */
	float mAngel_Pace = 0;
	/**
	 * Angle of the current shooting spot; Y_Rotation turns local shot coordinates by π/2 −
	 * mWorld_Angel, so the default π/2 means no rotation.
	 */
	float mWorld_Angel = (float) (Math.PI/2);
	/**
	 * Offset added to rotated ball positions; MakeRotationFrame sets it to the new shooting spot
	 * with y forced to 0.
	 */
	Float3 mWorld_Origin_Coordinates = new Float3(0,0,0);
	/**
	 * Index 0 to 3 of the net model shown during the scoring animation.
	 */
	int mAnimCount = 0 ;
	/**
	 * Lets the first onResume start the view even though loadGame has already set mIsGameRunning.
	 */
	boolean mFirst = true;
	
/**************************************/


/*****************游戏控制相关*******************/

	/*
	 * 游戏进度相关状态
	 */
	boolean mGamePause;//暂停
	/**
	 * False from the moment a shot is released until the ball scores; while it is true,
	 * ScoreResponse does not check for a basket, so one shot scores at most once.
	 */
	boolean mGameShotting;//投篮
	boolean mGamePlaying;//正在游戏

	boolean mIsGameRunning;//游戏是否运行
	/**
	 * Set by ScoreResponse on a basket; while it is set, the next execute calls play the net
	 * animation and then clear it.
	 */
	boolean mIsShotting;//是否完成了投篮动作
	

	/**
	 * Each key flag is set in onKeyDown and cleared in onKeyUp.
	 */
	boolean mIsKey_Up_Down;
	boolean mIsKey_Down_Down;
	boolean mIsKey_Left_Down;
	boolean mIsKey_Right_Down;
	boolean mIsKey_W_Down;
	boolean mIsKey_S_Down;
	boolean mIsKey_A_Down;
	boolean mIsKey_D_Down;
	
	/*
	 * 游戏数据记录相关
	 * 
	 */	
	int mGameScore;//积分

	int mGameRemainderTime;//剩余时间
	int mGameLevel;//当前关卡
	int mGameBestScore;//最佳积分
	/**
	 * Read as a float so that InputController can scale drag effects by (mGameHardlevel + 0.5),
	 * which is 0.5, 1.5 or 2.5 for difficulties 0, 1 and 2.
	 */
	float mGameHardlevel;//难度等级
	
	/*
	 * 游戏控制记录相关
	 */
	boolean mIsMove;//是否是平移
	/**
	 * Time of the last ACTION_DOWN in milliseconds; 0 means no press is in progress, and then
	 * InputController leaves StrengthFactor at 0.
	 */
	long mStartTime;//开始移动的时间

	float mFirstDownPosX;//第一次点下屏幕的坐标x
	float mFirstDownPosY;//第一次点下屏幕的坐标y
	float mLastMovePosX;//最后move时的坐标x
	float mLastMovePosY;//最后move时的坐标y

	/**
	 * Drag distance scaled for the shot: RotatX = dx / 20 and RotatY = dy / 30, with dy positive
	 * when the finger moves up.
	 */
	float RotatX;
	float RotatY;

/*****************************************/
	/**
	 * onActivityResult 中使用的请求码
	 */
	private static final int SHOW_RESULT = 0;
	/**
	 * Request codes that let onActivityResult tell the result overlay from the post-score overlay.
	 */
	private static final int POST_SCORE = SHOW_RESULT + 1;


	/**
	 * 得分提交结果
	 */
	private int _submitStatus;

	@Override    	
	public void onScoreSubmit(final int status, final Exception error) {
		// Clears the Scoreloop session state before the next screen opens.
		SLUIApplication.setGamePlaySessionStatus(SLUIApplication.GamePlaySessionStatus.NONE);
        dismissDialog(DIALOG_PROGRESS);
        _submitStatus = status;
        // The request code sends the closing of this overlay to the SHOW_RESULT branch of
        // onActivityResult.
        startActivityForResult(new Intent(this, ShowResultOverlayActivity.class), SHOW_RESULT);
	}
	
	/**
     * 创建ScoreLoopTitle进度条
     * @return
     */
    private Dialog createProgressDialog() {		
		// The dialog cannot be cancelled, so it stays up until onScoreSubmit dismisses it.
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setMessage("Submitting");
		return dialog;
	}
	
    /**
     * 结果显示界面响应
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	switch (requestCode) {
		case SHOW_RESULT:
	        switch (_submitStatus) {
	        case 3:
	            finish();
	            break;
	        default:
	            startActivityForResult(new Intent(this, PostScoreOverlayActivity.class), POST_SCORE);
	            break;
	        }
	        break;
		case POST_SCORE:
			Intent intentMenuActivity = new Intent();
	        intentMenuActivity.setClass(this, MenuActivity.class);
	        startActivity(intentMenuActivity);
			finish();
			break;
		}    	
    }
    
    
    @Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;

		switch (id) {
		case DIALOG_PROGRESS:
			dialog = createProgressDialog();
			break;

		default:
			dialog = null;
			break;
		}

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// The window feature is requested here because Android accepts it only before content is
		// set, and loadGame below calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置成竖屏
		super.onCreate(savedInstanceState);
		
		mContext = this;
		// Created before loadGame, which plays a sound at its end.
		mSound_Effects = new SoundEffects(mContext);

		// Builds the view, the scene and the controllers, and starts the clock timer.
		loadGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if((mFirst || !mIsGameRunning) && mSequenceView != null)
		{
			mSequenceView.start();
			mFirst = false;
			mGamePause = false;
		}		
		
		if(!mIsGameRunning)
		{
			mIsGameRunning = true;
			// Play resumes unless the end panel shows or the turn to the next level is not done.
			mGamePlaying = mRelativeLayoutGameEnd.getVisibility() != View.VISIBLE && Math.abs(mRotation_Angel_From - mRotation_Angel_To) < 0.01;

			// GameSettings.hardlevel indexes PREFERENCES_KEY_NAMES, so it must be 0, 1 or 2.
			mGameBestScore = getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getInt(PREFERENCES_KEY_NAMES[GameSettings.hardlevel], PREFERENCES_KEY_DEFAULT);
			
			setTimerStart();
		}
		
		/*
		 * 注册积分提交回调
		 */
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (mIsGameRunning && mSequenceView != null) {
			// 暂停动画
			mSequenceView.stop();
		}
		
		// The timer must be stopped here; otherwise it keeps decrementing the clock while the
		// activity is in the background.
		setTimerStop();

		mGameBestScore = getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getInt(PREFERENCES_KEY_NAMES[GameSettings.hardlevel], PREFERENCES_KEY_DEFAULT);

		mIsGameRunning = false;
		mGamePlaying = false;
		
		/*
		 * 取消注册积分提交回调
		 */
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		if (mIsGameRunning && mSequenceView != null) {
			// 暂停动画
			mSequenceView.stop();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			mIsKey_Up_Down = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mIsKey_Down_Down = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:			
			mIsKey_Left_Down = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:		
			mIsKey_Right_Down = true;
			break;
		case KeyEvent.KEYCODE_W:
			mIsKey_W_Down = true;
			break;
		case KeyEvent.KEYCODE_S:
			mIsKey_S_Down = true;
			break;
		case KeyEvent.KEYCODE_A:
			mIsKey_A_Down = true;
			break;
		case KeyEvent.KEYCODE_D:			
			mIsKey_D_Down = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			loadMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			mIsKey_Up_Down = false;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			mIsKey_Down_Down = false;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			mIsKey_Left_Down = false;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			mIsKey_Right_Down = false;
			break;
		case KeyEvent.KEYCODE_W:
			mIsKey_W_Down = false;
			break;
		case KeyEvent.KEYCODE_S:
			mIsKey_S_Down = false;
			break;
		case KeyEvent.KEYCODE_A:
			mIsKey_A_Down = false;
			break;
		case KeyEvent.KEYCODE_D:
			mIsKey_D_Down = false;
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if(!mIsGameRunning)
		{
			menu.clear();
		}
		else
		{
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenu, menu);
		MenuItem item = menu.findItem(R.id.menu_pause);
		if(mGamePause)
		{
			item.setTitle(R.string.continued);
		}
		else
		{
			item.setTitle(R.string.pause);
		}
		
		}
		return super.onPrepareOptionsMenu(menu);       
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
        switch (item.getItemId()) {
        case R.id.menu_restart:

	        mGamePause = false;
	        mSequenceView.stop();  
	        
			// The timer must be stopped before loadGame, because setTimerStart does nothing while
			// a timer exists, so the old timer would otherwise keep running.
			setTimerStop();
			
			mGamePlaying = false;
			mIsGameRunning = false;
			
			
			
			loadGame();
	        
	        mSequenceView.start();
            break;
        case R.id.menu_pause:	        
	        // Pause is offered only during active play, not during a camera swing or while the end
	        // panel is shown.
	        if(mGamePlaying)
	        {
	        	mSequenceView.stop();			
				setTimerStop();
				mGamePause = true;	
				mGamePlaying = false;
	        }
	        else if(mGamePause)
			{
				// Resumes from a user pause: the flags, the timer and the frame loop are all
				// restored.
				mGamePlaying = true;
				mGamePause = false;

				setTimerStart();
				
				mSequenceView.start();
			}
	        else
	        {
	        	Tools.MessageBox(mContext, "The game is not playing");
	        	//游戏没在运行状态
	        }	          
            break;
        case R.id.menu_sound:
        	// Loads the stored settings, flips the sound flag and saves it again.
        	GameSettings.updateSettings(mContext);
	  		 GameSettings.isSoundOn = !GameSettings.isSoundOn;
	  		 GameSettings.ApplySettings(mContext);
	  		 
	  		String info="OFF";
	  		 if(GameSettings.isSoundOn)
	  			 info="ON";
        	Tools.MessageBox(mContext, "Sound " + info +" !");
	        //声音控制//
            break;
        case R.id.menu_back:
        	// The frame loop is stopped before loadMenu ends the activity.
        	mGamePause = false;
            mSequenceView.stop();
        	loadMenu();

            // 菜单
            break;
        default:
        }
        return super.onOptionsItemSelected(item);
	}
		
	/**
	 * Rotates a vector about the Y axis: x' = x·cos a + z·sin a, y' = y, z' = −x·sin a + z·cos a.
	 * For example, a = π/2 turns (1, 0, 0) into (0, 0, −1).
	 */
	private Float3 Y_Rotation(Float3 in_Coordinate, float angel) {
	 
		Float3 out_Coordinate = new Float3();		 
		float m11, m12, m13, m21, m22, m23, m31, m32, m33; 
		m11 = m12 = m13 = m21 = m23 = m32 = 0; 
		m22 = 1;
		m33 = m11;
		// Sets m13 to sin a and m31 to −sin a; the cos a terms on the diagonal come on the next
		// line.
		m31 = -(m13 = FloatMath.sin(angel));
		m11 = m33 = FloatMath.cos(angel);
		out_Coordinate.x = in_Coordinate.x * m11 + in_Coordinate.y * m12 + in_Coordinate.z * m13;
		out_Coordinate.y = in_Coordinate.x * m21 + in_Coordinate.y * m22 + in_Coordinate.z * m23;
		out_Coordinate.z = in_Coordinate.x * m31 + in_Coordinate.y * m32 + in_Coordinate.z * m33;		
		return out_Coordinate;
	}
	 
	/**
	* 
	* 将point2D转化为当前世界坐标矩阵下的大坐标
	* @param world_Coordinate		//在小的世界坐标系下的坐标
	* @return big_World_Coordinate		//在当前世界坐标系下的坐标
	*/ 
	private Float3 Coordinate_Transformation(Float3 world_Coordinate) {
	 
		// Turns a point from shot-local axes to world axes: it rotates by π/2 − mWorld_Angel, then
		// the shooting-spot origin is added. On level 1, with angle π/2 and origin (0, 0, 0), the
		// point comes back unchanged.
		Float3 big_World_Coordinate = Y_Rotation(world_Coordinate,(float) (Math.PI/2) - mWorld_Angel);
	 
		return big_World_Coordinate.add(mWorld_Origin_Coordinates);
	} 
	 
	/**
	* 
	* 将point2D转化为当前世界矢量的关系
	* @param world_Coordinate   World_origin_Coordinates
	* @return big_World_3Dvetor
	*/ 
	private Float3 Velocity_Transformation(Float3 world_Coordinate) {
	 
		// Velocities are directions, so they are only rotated, with no origin offset.
		Float3 big_World_3Dvetor = Y_Rotation(world_Coordinate, (float) (Math.PI/2) - mWorld_Angel);
	 
		return big_World_3Dvetor;		
	}

	/**
	* 
	* 获得开始时的矢量
	* @param angel 投篮角度
	* @param gravity 重力加速度
	* @return big_World_3Dvetor
	*/ 
	private Float3 StartVelocity(Float3 sp,Float3 ep, 
			double angel, double gravity){
		Float3 v = new Float3(0,35,-20);
		v = Velocity_Transformation(v);
		
		if(angel>=90 || angel<=0)
			return v;
		
		// Horizontal distance from sp to ep divided by the tangent of the angle, minus the target
		// height.
		double temp = Math.sqrt(Math.pow(Math.abs(ep.x-sp.x), 2) + Math.pow(Math.abs(ep.z-sp.z), 2))/Math.tan(Math.PI*angel/180) - ep.y;
		
		if(temp<=ep.y)
			return v;		
		// Gravity is negative, so temp becomes negative; the absolute value taken next gives the
		// flight time squared.
		temp = 2*temp/gravity;		
		
		double tempS = Math.sqrt(Math.abs(temp));
		// gravity·temp/2 undoes the division above, so the y term is (ep.y + the pre-flight term)
		// / t; x and z are the world distances divided by the flight time.
		v.set((float) ((ep.x-sp.x)/tempS), (float) ((ep.y + (gravity*temp/2))/tempS), (float) ((ep.z-sp.z)/tempS));
		
		// If any component is NaN, the default launch vector is returned instead.
		if(Float.isNaN(v.x) || Float.isNaN(v.y)|| Float.isNaN(v.z))			
			return Velocity_Transformation(new Float3(0,35,-20));		
		
		return v;
	}
	
	/**
	 * Creates the task and a daemon Timer only when no timer exists, so repeated calls are
	 * harmless. The first tick comes after one second and then every second. Each tick posts to
	 * mHandler, so initialize must already have run.
	 */
	private void setTimerStart()
	{
		if(mGameTimer == null)
		{
			if(mGameTimerTask == null)
			{
				mGameTimerTask = new TimerTask() {
			        public void run() {
		            	Message message = Message.obtain();
		                message.obj = "update_time";
		                mHandler.sendMessage(message);
		            }
				};
			}
	        mGameTimer = new Timer(true);
	        mGameTimer.schedule(mGameTimerTask,1000,1000);	 
		}
	}
	
	/**
	 * The task and the timer are cancelled and both set to null, because a cancelled TimerTask
	 * cannot be scheduled again; the next setTimerStart builds fresh ones.
	 */
	private void setTimerStop()
	{
		if(mGameTimer != null)
		{
			mGameTimerTask.cancel();
			mGameTimerTask = null;
			mGameTimer.cancel();
			mGameTimer.purge();
			mGameTimer = null;
		}
	}
		
	/**
	 * Seconds on the clock per level: 45, 35 and 30 for levels 1 to 3, and 20 from level 4 on.
	 */
	private int getLevelTime(int level)
	{
		int time ;
		switch(level)
		{
		case 1:
			time = 45;
			break;
		case 2:
			time = 35;
			break;
		case 3:
			time = 30;
			break;
		case 4:
			time = 20;
			break;
		case 5:
			time = 20;
			break;
		default:
			time = 20;
		}
		return time;
	}
	
	/**
	 * Score needed to pass a level; from level 7 on it is level × 27, so level 7 needs 189.
	 */
	private int getLevelScore(int level)
	{
		int score ;
		switch(level)
		{
		case 1:
			score = 30;
			break;
		case 2:
			score = 55;
			break;
		case 3:
			score = 80;
			break;
		case 4:
			score = 100;
			break;
		case 5:
			score = 130;
			break;
		case 6:
			score = 160;
			break;
		default:
			score = level * 27 ;
		}
		return score;
	}
	
	/**
	 * Shooting-spot angle, repeating every five levels: levels 1 to 5 give π/2, π/4, 3π/4, 0 and
	 * π, and level 6 starts again at π/2. loadGame passes level 0, which gives π, as the swing's
	 * start.
	 */
	private float getLevelAngle(int level)
	{
		float angle = 0;
		switch(level % 5)
		{
		case 0:
			angle = (float) Math.PI;
			break;
		case 1:
			angle = (float) (Math.PI/2);
			break;
		case 2:
			angle = (float) (Math.PI/4);
			break;
		case 3:
			angle = (float) (Math.PI*3/4);
			break;
		case 4:
			angle = 0;
			break;
		}
		return angle;
	}
	
	/**
	 * Stops the clock, marks the game as not running and replaces this activity with the menu.
	 */
	private void loadMenu()
	{

		setTimerStop();

		mGameBestScore = getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getInt(PREFERENCES_KEY_NAMES[GameSettings.hardlevel], PREFERENCES_KEY_DEFAULT);
		
		mIsGameRunning = false;
		mGamePlaying = false;
		
		Intent intentMenuActivity = new Intent();
        intentMenuActivity.setClass(this, MenuActivity.class);
        startActivity(intentMenuActivity);
		finish();
	}

	/**
	 * Builds the whole game screen from scratch; it runs from onCreate and again on a menu
	 * restart, so every view, node and controller is recreated each time.
	 */
	private void loadGame()
	{
		setContentView(R.layout.game);

		_adCompoundManager = new AdCompoundManager(this,false);
		_adCompoundManager.initAdViewFromXml(R.id.admob_ad);
		// Builds the ad view for the new layout and shows it.
		_adCompoundManager.showAd();

		mRelativeLayoutGameEnd = findViewById(R.id.ll_game_end);
		mImageViewLevelMessage = findViewById(R.id.tv_level_message);
		mButtonContinue=findViewById(R.id.btn_continue);
		mButtonContinue.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				mRelativeLayoutGameEnd.setVisibility(View.INVISIBLE);

				mIsGameRunning = true;
				mRotation_Angel_From = getLevelAngle(mGameLevel-1);
				mRotation_Angel_To = getLevelAngle(mGameLevel);
			}
		});
		mButtonCommit = findViewById(R.id.btn_commit);
		mButtonCommit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				
				mRelativeLayoutGameEnd.setVisibility(View.INVISIBLE);
				
				/*
				 * 提交得分
				 */
				GameActivity.this.showDialog(DIALOG_PROGRESS);				
		        ScoreloopManagerSingleton.get().onGamePlayEnded((double)mGameBestScore, SLUIApplication.getGamePlaySessionMode());			         
			}

		});

		Button btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				mSequenceView.stop();
				loadMenu();
			}
		});

	
		mTextViewShotting = findViewById(R.id.tv_shotting);
		mTextViewScore = findViewById(R.id.tv_score);
		mTextViewTime = findViewById(R.id.tv_time);
		mSequenceView = findViewById(R.id.sequenceview);

		//不让屏幕变黑
		mSequenceView.setKeepScreenOn(true);

		mDefaultSequence = new DefaultSequence();
		
		// Every game starts at level 1 with zero score, and the swing from π to π/2 is pending, so
		// play begins only once the camera has reached the first spot.
		mGameLevel = 1; //当前关卡数
		mGameHardlevel = GameSettings.hardlevel;//难度等级
		mRotation_Angel_From = getLevelAngle(mGameLevel-1);//初始角度
		mRotation_Angel_To = getLevelAngle(mGameLevel);//移动到的角度
		mAngel_Pace = 0;
		mGameScore = 0;//当前游戏积分
		
		mSequenceView.setSequence(mDefaultSequence);
	
		// Must run after mDefaultSequence exists, because it fills that sequence's physics, render
		// and control stages.
		initialize();
		
		mIsGameRunning = true;

		mGameBestScore = getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).getInt(PREFERENCES_KEY_NAMES[GameSettings.hardlevel], PREFERENCES_KEY_DEFAULT);

		mSound_Effects.play(SoundEffects.gameover);
		// Starts the clock; on a restart the timer was stopped first, so a new one is created
		// here.
		setTimerStart();

	}
	
	/**
	 * The order matters: bodies come first because the physics and the material nodes refer to
	 * them, the material nodes must exist before loadLights attaches them, and loadStage needs the
	 * light node and the contact set. mHandler is created last, before loadGame starts the timer
	 * that posts to it.
	 */
	private void initialize() {			
		loadBodys();

		loadPhysics();

		loadMaterials();
		
		loadLights();

		loadStage();
		
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				 String str = (String) msg.obj;
		            // The strings are compared by reference; the senders use the same string
		            // literals, which Java interns, so the comparisons match.
		            if (str == "update_time") {
		            	// The clock is decremented on every tick, even when not playing; the end
		            	// of a camera swing sets it back to the level time.
		            	mGameRemainderTime--;
		            	if(mGamePlaying)
		            	{	
			            	if(mGameRemainderTime > 0)
			            	{
			            		mTextViewTime.setText(String.format("%d", mGameRemainderTime));
			            		// A countdown sound plays for each of the last nine seconds.
			            		if(mGameRemainderTime < 10)
			            			mSound_Effects.play(SoundEffects.timecount);
			            	}
			            	else
			            	{
		            			// The level is over: play stops and the clock is reset, so a later
		            			// swing or restart starts from full time.
		            			mGamePlaying = false;
		            			mGameRemainderTime = getLevelTime(mGameLevel);
			            		mTextViewTime.setText(String.format("%d", 0));

			            		// The best score is written only when beaten, under the key for
			            		// the current difficulty; a hardlevel outside 0 to 2 writes
			            		// nothing.
			            		if(mGameScore > mGameBestScore)
			            		{			  
			            			mGameBestScore = mGameScore;
			        				SharedPreferences sharedPreferences =
			        					getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
			        				SharedPreferences.Editor editor = sharedPreferences.edit();
			        				switch(GameSettings.hardlevel)
			        				{
			        				case 0:
			        					editor.putInt(PREFERENCES_KEY_NAME_EASY, mGameBestScore);
			        					break;
			        				case 1:
			        					editor.putInt(PREFERENCES_KEY_NAME_NORMAL, mGameBestScore);
			        					break;
			        				case 2:
			        					editor.putInt(PREFERENCES_KEY_NAME_HARD, mGameBestScore);
			        					break;
			        				}
			        				editor.commit();
			            		}			            		
			            		mRelativeLayoutGameEnd.setVisibility(View.VISIBLE);
			            		// Passing: for example, 31 points on level 1 meets the 30 target,
			            		// so mGameLevel becomes 2, the panel offers Continue, and the
			            		// queued message shows "lv.2 target score : 55".
			            		if(mGameScore >= getLevelScore(mGameLevel))
			            		{
			            			mGameLevel++;
			            			mImageViewLevelMessage.setImageResource(R.drawable.page_youwin);
			            			mButtonContinue.setVisibility(View.VISIBLE);
			            			mButtonCommit.setVisibility(View.GONE);
			            			
				                	Message message = Message.obtain();
				                    message.obj = "shotting_false";
				                    mHandler.sendMessage(message);	     
				                    
				                    mSound_Effects.play(SoundEffects.gameover);
			            		}
			            		else
			            		{			            			
			            			// Failing: the panel offers Commit in place of Continue, and
			            			// the level stays the same.
			            			mImageViewLevelMessage.setImageResource(R.drawable.page_gameover);
			            			mButtonContinue.setVisibility(View.GONE);
			            			mButtonCommit.setVisibility(View.VISIBLE);
			            			mSound_Effects.play(SoundEffects.levelend);
			            		}
			            	}
		            	}
		            }
		            else if (str == "shotting_true") {		            	
		            	// Shows the new score and the scoring message after a basket.
		            	mTextViewScore.setText(String.format("%d", mGameScore));	
		            	mTextViewShotting.setText(R.string.shotting_message);
		            }
		            else if (str == "shotting_false") {		            	
		            	// Shows the current level and its target score; it is sent after the net
		            	// animation, after a swing and after a passed level.
		            	mTextViewShotting.setText(String.format("lv.%d target score : %d ", mGameLevel, getLevelScore(mGameLevel)));
		            }
		            else if (str == "hit_floor") {		          
		            	mSound_Effects.play(SoundEffects.bounce_floor);
		            }
			}			
		};
	}

	/**
	 * Places every rigid body once. The rim is eight bodies at 45° steps on a circle of radius
	 * about 1.51 around (0, 3, −30), each turned so that it lies along the circle.
	 */
	private void loadBodys() {
		//Audience
		mBodyAudience = new RigidBodySet(1); 
		mBodyAudience.setBodyPosition(0, new Float3(0,-17,-20)); 
		mBodyAudience.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 1.57079f, 3.14159f));

		//AudienceLeft
		mBodyAudienceLeft = new RigidBodySet(1); 
		mBodyAudienceLeft.setBodyPosition(0, new Float3(-30,0,-30)); 
		mBodyAudienceLeft.setBodyRotation(0, new Rotation().setFromAngles(0,1.57079f, 0));
		
		//AudienceMiddle
		mBodyAudienceMiddle = new RigidBodySet(1); 
		mBodyAudienceMiddle.setBodyPosition(0, new Float3(0,0,-60)); 
		
		//AudienceRight
		mBodyAudienceRight = new RigidBodySet(1); 
		mBodyAudienceRight.setBodyPosition(0, new Float3(30,0,-30)); 
		mBodyAudienceRight.setBodyRotation(0, new Rotation().setFromAngles(0,-1.57079f, 0));
		
		//BasketFeild
		mBodyBasketFeild = new RigidBodySet(1); 
		mBodyBasketFeild.setBodyPosition(0, new Float3(0,-14,0)); 
		
		//Basketballnet
		mBodyBasketballnet0 = new RigidBodySet(1); 
		mBodyBasketballnet0.setBodyPosition(0, new Float3(0,0,-30)); 
		mBodyBasketballnet0.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 3.14159f, 3.14159f));

		mBodyBasketballnet1 = new RigidBodySet(1); 
		mBodyBasketballnet1.setBodyPosition(0, new Float3(0,0,-30)); 
		mBodyBasketballnet1.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 3.14159f, 3.14159f));

		mBodyBasketballnet2 = new RigidBodySet(1); 
		mBodyBasketballnet2.setBodyPosition(0, new Float3(0,0,-30)); 
		mBodyBasketballnet2.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 3.14159f, 3.14159f));

		mBodyBasketballnet3 = new RigidBodySet(1); 
		mBodyBasketballnet3.setBodyPosition(0, new Float3(0,0,-30)); 
		mBodyBasketballnet3.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 3.14159f, 3.14159f));
	
		mBodyBasketballstand = new RigidBodySet(1);
		mBodyBasketballstand.setBodyPosition(0, new Float3(0,-17,-32.5f)); 
		mBodyBasketballstand.setBodyRotation(0, new Rotation().setFromAngles(1.57079f, 1.57079f, 3.14159f));
	
		mBodyBasket = new RigidBodySet(8);  
		mBodyBasket.setBodyPosition(0, new Float3(-1.51f,3,-30)); 
	
		mBodyBasket.setBodyPosition(1, new Float3(-1.06f,3,-28.94f)); 
		mBodyBasket.setBodyRotation(1, new Rotation().setFromAngles(0,0.7854f ,0)); 
		mBodyBasket.setBodyPosition(2, new Float3(0,3,-28.49f)); 
		mBodyBasket.setBodyRotation(2, new Rotation().setFromAngles(0,1.5708f,0)); 
		mBodyBasket.setBodyPosition(3, new Float3(1.06f,3,-28.94f)); 
		mBodyBasket.setBodyRotation(3, new Rotation().setFromAngles(0,-0.7854f,0)); 
		mBodyBasket.setBodyPosition(4, new Float3(1.51f,3,-30)); 
	
		mBodyBasket.setBodyPosition(5, new Float3(1.06f,3,-31.06f)); 
		mBodyBasket.setBodyRotation(5, new Rotation().setFromAngles(0,0.7854f,0)); 
		mBodyBasket.setBodyPosition(6, new Float3(0,3,-31.51f)); 
		mBodyBasket.setBodyRotation(6, new Rotation().setFromAngles(0,1.5708f,0)); 
		mBodyBasket.setBodyPosition(7, new Float3(-1.06f,3,-31.06f)); 
		mBodyBasket.setBodyRotation(7, new Rotation().setFromAngles(0,-0.7854f,0));
	
		mBodyBasket2 = new RigidBodySet(1); 
		mBodyBasket2.setBodyPosition(0, new Float3(0,7,-33)); 
	
		mBodyBasket3 = new RigidBodySet(1); 
	
		mBodyBasket3.setBodyPosition(0, new Float3(0,-6,-51)); 
	
		mBodyBasketball = new RigidBodySet(1); 
		// The ball starts on the centre line at y = −12, the height InputController uses for
		// placed balls.
		mBodyBasketball.setBodyPosition(0, new Float3(0,-12,0)); 
	
		mBodyPlane = new RigidBodySet(1); 		
		mBodyPlane.setBodyPosition(0, new Float3(0,-PLANE_HEIGHT,0));
	}
	
	/**
	 * Sets up the physics. Contact objects get indices in the order they are added: 0 is the far
	 * plane at z = −900, 1 to 8 are the rim boxes, 9 the backboard, 10 the lower board, 11 the
	 * ball sphere and 12 the floor. Only the ball sphere is bound to a body; all the others pass
	 * null.
	 */
	private void loadPhysics() {
		PhysicsStage physics = mDefaultSequence.getPhysicsStage();

		physics.addBodySet(mBodyBasketball);

		 // create the contact objects
		mContactSet = new ContactSet();

		mContactSet.addObject(new ContactPlane(new Float3(0, 0,1),new Float3(0, 0, -900)),null, 0);

		mContactSet.addObject(new ContactBox(new Float3(-1.51f,3, -30), new Rotation().setFromAngles(0, 0, 0.7854f), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(-1.06f,3, -28.94f), new Rotation().setFromAngles(0, 0.7854f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(0,3, -28.49f), new Rotation().setFromAngles(0.7854f, 1.5708f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(1.06f,3, -28.94f), new Rotation().setFromAngles(0, -0.7854f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(1.51f,3, -30), new Rotation().setFromAngles(0, 0, 0.7854f), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  		
		mContactSet.addObject(new ContactBox(new Float3(1.06f,3, -31.06f), new Rotation().setFromAngles(0, 0.7854f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(0,3, -31.51f), new Rotation().setFromAngles(0.7854f, 1.5708f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0);  
		mContactSet.addObject(new ContactBox(new Float3(-1.06f,3, -31.06f), new Rotation().setFromAngles(0, -0.7854f, 0), new Float3(0.1f,0.1f, 1.5f)),  null, 0); 		
		
		mContactSet.addObject(new ContactBox(new Float3(0,7, -32), new Rotation(), new Float3(15,11,1)),  null, 0);
		
		mContactSet.addObject(new ContactBox(new Float3(0,-6, -46), new Rotation(), new Float3(2,20,1)),  null, 0); //篮球下板
		
		// A unit sphere bound to body 0 of mBodyBasketball; it is the only contact object that
		// moves.
		mContactSet.addObject(new ContactSphere(new Float3(),1), mBodyBasketball ,0);
		// The floor plane at y = −13.5 faces up; with the ball's radius of 1, a resting ball
		// centre sits near y = −12.5.
		mContactSet.addObject(new ContactPlane(new Float3(0, 1,0),new Float3(0, -13.5f, 0)),null, 0);

		ContactForce contactForce = new ContactForce(mContactSet);
		// Index 0, the far plane.
		contactForce.setObjectStiffness(0, 30);
		contactForce.setObjectDissipation(0, 0.05f);
		contactForce.setObjectFriction(0, 200);

		// Indices 1 to 8 are the rim boxes; their low friction lets the ball slide off them.
		for(int i=1;i<=8;i++)
		{
			contactForce.setObjectStiffness(i, 10);
			contactForce.setObjectDissipation(i, 0.01f);
			contactForce.setObjectFriction(i, 1);
		}
		
		// Index 9, the backboard.
		contactForce.setObjectStiffness(9, 30);
		contactForce.setObjectDissipation(9, 0.08f);
		contactForce.setObjectFriction(9, 100);

		// Index 10, the lower board.
		contactForce.setObjectStiffness(10, 30);
		contactForce.setObjectDissipation(10, 0.05f);
		contactForce.setObjectFriction(10, 100);			

		// Index 11, the ball itself.
		contactForce.setObjectStiffness(11, 10);
		contactForce.setObjectDissipation(11, 0.05f);
		contactForce.setObjectFriction(11, 100);

		// Index 12, the floor, the stiffest contact of all.
		contactForce.setObjectStiffness(12, 100);
		contactForce.setObjectDissipation(12, 0.01f);
		contactForce.setObjectFriction(12, 10);

		
		
		physics.addContactSet(mContactSet);
		physics.addForce(contactForce);
		// Starts with zero gravity; GravityController sets the real value on each frame.
		physics.addForce(mGravityForce = new GravityForce(new Float3(), physics));
	}

	/**
	 * Loads the model archives and textures and wraps each part in a MaterialNode. If any load
	 * throws, the error is printed, the activity finishes and the method returns before the rim,
	 * the boards and the ground quad are built.
	 */
	private void loadMaterials() {
		

		 try { 
			 
//绘制墙壁――――――――――――――――――――――――――――――
//观众
				 Archive archaudience = new Archive(getResources().openRawResource(R.raw.audience));
				 RenderTreeNode audienceNode = archaudience.getRenderTree(0);
				 PhysicsBodyNode audience = new PhysicsBodyNode(mBodyAudience,  0, audienceNode );
				 Bitmap image11 = ((BitmapDrawable) getResources().getDrawable(R.drawable.audience)).getBitmap();
				 Texture texture = new Texture(image11,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);								 					 
				 Material material = new Material()
										.setDiffuseColor(new net.sf.gamine.common.Color(0.5f,0.5f,0.5f, 1.0f)); 
				 TextureStage stage1 = new TextureStage(texture, 
							TextureStage.modulate(
									TextureStage.PreviousColor.Color,
									TextureStage.TextureColor.Color));				 
				 material.addTextureStage(stage1);				 
				 // Textured with the audience bitmap, which the grey diffuse colour modulates to
				 // half brightness.
				 mNodeAudience = new MaterialNode(material,	audience );

//左
				 Float3 coordinates[] = new net.sf.gamine.common.Float3[] { 
							new net.sf.gamine.common.Float3(-30, -15, 0),  
							new net.sf.gamine.common.Float3(30, -15, 0),  
							new net.sf.gamine.common.Float3(30, 35, 0), 
							new net.sf.gamine.common.Float3(-30, 35, 0)  
				 };
							
			
						
			
				 Float3 normals[] = new Float3[] { 
							 new Float3(0f,0f, 1f), 
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f)
					 };  

				 // Two triangles, (0, 1, 2) and (0, 2, 3), cover the quad.
				 Int3 faces[] =new Int3[] {
						 new Int3(0, 1, 2), 
						 new Int3(0, 2, 3) 
						 };
				 
				 // Maps the texture to the corners with u reversed, so the first vertex, at the
				 // bottom left, takes u = 1 and v = 1.
				 Float3 texturecoordinatesaud[] =new Float3[] {
					 new Float3(1f, 1f, 0f),
					 new Float3(0f, 1f, 0f),
					 new Float3(0, 0, 0f),
					 new Float3(1f, 0f, 0f)
				 };
				 
				 GeometryNode planeNodeAudienceLeft = new GeometryNode( new Mesh(coordinates,normals,faces));
				 ((Mesh) planeNodeAudienceLeft.getGeometry()).setTextureCoordinates( 0, texturecoordinatesaud);//レイアウトをセット
				 final PhysicsBodyNode planeBodyAudienceLeft = new PhysicsBodyNode(mBodyAudienceLeft,  0, planeNodeAudienceLeft );
				 
				 Bitmap image1AudienceLeft = ((BitmapDrawable) getResources().getDrawable(R.drawable.audience)).getBitmap();
				 Texture texture1AudienceLeft = new Texture(image1AudienceLeft,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);
									 					 
				 Material materialAudienceLeft = new Material()
										.setDiffuseColor(new net.sf.gamine.common.Color(0.5f,0.5f,0.5f, 1.0f)); 
				 TextureStage stage1AudienceLeft = new TextureStage(texture1AudienceLeft, 
							TextureStage.modulate(
									TextureStage.PreviousColor.Color,
									TextureStage.TextureColor.Color));
				 
				 materialAudienceLeft.addTextureStage(stage1AudienceLeft);
				 
				 mNodeAudienceLeft = new MaterialNode(
							materialAudienceLeft,
							planeBodyAudienceLeft);


				//中
				 Float3 coordinatesAudienceMiddle[] = new net.sf.gamine.common.Float3[] { 
							new net.sf.gamine.common.Float3(-30, -15, 0),  
							new net.sf.gamine.common.Float3(30, -15, 0),  
							new net.sf.gamine.common.Float3(30, 35, 0), 
							new net.sf.gamine.common.Float3(-30, 35, 0)  
				 };
							
			
				 Float3 normalsAudienceMiddle[] = new Float3[] { 
							 new Float3(0f,0f, 1f), 
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f)
					 };  

				 Int3 facesAudienceMiddle[] =new Int3[] {
						 new Int3(0, 1, 2), 
						 new Int3(0, 2, 3) 
						 };
				 
				 Float3 texturecoordinatesMiddleaud[] =new Float3[] {
					 new Float3(1f, 1f, 0f),
					 new Float3(0f, 1f, 0f),
					 new Float3(0, 0, 0f),
					 new Float3(1f, 0f, 0f)
				 };
				 
				 GeometryNode planeNodeAudienceMiddle = new GeometryNode( new Mesh(coordinatesAudienceMiddle,normalsAudienceMiddle,facesAudienceMiddle));
				 ((Mesh) planeNodeAudienceMiddle.getGeometry()).setTextureCoordinates( 0, texturecoordinatesMiddleaud);//レイアウトをセット
				 final PhysicsBodyNode planeBodyAudienceMiddle = new PhysicsBodyNode(mBodyAudienceMiddle,  0, planeNodeAudienceMiddle );
				 
				 Bitmap image1AudienceMiddle = ((BitmapDrawable) getResources().getDrawable(R.drawable.audience)).getBitmap();
				 Texture texture1AudienceMiddle = new Texture(image1AudienceMiddle,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);
									 					 
				 Material materialAudienceMiddle = new Material()
										.setDiffuseColor(new net.sf.gamine.common.Color(0.5f,0.5f,0.5f, 1.0f)); 
				 TextureStage stage1AudienceMiddle = new TextureStage(texture1AudienceMiddle, 
							TextureStage.modulate(
									TextureStage.PreviousColor.Color,
									TextureStage.TextureColor.Color));
				 
				 materialAudienceMiddle.addTextureStage(stage1AudienceMiddle);
				 
				 mNodeAudienceMiddle = new MaterialNode(
						 materialAudienceMiddle,
							planeBodyAudienceMiddle);


				//右
				 Float3 coordinatesAudienceRight[] = new net.sf.gamine.common.Float3[] { 
							new net.sf.gamine.common.Float3(-30, -15, 0),  
							new net.sf.gamine.common.Float3(30, -15, 0),  
							new net.sf.gamine.common.Float3(30, 35, 0), 
							new net.sf.gamine.common.Float3(-30, 35, 0)  
				 };
							
			
				 Float3 normalsAudienceRight[] = new Float3[] { 
							 new Float3(0f,0f, 1f), 
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f),
							 new Float3(0f,0f, 1f)
					 };  

				 Int3 facesAudienceRight[] =new Int3[] {
						 new Int3(0, 1, 2), 
						 new Int3(0, 2, 3) 
						 };
				 
				 Float3 texturecoordinatesRightaud[] =new Float3[] {
					 new Float3(1f, 1f, 0f),
					 new Float3(0f, 1f, 0f),
					 new Float3(0, 0, 0f),
					 new Float3(1f, 0f, 0f)
				 };
				 
				 GeometryNode planeNodeAudienceRight = new GeometryNode( new Mesh(coordinatesAudienceRight,normalsAudienceRight,facesAudienceRight));
				 ((Mesh) planeNodeAudienceRight.getGeometry()).setTextureCoordinates( 0, texturecoordinatesRightaud);//レイアウトをセット
				 final PhysicsBodyNode planeBodyAudienceRight = new PhysicsBodyNode(mBodyAudienceRight,  0, planeNodeAudienceRight );
				 
				 Bitmap image1AudienceRight = ((BitmapDrawable) getResources().getDrawable(R.drawable.audience)).getBitmap();
				 Texture texture1AudienceRight = new Texture(image1AudienceRight,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);
									 					 
				 // This side uses a white diffuse colour, so its texture shows at full brightness,
				 // unlike the grey 0.5 of the other two sides.
				 Material materialAudienceRight = new Material()
										.setDiffuseColor(new net.sf.gamine.common.Color(1,1,1, 1.0f)); 
				 TextureStage stage1AudienceRight = new TextureStage(texture1AudienceRight, 
							TextureStage.modulate(
									TextureStage.PreviousColor.Color,
									TextureStage.TextureColor.Color));
				 
				 materialAudienceRight.addTextureStage(stage1AudienceRight);
				 
				 mNodeAudienceRight = new MaterialNode(
							materialAudienceRight,
							planeBodyAudienceRight);


//地面-----------------------------------------------------------------
				Float3 coordinates1[] = new net.sf.gamine.common.Float3[] { 
						new net.sf.gamine.common.Float3(-30, -14, 55),  
						new net.sf.gamine.common.Float3(30, -14, 55),  
						new net.sf.gamine.common.Float3(30, -14, -65), 
						new net.sf.gamine.common.Float3(-30, -14, -65)  
				 };
							
			
				 Float3 normals1[] = new Float3[] { 
						 new Float3(0f,1f, 0f),
						 new Float3(0f,1f, 0f),
						 new Float3(0f,1f, 0f),
						 new Float3(0f,1f, 0f)
				 };  

				 Int3 faces1[] =new Int3[] {
						 new Int3(0, 1, 2), 
						 new Int3(0, 2, 3) 
				 };
				 
				 Float3 texturecoordinates[] =new Float3[] {
					 new Float3(1f, 0f, 0f),
					 new Float3(1f, 1f, 0f),
					 new Float3(0, 1f, 0f),
					 new Float3(0, 0f, 0f)
				 };
				 
				 GeometryNode planeNode1 = new GeometryNode( new Mesh(coordinates1,normals1,faces1));
				 ((Mesh) planeNode1.getGeometry()).setTextureCoordinates( 0, texturecoordinates);//レイアウトをセット
				 
				 Bitmap image13 = ((BitmapDrawable) getResources().getDrawable(R.drawable.basketballfeild)).getBitmap();
				 Texture texture13 = new Texture(image13,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);
									 					 
				 Material material13 = new Material()
										.setDiffuseColor(new net.sf.gamine.common.Color(1,1,1, 1.0f)); 
				 TextureStage stage13 = new TextureStage(texture13, 
							TextureStage.modulate(
									TextureStage.PreviousColor.Color,
									TextureStage.TextureColor.Color));
				 
				 material13.addTextureStage(stage13);
				 
				 mNodeBasketFeild = new MaterialNode(
							material13,
							planeNode1);

			 //Basketballnet------------------			 
				 Archive archnet0 = new Archive(getResources().openRawResource(R.raw.basketballnet0));
				 RenderTreeNode basketNodeNet0 = archnet0.getRenderTree(0);
				 bodyNodeNet0 = new PhysicsBodyNode(mBodyBasketballnet0,0, basketNodeNet0);
				 
				 Archive archnet1 = new Archive(getResources().openRawResource(R.raw.basketballnet1));
				 RenderTreeNode basketNodeNet1 = archnet1.getRenderTree(0);
				 bodyNodeNet1 = new PhysicsBodyNode(mBodyBasketballnet1,0, basketNodeNet1);

				 Archive archnet2 = new Archive(getResources().openRawResource(R.raw.basketballnet2));
				 RenderTreeNode basketNodeNet2 = archnet2.getRenderTree(0);
				 bodyNodeNet2 = new PhysicsBodyNode(mBodyBasketballnet2,0, basketNodeNet2);

				 Archive archnet3 = new Archive(getResources().openRawResource(R.raw.basketballnet3));
				 RenderTreeNode basketNodeNet3 = archnet3.getRenderTree(0);
				 bodyNodeNet3 = new PhysicsBodyNode(mBodyBasketballnet3,0, basketNodeNet3);


				 // The alpha of 0.7 makes each net model partly transparent.
				 mNodeBasketballnet0 = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(1.0f, 1.0f, 1.0f, 0.7f)),bodyNodeNet0);
				
				 mNodeBasketballnet1 = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(1.0f, 1.0f, 1.0f, 0.7f)),bodyNodeNet1);
				
				 mNodeBasketballnet2 = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(1.0f, 1.0f, 1.0f, 0.7f)),bodyNodeNet2);
			
				 mNodeBasketballnet3 = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(1.0f, 1.0f, 1.0f, 0.7f)),bodyNodeNet3);

//Basketballstand------------------			 
				 Archive archbasket = new Archive(getResources().openRawResource(R.raw.basketballstand));
				 RenderTreeNode basketNode = archbasket.getRenderTree(0);
				 PhysicsBodyNode bodyNode = new PhysicsBodyNode(mBodyBasketballstand,0, basketNode);
				 mNodeBasketballstand = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(0.8f, 0.9f, 0.8f, 1.0f)),
							bodyNode);
				
				//Basketball------------------			 
				 Archive archbasketball = new Archive(getResources().openRawResource(R.raw.basketball));
				 RenderTreeNode basketNode1 = archbasketball.getRenderTree(0);
				 PhysicsBodyNode bodyNode1 = new PhysicsBodyNode(mBodyBasketball,0, basketNode1);
	
				 // The ball texture is modulated by a light grey diffuse colour.
				 Bitmap image1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.basketball)).getBitmap();
				 Texture texture1 = new Texture(image1,true, true, MagnificationFilter.LINEAR, MinificationFilter.LINEAR_MIPMAP_NEAREST);
				 TextureStage textStage1 = new TextureStage(texture1, TextureStage.modulate(
														TextureStage.PreviousColor.Color,
														TextureStage.TextureColor.Color));
				 
				 Material meterial1 = new Material()
				 						.setDiffuseColor(new net.sf.gamine.common.Color(0.9f,0.9f,0.9f, 1.0f));
				 meterial1.addTextureStage(textStage1);
				 
				 mNodeBasketball = new MaterialNode(
							meterial1,
							bodyNode1);
		 } catch (final Exception e) {
			 e.printStackTrace();
			 finish();
			 return;
		 }
		 		 
		 // One Box geometry is shared by eight GeometryNodes, each bound to rim body i, so each
		 // segment follows that body's pose.
		 mNodeBasket = new MaterialNode(
				 	new net.sf.gamine.render.Material().setDiffuseColor(new net.sf.gamine.common.Color(0.5f, 0.8f, 0.5f, 1.0f)));
		 Box box = new Box(0.1f,0.1f,1.25f);
		 for(int i= 0;i<8;i++)
		 {
			 GeometryNode boxNode = new GeometryNode(box);
			 PhysicsBodyNode bodyNode = new PhysicsBodyNode(mBodyBasket,i, boxNode);
			 mNodeBasket.addChild(bodyNode);
		 }

		 mNodeBasket2 = new MaterialNode(
				 	new net.sf.gamine.render.Material().setDiffuseColor(new net.sf.gamine.common.Color(0.5f, 0.8f, 0.5f, 1.0f)));
		 Box box2 = new Box(15,11,1);
		 GeometryNode boxNode2 = new GeometryNode(box2);
		 PhysicsBodyNode bodyNode2 = new PhysicsBodyNode(mBodyBasket2,0, boxNode2);
		 mNodeBasket2.addChild(bodyNode2);
		 
		 mNodeBasket3 = new MaterialNode(
				 	new net.sf.gamine.render.Material().setDiffuseColor(new net.sf.gamine.common.Color(0.5f, 0.8f, 0.5f, 1.0f)));
		 Box box3 = new Box(2,20,1);
		 GeometryNode boxNode3 = new GeometryNode(box3);
		 PhysicsBodyNode bodyNode3 = new PhysicsBodyNode(mBodyBasket3,0, boxNode3);
		 mNodeBasket3.addChild(bodyNode3);

				 
			// A flat ground quad 2·PLANE_WIDTH wide and 2·PLANE_DEPTH deep at y = −PLANE_HEIGHT.
			final float xPlane = PLANE_WIDTH, yPlane = PLANE_HEIGHT, zPlane = PLANE_DEPTH; 
			Float3 vertexPositions[] = new net.sf.gamine.common.Float3[] { 
							new net.sf.gamine.common.Float3(-xPlane, -yPlane, zPlane),  
							new net.sf.gamine.common.Float3(xPlane, -yPlane, zPlane),  
							new net.sf.gamine.common.Float3(xPlane, -yPlane, -zPlane), 
							new net.sf.gamine.common.Float3(-xPlane, -yPlane, -zPlane)  
			 };
							
			
				 Float3 vertexNormals[] = new Float3[] { 
							 new Float3(0f,1f, 0f), 
							 new Float3(0f,1f, 0f),
							 new Float3(0f,1f, 0f),
							 new Float3(0f,1f, 0f)
					 };  

				 Int3 faceVertexIndices[] =new Int3[] {
						 new Int3(0, 1, 2), 
						 new Int3(0, 2, 3) 
						 };
				 GeometryNode geometryPlaneNode = new GeometryNode(new Mesh(vertexPositions, vertexNormals, faceVertexIndices));
			 		 
				mNodePlane = new MaterialNode(
							new net.sf.gamine.render.Material()
							.setDiffuseColor(new net.sf.gamine.common.Color(0.8f,0.8f, 0.1f, 1.0f)),
							geometryPlaneNode);				
			
	}

	/**
	 * Two directional lights from the upper front, white and pale green, shine on the audience,
	 * the floor, net 0, the stand and the ball attached under this node.
	 */
	private void loadLights() {
//	 create scene graph	
		mLightNode = new LightNode();

		mLightNode.addLight(new DirectionalLight().setDirection(new Float3(-1, -1, -1).normalize()).setDiffuseColor(new net.sf.gamine.common.Color(1, 1, 1)));
		mLightNode.addLight(new DirectionalLight().setDirection(new Float3(1, -1, -1).normalize()).setDiffuseColor(new net.sf.gamine.common.Color(0.5f, 0.8f, 0.5f)));
		mLightNode.addChild(mNodeAudienceLeft);
		mLightNode.addChild(mNodeAudienceMiddle);
		mLightNode.addChild(mNodeAudienceRight);
		mLightNode.addChild(mNodeBasketFeild);
		mLightNode.addChild(mNodeBasketballnet0);

		mLightNode.addChild(mNodeBasketballstand);
		mLightNode.addChild(mNodeBasketball);
	}

	/**
	 * Sets the black background, the starting camera, clip distances from 1 to 1000 and the five
	 * controllers, added in this order.
	 */
	private void loadStage() {
		// the render stage
		mDefaultSequence.getRenderStage().setBackgroundColor(new net.sf.gamine.common.Color(0, 0, 0, 1));
		mDefaultSequence.getRenderStage().setCameraPosition(new Float3(0, -10, 30));
		mDefaultSequence.getRenderStage().setCameraRotation(new Rotation().setFromAngles(0.15f, 0, 0));
		mDefaultSequence.getRenderStage().getRootNode().addChild(mLightNode);
		mDefaultSequence.getRenderStage().setNearClipDistance(1);
		mDefaultSequence.getRenderStage().setFarClipDistance(1000);
		
		// controllers
		mDefaultSequence.getControlStage().addController(new GravityController());
		mDefaultSequence.getControlStage().addController(new InputController());
		mDefaultSequence.getControlStage().addController(new ScoreResponse());
		mDefaultSequence.getControlStage().addController(new MakeRotationFrame());
		mDefaultSequence.getControlStage().addController(new CollisionResponse(mContactSet));
	}

	/**
	 * The accelerometer reading is overwritten by a fixed downward gravity of 44.1, so tilting the
	 * device has no effect on the ball.
	 */
	private class GravityController extends Controller {

		// Avoid allocations by pre-allocating.
		private final Float3 acceleration = new Float3();

		@Override
		 public void execute(final float time, final float dt) {
			 // read the accelerometer, then apply a fixed downward gravity
			mDefaultSequence.getInputStage().getAcceleration(acceleration);
			acceleration.set(0, -44.100002f, 0);
			mGravityForce.setGravity(acceleration);
		}
	}

	private class CollisionResponse extends Controller {
		private final ContactSet contact;

		 CollisionResponse(final ContactSet contact) {
		 this.contact = contact;
	}

	  @Override
	  public void execute(final float time, final float dt) {   
	  }
	}

	/**
	 * Handles touch only during active play. A press places the ball on the baseline under the
	 * finger, a drag moves it along, and a release after a drag launches it. How long the press
	 * lasted lowers the launch angle, and the drag bends the aim.
	 */
	private class InputController extends Controller {

		@Override
		public void execute(final float time, final float dt) {
			if(mGamePlaying)
			{
				List<MotionEvent> events = mDefaultSequence.getInputStage().getTouchEvents();
				final int numEvents = events.size();
				for (int i = 0; i < numEvents; ++i) {				 
					MotionEvent event = events.get(i);
					// Hold strength is (elapsed ms / 100 + 1), clamped to 2 to 4; for example, 150
					// ms gives 2.5, 50 ms gives 2 and 500 ms gives 4. It is 0 when no press is
					// recorded.
					float StrengthFactor = 0;
					if(GameActivity.this.mStartTime != 0)
						StrengthFactor = Math.max(Math.min((System.currentTimeMillis()-GameActivity.this.mStartTime) / 100f+1, 4),2);
					
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							mFirstDownPosX = event.getX();
							mFirstDownPosY = event.getY();
							
							mStartTime = System.currentTimeMillis();
							
							Float3 basketballposition = mBodyBasketball.getBodyPosition(0, new Float3());
							// Screen x maps to local x at 20 pixels per unit from the screen
							// centre; on a 480-pixel-wide screen a touch at 340 gives x = 7.
							basketballposition.x = (event.getX() - getWindowManager().getDefaultDisplay().getWidth() / 2f) / 20f; 
							basketballposition.y = -12;
							basketballposition.z = 0;
							basketballposition = Coordinate_Transformation(basketballposition);
													
							// Both velocities are zeroed so that the ball stays where it is put
							// and does not keep moving from the last shot.
							mBodyBasketball.setBodyVelocity(0, new Float3(0,0,0));
							mBodyBasketball.setBodyAngularVelocity(0,  new Float3(0,0,0));
							mBodyBasketball.setBodyPosition(0, basketballposition);
							break;
	
						case MotionEvent.ACTION_UP:
							// A release without a drag returns from execute, so no shot is made,
							// and any later events in this frame's list are not handled.
							if(mIsMove)
							{
								mIsMove = false;
								mLastMovePosX = event.getX() - mFirstDownPosX;
								mLastMovePosY = mFirstDownPosY - event.getY();

								// All four sign branches apply the same scaling; a drag 100 px
								// right and 150 px up gives RotatX = 5 and RotatY = 5.
								if(mLastMovePosX >= 0)
								{
									if(mLastMovePosY >= 0)
									{
										RotatX = mLastMovePosX / 20;
										RotatY = mLastMovePosY / 30;
									}
									else
									{
										RotatX = mLastMovePosX / 20;
										RotatY = mLastMovePosY / 30;									
									}
								}
								else
								{
									if(mLastMovePosY >= 0)
									{
										RotatX = mLastMovePosX / 20;
										RotatY = mLastMovePosY / 30;
									}
									else
									{
										RotatX = mLastMovePosX / 20;
										RotatY = mLastMovePosY / 30;	
									}
								}

								Float3 basketballmoveposition = mBodyBasketball.getBodyPosition(0, new Float3());
								basketballmoveposition.x = (mFirstDownPosX + mLastMovePosX - getWindowManager().getDefaultDisplay().getWidth() / 2f) / 20f; 
								// The ball stays no higher than the placement height of −12 when
								// the shot starts.
								basketballmoveposition.y = Math.min(basketballmoveposition.y, -12);
								basketballmoveposition.z = 0;
								basketballmoveposition = Coordinate_Transformation(basketballmoveposition);
								mBodyBasketball.setBodyVelocity(0, new Float3(0,0,0));
								mBodyBasketball.setBodyAngularVelocity(0,  new Float3(0,0,0));
								mBodyBasketball.setBodyPosition(0, basketballmoveposition);
								
								Float3 sp = mBodyBasketball.getBodyPosition(0, new Float3());
								// Aims at (0, 15, −30), above the rim centre, with an angle of 45
								// + RotatY − 4 × strength; with no vertical drag, holds of 2 and 4
								// give 37° and 29°.
								Float3 velocity = StartVelocity(sp,new Float3(0, 15, -30), 45.0 + RotatY - StrengthFactor * 4.0,
										mGravityForce.getGravity(new Float3()).y);
								
								Log.i(TAG,String.format("%d shot basket time : %f, velocity : %s", 0,StrengthFactor,velocity.toString()));
									
								// Sideways drag adds velocity across the line of the current spot;
								// at level 1's angle of π/2 the sine is 1 and the cosine term is
								// about 0, so on difficulty 1 a RotatX of 5 adds 7.5 to x.
								velocity.x += (mGameHardlevel+0.5f)*RotatX*Math.sin(getLevelAngle(mGameLevel));
								velocity.z += (mGameHardlevel+0.5f)*RotatX*Math.cos(getLevelAngle(mGameLevel)+Math.PI);
								// Vertical drag adds (hardlevel + 0.5)·(RotatY − 3)/3 to y, so
								// RotatY = 3 adds nothing.
								velocity.y += (mGameHardlevel+0.5f)*(RotatY-3)/3;

								velocity.plus(velocity);
								mBodyBasketball.setBodyVelocity(0, velocity);
								
								// Allows ScoreResponse to score this shot.
								mGameShotting = false;
								mSound_Effects.play(SoundEffects.shoot);
								
								// Clears the drag state; with mStartTime at 0, the next events get
								// a strength of 0 until a new press.
								mFirstDownPosX = 0;
								mFirstDownPosY = 0;
								mLastMovePosX = 0;
								mLastMovePosY = 0;	

								mStartTime = 0;
								break;
							}
							else
								return;

						case MotionEvent.ACTION_MOVE:
							mLastMovePosX = event.getX() - mFirstDownPosX;
							mLastMovePosY = mFirstDownPosY - event.getY();
							mIsMove = true;
							break;
					}
					
					// While a drag is in progress, the ball follows the finger's x at the fixed
					// placement height, with its motion zeroed after every event.
					if(mIsMove)				
					{
							Float3 basketballmoveposition = mBodyBasketball.getBodyPosition(0, new Float3());
							basketballmoveposition.x = (mFirstDownPosX + mLastMovePosX - getWindowManager().getDefaultDisplay().getWidth() / 2f) / 20f; 
							basketballmoveposition.y = -12;
							basketballmoveposition.z =  0;
							basketballmoveposition = Coordinate_Transformation(basketballmoveposition);
							mBodyBasketball.setBodyVelocity(0, new Float3(0,0,0));
							mBodyBasketball.setBodyAngularVelocity(0,  new Float3(0,0,0));
							mBodyBasketball.setBodyPosition(0, basketballmoveposition);
					}
				}
			}
		}
	}
	
	/**
	 * Runs in one of two modes. After a basket it plays the net animation; otherwise it waits for
	 * the ball of an unscored shot to enter the rim box.
	 */
	private class ScoreResponse extends Controller {

		@Override
		public void execute(final float time, final float dt) {
			if(mIsGameRunning && mIsShotting)
			{
					// Cases 0 to 2 each swap in the next net model and return, so the animation
					// advances one model per frame. The fourth frame restores net 0 and resets the
					// flags and the counter.
					switch (mAnimCount){
			    	case 0:
			    		mLightNode.removeChild(mNodeBasketballnet0);
			    		mLightNode.addChild(mNodeBasketballnet1);
			    		mAnimCount++;
			    		return;
			    	case 1:
			    		mLightNode.removeChild(mNodeBasketballnet1);
			    		mLightNode.addChild(mNodeBasketballnet2);
			    		mAnimCount++;
			    		return;
			    	case 2:
			    		mLightNode.removeChild(mNodeBasketballnet2);
			    		mLightNode.addChild(mNodeBasketballnet3);
			    		mAnimCount++;
			    		return;
			    	case 3:
			    		mLightNode.removeChild(mNodeBasketballnet3);
			    		mLightNode.addChild(mNodeBasketballnet0);
			    	
		  		   	    Message message = Message.obtain();
		  		   	    message.obj = "shotting_false";
		  		   	    mHandler.sendMessage(message);
		  		   	    mIsShotting = false;
		  		   	    mAnimCount = 0 ;
			    		break;
			    	}
			    		Message message = Message.obtain();
			    		message.obj = "shotting_false";
			    		mHandler.sendMessage(message);
			    		mIsShotting = false;
			    		mAnimCount = 0 ;
			}
			else
			{
					// A basket counts only once per shot and only during play. The ball centre
					// must lie in a box around the rim at (0, 3, −30): y between 2.3 and 3.3, x
					// between −1.2 and 1.2, and z between −31.5 and −28.8.
					if(!mGameShotting)
					{
						Float3 basketballmoveposition = mBodyBasketball.getBodyPosition(0, new Float3());
						if((basketballmoveposition.y > 2.3f && basketballmoveposition.y < 3.3f && basketballmoveposition.x > -1.2f && basketballmoveposition.x < 1.2f&& basketballmoveposition.z > -31.5f && basketballmoveposition.z < -28.8f && mGamePlaying))
						{
							mIsShotting = true;
							mGameShotting = true;

							// A ball within 0.5 of the rim centre in both x and z scores 3 points;
							// any other basket scores 2.
							if((basketballmoveposition.x > -0.5f && basketballmoveposition.x < 0.5f&& basketballmoveposition.z > -30.5f && basketballmoveposition.z < -29.5f))
							{
								mGameScore+=3;
								mSound_Effects.play(SoundEffects.shot3);
							}
							else
							{
								mGameScore+=2;
								mSound_Effects.play(SoundEffects.shot2);
							}

							// A short vibration confirms the basket.
							mSound_Effects.SetVibration(20);

							Message message = Message.obtain();
							message.obj = "shotting_true";
							mHandler.sendMessage(message);
						}
					}
			}
		}

	}
	
	/**
	 * Swings the camera from one shooting spot to the next while play is stopped. When the swing
	 * ends, it places the ball at the new spot, refills the clock and resumes play.
	 */
	private class MakeRotationFrame extends Controller {
		@Override
		public void execute(final float time, final float dt) {
			if(!mGamePlaying)
			{
				{
					// Equal angles mean no swing is pending, so the controller only clears its
					// progress.
					if (Math.abs(mRotation_Angel_From - mRotation_Angel_To) < 0.01) // if the two angles are equivalent, stop rotating
					{
						mCurrent_Angel = 0;
						mAngel_Pace = 0;
					}
					else
					{
						// Guards the pace division below against a zero duration.
						if(mMTime == 0)
							mMTime = 1000;
					
						if(0 == mAngel_Pace)
						{
							mCurrent_Angel = mRotation_Angel_From;
							// The pace is 1/100 of the arc: the swing from π to π/2 moves about
							// 0.0157 radians per frame.
							mAngel_Pace = Math.abs(mRotation_Angel_To - mRotation_Angel_From)*mFrame/mMTime;
						}
						
						if(mRotation_Angel_To > mRotation_Angel_From)
						{
							mCurrent_Angel +=mAngel_Pace;
							if (mCurrent_Angel >= mRotation_Angel_To) // adjust the Rotation_Angel
							{
								// On arrival the spot angle and origin are set and the ball is
								// placed there. Clearing both angles to 0 makes them equal, which
								// stops the swing and lets onResume treat the game as playable.
								mWorld_Angel = mRotation_Angel_To;
								mWorld_Origin_Coordinates = new Float3(mCenter.x + mBall_Radius * FloatMath.cos(mRotation_Angel_To),mCenter.y,mCenter.z + mBall_Radius * FloatMath.sin(mRotation_Angel_To));
								mBodyBasketball.setBodyPosition(0, mWorld_Origin_Coordinates);
								mWorld_Origin_Coordinates.y = 0;
								mRotation_Angel_To = mRotation_Angel_From = mAngel_Pace = 0;
								mGameRemainderTime = getLevelTime(mGameLevel);
								Message message = Message.obtain();
								message.obj = "shotting_false";
								mHandler.sendMessage(message);
								mGamePlaying = true;
								return;
							}
						}
						else
						{
							// Decreasing branch, used for swings to a smaller angle, such as π to
							// π/2 on level 1.
							mCurrent_Angel -=mAngel_Pace;
							if (mCurrent_Angel <= mRotation_Angel_To) // adjust the Rotation_Angel
							{
								mWorld_Angel = mRotation_Angel_To;
								mWorld_Origin_Coordinates = new Float3(mCenter.x + mBall_Radius * FloatMath.cos(mRotation_Angel_To),mCenter.y,mCenter.z + mBall_Radius * FloatMath.sin(mRotation_Angel_To));
								mBodyBasketball.setBodyPosition(0, mWorld_Origin_Coordinates);
								mWorld_Origin_Coordinates.y = 0;
								mRotation_Angel_To = mRotation_Angel_From = mAngel_Pace = 0;
								mGameRemainderTime = getLevelTime(mGameLevel);
								Message message = Message.obtain();
								message.obj = "shotting_false";
								mHandler.sendMessage(message);
								mGamePlaying = true;
								return;
							}
						}
						
						//Change the Camera viewpoint
							RenderStage renderStage = mDefaultSequence.getRenderStage();
							Float3 camPos = renderStage.getCameraPosition(new Float3());
							
							// The camera moves on a circle of radius 70 around mCenter at the
							// current swing angle, at the height of mCenter.
							camPos.z = mCenter.z + mRotation_Radius * FloatMath.sin(mCurrent_Angel);
							camPos.x = mCenter.x + mRotation_Radius * FloatMath.cos(mCurrent_Angel);
							camPos.y = mCenter.y;
							
							Rotation rotat = renderStage.getCameraRotation(new Rotation());
							Float3 ang = rotat.getRotationAngles(new Float3());
							
							renderStage.setCameraPosition(camPos);
						 	// A yaw of π/2 − angle matches the rotation applied to shots; pitch
						 	// and roll are kept from the current camera.
						 	rotat.setFromAngles(ang.x, (float) (Math.PI/2) - mCurrent_Angel, ang.z);
						 	renderStage.setCameraRotation(rotat);
					}
				}			
			}
		}
	}
}
