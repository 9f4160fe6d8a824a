/*
 * init runs at start-up, onStart takes the activity again on each start, and onActivityResult gets
 * forwarded results with their request code.
 */
package net.zalnetix.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * A game-service SDK adapter, named by GS_CLASS in gi_data.dat.
 */
public interface IGameService
{
	void init(Activity activity);

	void onStart(Activity activity);

	void onStop();

	void onActivityResult(int requestCode, int responseCode, Intent intent);
}
