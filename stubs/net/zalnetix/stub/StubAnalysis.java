package net.zalnetix.stub;

import android.app.Activity;
import android.util.Log;

import net.zalnetix.interfaces.IAnalysis;

/**
 * Stand-in for an analytics SDK adapter: logs the calls it gets.
 */
public class StubAnalysis implements IAnalysis
{
	public void init(Activity activity)
	{
		Log.i("StubAnalysis", "init");
	}

	public void onResume()
	{
		Log.i("StubAnalysis", "onResume");
	}

	public void onPause()
	{
		Log.i("StubAnalysis", "onPause");
	}
}
