/*
 * Checks that start-up sets up the ads, analytics and game-service adapters, that adapters left
 * unnamed stay null, that lifecycle steps and activity results reach the adapters and the billing
 * SDK, and that an interstitial shows only after start-up. Results are read from the Android log
 * by prefix through logged.
 */
package com.ms.hy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.zalnetix.factory.AdsFactory;
import net.zalnetix.factory.GameServiceFactory;
import net.zaltetia.common.JNIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase
{
	@Test
	public void startSetsUpAdsAnalyticsAndGameService()
	{
		start();
		assertTrue(logged("StubAds", "initSdk"));
		assertTrue(logged("StubAds", "initBannerAD"));
		assertTrue(logged("StubAds", "initInterstitialAD"));
		assertTrue(logged("StubAnalysis", "init"));
		assertTrue(logged("StubGameService", "init"));
	}

	@Test
	public void startsWithoutAdaptersNotNamed() throws Exception
	{
		// The gi_data.dat that startFrom writes names no ADS_CLASS or GS_CLASS and leaves
		// ANALYSIS_CLASS empty, so all three factories give null.
		startFrom("10004");
		assertTrue(AdsFactory.getIAdsInstance() == null && GameServiceFactory.getGSInstance() == null);
		assertTrue(ShadowLog.getLogsForTag("StubAnalysis").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("StubAds").isEmpty());
	}

	@Test
	public void lifecycleReachesAdapters()
	{
		MainActivity activity = start();
		assertTrue(logged("StubGameService", "onStart"));
		assertTrue(logged("StubAnalysis", "onResume"));
		controller.pause();
		assertTrue(logged("StubAnalysis", "onPause"));
		assertTrue(logged("StubPayB", "onPause"));
		controller.resume();
		assertTrue(logged("StubPayB", "onResume"));
		// pause comes first so the activity goes from resumed to paused to stopped.
		controller.pause().stop();
		assertTrue(logged("StubGameService", "onStop"));
		// Called directly on the activity; request code 7 must show in both the game-service and
		// the billing SDK logs.
		activity.onActivityResult(7, 0, null);
		assertTrue(logged("StubGameService", "onActivityResult 7"));
		assertTrue(logged("StubPayB", "onActivityResult 7"));
		controller.destroy();
		assertTrue(logged("StubPayB", "onDestory"));
		assertTrue(logged("StubAds", "onDestory"));
	}

	@Test
	public void interstitialShowsOnceAdsAreSetUp()
	{
		JNIHelper jni = (JNIHelper) JNIHelper.getInstance();
		// Before start nothing has been set up, and the base class has reset UnityAds' static
		// ready flag to false, so the call must give false.
		assertFalse(jni.showInterstitialAD(0));
		start();
		assertTrue(jni.showInterstitialAD(0));
		assertTrue(logged("UnityAds", "show"));
	}
}
