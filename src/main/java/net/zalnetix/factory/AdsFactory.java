/*
 * Lazily creates and caches the ads adapter named by ADS_CLASS; a null result is not kept, so each
 * call tries the look-up again.
 */
package net.zalnetix.factory;

import net.zalnetix.interfaces.IAds;
import net.zalnetix.util.GameInfo;

public class AdsFactory
{
	private static IAds ads;

	/**
	 * @return the ads adapter that gi_data.dat's ADS_CLASS names, or null
	 */
	public static IAds getIAdsInstance()
	{
		if (ads == null)
		{
			ads = (IAds) IAPFactory.newInstance(GameInfo.getInstance().ADS_CLASS);
		}
		return ads;
	}
}
