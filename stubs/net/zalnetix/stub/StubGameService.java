package net.zalnetix.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import net.zalnetix.interfaces.IGameService;

/**
 * Stand-in for a game-service SDK adapter: logs the calls it gets.
 */
public class StubGameService implements IGameService
{
	public void init(Activity activity)
	{
		Log.i("StubGameService", "init");
	}

	public void onStart(Activity activity)
	{
		Log.i("StubGameService", "onStart");
	}

	public void onStop()
	{
		Log.i("StubGameService", "onStop");
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		Log.i("StubGameService", "onActivityResult " + requestCode);
	}
}
