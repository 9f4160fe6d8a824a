/*
 * Writes info and error lines to the Android log under the one tag ZaltetiaLib.
 */
package net.zalnetix.util;

import android.util.Log;

public class LogInfoUtil
{
	private static final String TAG="ZaltetiaLib";

	public static void print(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void printError(String msg)
	{
		Log.e(TAG, msg);
	}
}
