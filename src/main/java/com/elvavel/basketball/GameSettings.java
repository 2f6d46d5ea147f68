/*
 * Keeps sound, vibration and difficulty in static fields shared by the whole process and copies
 * them to or from one private preferences file. ApplySettings saves the current fields, and
 * updateSettings overwrites them with stored values or defaults. Before the first updateSettings,
 * hardlevel is 1; with nothing stored, loading sets it to 2.
 */
package com.elvavel.basketball;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings {

    static final String PREFERENCES_FILE_NAME = "basketball_shot_additional_file";
    
    static final String IsVibration_KEY_NAME = "isVibration";
    static final boolean IsVibration_KEY_DEFAULT = true;
    
    static final String IsSoundOn_KEY_NAME = "isSoundOn";
    static final boolean IsSoundOn_KEY_DEFAULT = true;

    static final String Hardlevel_KEY_NAME = "hardLevel";
	static final int Hardlevel_KEY_DEFAULT = 2;
    
    public static boolean isSoundOn = IsSoundOn_KEY_DEFAULT;
    public static boolean isVibration = IsVibration_KEY_DEFAULT;
    // easy / common / hard
    public static int hardlevel = 1;
    
    public static void ApplySettings(Context ctx) {
    	SharedPreferences sharedPreferences = ctx.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        
		editor.putInt(Hardlevel_KEY_NAME, hardlevel);
    	editor.putBoolean(IsSoundOn_KEY_NAME, isSoundOn);
    	editor.putBoolean(IsVibration_KEY_NAME, isVibration);
    	
    	// commit writes before returning, so an updateSettings right after reads these values.
    	editor.commit();
    }
    
    public static void updateSettings(Context ctx) {
    	SharedPreferences sharedPreferences = ctx.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    	
    	hardlevel = sharedPreferences.getInt(Hardlevel_KEY_NAME, Hardlevel_KEY_DEFAULT);
    	isSoundOn = sharedPreferences.getBoolean(IsSoundOn_KEY_NAME, IsSoundOn_KEY_DEFAULT);
    	isVibration = sharedPreferences.getBoolean(IsVibration_KEY_NAME, IsVibration_KEY_DEFAULT);
    }
}
