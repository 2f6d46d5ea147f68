package com.elvavel.basketball;

import android.content.Context;
import android.widget.Toast;

public class Tools {

	/**
	 * Shows the text as a short toast.
	 */
	public static void MessageBox(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}
}
