/*
 * Start-up calls initSdk, initBannerAD and initInterstitialAD; destroying the activity reaches
 * onDestory.
 */
package net.zalnetix.interfaces;

/**
 * An ads SDK adapter, named by ADS_CLASS in gi_data.dat.
 */
public interface IAds
{
	void initSdk();

	void initBannerAD();

	void initInterstitialAD();

	void onDestory();
}
