/*
 * init gets the activity at start-up; onResume and onPause follow the activity's own.
 */
package net.zalnetix.interfaces;

import android.app.Activity;

/**
 * An analytics SDK adapter, named by ANALYSIS_CLASS in gi_data.dat.
 */
public interface IAnalysis
{
	void init(Activity activity);

	void onResume();

	void onPause();
}
