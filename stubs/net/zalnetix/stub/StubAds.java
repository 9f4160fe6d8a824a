package net.zalnetix.stub;

import android.util.Log;

import com.unity3d.ads.UnityAds;

import net.zalnetix.interfaces.IAds;
import net.zalnetix.util.ActivityUtil;
import net.zalnetix.util.GameInfo;

/**
 * Stand-in for an ads SDK adapter: sets up the UnityAds stand-in and logs the calls it gets.
 */
public class StubAds implements IAds
{
	public void initSdk()
	{
		Log.i("StubAds", "initSdk");
		UnityAds.initialize(ActivityUtil.getInstance().getAppActivity(), GameInfo.getInstance().GAME_ID);
	}

	public void initBannerAD()
	{
		Log.i("StubAds", "initBannerAD");
	}

	public void initInterstitialAD()
	{
		Log.i("StubAds", "initInterstitialAD");
	}

	public void onDestory()
	{
		Log.i("StubAds", "onDestory");
	}
}
