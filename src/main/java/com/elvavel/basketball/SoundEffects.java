package com.elvavel.basketball;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

/**
 * Loads eight clips into one SoundPool. Playback and vibration follow the GameSettings flags.
 */
public class SoundEffects {
	
	// 리소스 아이디를 상수로 정의한다.
	public static final int bounce_floor		= 0;
	/**
	 * These are keys into mSoundMap. The SoundPool ids are whatever load returns.
	 */
	public static final int click				= 1;
	public static final int gameover			= 2;
	public static final int levelend			= 3;
	public static final int shoot				= 4;
	public static final int shot2				= 5;
	public static final int shot3				= 6;
	public static final int timecount			= 7;
	
	SoundPool mSoundPool;
	HashMap<Integer, Integer> mSoundMap;
    Vibrator vibrator;
	int mSoundVolume;
    
	public SoundEffects(Context ctx)
	{
		initSounds(ctx);
		loadSound(ctx);
	}
	
	private void initSounds(Context ctx) {
		
		// 사운드를 초기화 해준다.
		/* SoundPool Class 생성자 메소드
		 * 
		 * SoundPool (int maxStreams, int streamType, int srcQuality) 으로 
		 * - maxStreams      : 최대로 처리 할 수 있는 스트리밍 수 
		 * - streamType      : Audio 스트림 타입 
		 * - srcQuality      : Sample rate converter quality. Currently has no effect. Use 0 for the default. */
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

        mSoundMap = new HashMap<Integer, Integer>();
        
        AudioManager mgr = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        // Read once at construction. Later changes to the system volume are not picked up.
        mSoundVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	private void loadSound(Context ctx) {
		
		// 사운드를 는 SoundPool 객체에 등록한다.
		/* resId로 세팅한 리소스를 언제든지 호출 할 수 있으며 resId로 세팅
		 * 한 리소스를 제거하고 싶다면 unload() 메소드를 호출 할 수 있다.
		 * (resId값과는 별개로 리소스 호출시 하노의 상수로 정의해준다.) */
		mSoundMap.put(bounce_floor, mSoundPool.load(ctx, R.raw.bounce_floor, 0));
		mSoundMap.put(click, mSoundPool.load(ctx, R.raw.click, 1));
		mSoundMap.put(gameover, mSoundPool.load(ctx, R.raw.gameover, 2));
		mSoundMap.put(levelend, mSoundPool.load(ctx, R.raw.levelend, 3));
		mSoundMap.put(shoot, mSoundPool.load(ctx, R.raw.shoot, 4));
		mSoundMap.put(shot2, mSoundPool.load(ctx, R.raw.shot2, 5));
		mSoundMap.put(shot3, mSoundPool.load(ctx, R.raw.shot3, 6));
		mSoundMap.put(timecount, mSoundPool.load(ctx, R.raw.timecount, 7));
		
        // Used by SetVibration. Vibrator.vibrate takes milliseconds.
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void SetVibration(int time)
	{
		if(GameSettings.isVibration)
			vibrator.vibrate(time);
	}
	
	/**
	 * Plays once, with no loop.
	 */
	public void play(int sound) {
		
		// SoundPool 객체에 저장된 사운드를 실행시킨다.
		play(sound, 0);
	}
	
	public void play(int sound, int uLoop) {
		
		// SoundPool 객체에 저장된 사운드를 실행시킨다.
		/* play (int soundID, float leftVolume, float rightVolume, 
		 *		 int priority, int loop, float rate) 으로
		 * - soundID		 : resId로 SoundPool에 저장된 id(Loading Queue Index) 
		 * - leftVolume      : 왼쪽 볼륨 (0.0 - 1.0) 
		 * - rightVolume     : 오른쪽 볼륨 (0.0 - 1.0) 
		 * - priority        : stream에 대한 상대적인 우선 순위 (Priority value. Currently has no effect. Use 1 for default..) 
		 * - loop            : loop mode (0 = no loop, -1 = loop forever) 
		 * - rate 			 : 재생 속도 (The playback rate. 0.5 = half speed, 1.0 = normal, 2.0 = twice as fast.
		 * 					   Must be in the range 0.5 to 2.0.)
		 * - returns         : 실패의 경우 stream에 성공이나 0을 Returns non-zero streamID (Returns streamID on success, zero on failure.)*/
		
		if(GameSettings.isSoundOn) {
			// Only the constants 0–7 are valid. Any other key gives null, and unboxing it throws.
			// Loading is asynchronous, so a clip played right after construction may not sound.
			mSoundPool.play(mSoundMap.get(sound), mSoundVolume, mSoundVolume,
				1, uLoop, 1.0F);
		}
	}
}
