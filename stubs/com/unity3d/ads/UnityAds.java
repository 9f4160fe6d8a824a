package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, which can't be had here: an ad is ready once initialize has
 * set it up, and show only logs that it showed.
 */
public class UnityAds
{
	private static boolean ready;

	/**
	 * Ignores activity; real Unity Ads initializes asynchronously.
	 */
	public static void initialize(Activity activity, String gameId)
	{
		ready = true;
		Log.i("UnityAds", "initialize " + gameId);
	}

	public static boolean isReady()
	{
		return ready;
	}

	public static void show(Activity activity)
	{
		Log.i("UnityAds", "show");
	}
}
