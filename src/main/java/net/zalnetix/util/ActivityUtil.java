/*
 * Holds one shared Activity that init stores; other helpers use it as their Context, so init must
 * run before them.
 */
package net.zalnetix.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Keeps the app's Activity for the utilities that need a Context.
 */
public class ActivityUtil
{
	private Activity appActivity;
	private static ActivityUtil activityUtil;

	public static ActivityUtil getInstance()
	{
		if(activityUtil==null)
		{
			activityUtil=new ActivityUtil();
		}
		return activityUtil;
	}

	public void init(Activity app)
	{
		appActivity=app;
	}

	public Activity getAppActivity()
	{
		return appActivity;
	}

	public void showToastText(final String text)
	{
		// Posting to the UI thread lets any thread show a toast; appActivity is null until init
		// has run.
		appActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(appActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
