/*
 * Static entry points that start the library and pass activity lifecycle events to whatever ads,
 * analytics, billing and game-service instances the factories return. Initialization order
 * matters. ActivityUtil gets the activity first, because AssetsUtil, which GameInfo uses, reads
 * it. ConfigUtil and GameInfo then load configuration before any service starts. Every call checks
 * the factory's instance for null, so a missing service is skipped without notice.
 */
package net.zalnetix.util;

import android.app.Activity;
import android.content.Intent;

import net.zalnetix.factory.AdsFactory;
import net.zalnetix.factory.AnalysisFactory;
import net.zalnetix.factory.GameServiceFactory;
import net.zalnetix.factory.IAPFactory;

public class ZaltetiaLib
{

	/**
	 * 初始化LazyerLibrary
	 * @param app
	 * @param packageName
	 * @param ConfigFolderStr
	 * @param ConfigPathStr
	 */
	public static void initZaltetiaLibrary(Activity app,String packageName,String ConfigFolderStr,String ConfigPathStr)
	{	
		ActivityUtil.getInstance().init(app);
		ConfigUtil.getInstance().InitConfig(packageName);
		// GameInfo.init throws IllegalStateException on a bad gi_data.dat, which stops all the
		// service setup that follows.
		GameInfo.getInstance().init(ConfigFolderStr,ConfigPathStr);		
		if(AdsFactory.getIAdsInstance()!=null)
		{
			 // Ad setup runs in a fixed order: SDK first, then the banner, then the interstitial.
			 AdsFactory.getIAdsInstance().initSdk();
			 AdsFactory.getIAdsInstance().initBannerAD();
			 AdsFactory.getIAdsInstance().initInterstitialAD();
		}	
		if(AnalysisFactory.getInstance()!=null)
		{
			AnalysisFactory.getInstance().init(ActivityUtil.getInstance().getAppActivity());
		}
		if(IAPFactory.getIAPInstance()!=null)
		{
			IAPFactory.getIAPInstance().initSdk("");
		}
		
		if(GameServiceFactory.getGSInstance()!=null)
		{
			GameServiceFactory.getGSInstance().init(ActivityUtil.getInstance().getAppActivity());
		}
		 
			
		
	}
	
	/**
	 * 初始化LazyerLibrary
	 * @param app
	 * @param packageName
	 * @param ConfigFolderStr
	 */
	public static  void initZaltetiaLibrary(Activity app,String packageName,String ConfigFolderStr)
	{		
	   // Passes "" as the path, so GameInfo and SDKConfig read their files from assets.
	   initZaltetiaLibrary(app,packageName,ConfigFolderStr,"");
	}
	
	
	public static void onResume()
	{
		 // Resume and pause reach only analytics and billing.
		 if(AnalysisFactory.getInstance()!=null)
			{
				AnalysisFactory.getInstance().onResume();
			} 
		 
		 if(IAPFactory.getIAPInstance()!=null)
		 {
			 IAPFactory.getIAPInstance().onResume();
		 }
	}
	
	public static void onDestory()
	{
		// Only billing and ads receive destroy.
		if(IAPFactory.getIAPInstance()!=null)
		{
			IAPFactory.getIAPInstance().onDestory();
		}
		
		if(AdsFactory.getIAdsInstance()!=null)
		{
			AdsFactory.getIAdsInstance().onDestory();
		}
		
	}
	
	public static void onPause()
	{
		 if(AnalysisFactory.getInstance()!=null)
			{
				AnalysisFactory.getInstance().onPause();
			} 
		 if(IAPFactory.getIAPInstance()!=null)
		 {
			 IAPFactory.getIAPInstance().onPause();
		 }
	}
	
	public static void onStart()
	{
		if(GameServiceFactory.getGSInstance()!=null)
		{
			// Start and stop reach only the game service; start also gets the activity held by
			// ActivityUtil.
			GameServiceFactory.getGSInstance().onStart(ActivityUtil.getInstance().getAppActivity());
		}		
	}
	
	public static void onStop()
	{
		if(GameServiceFactory.getGSInstance()!=null)
		{
			GameServiceFactory.getGSInstance().onStop();
		}
	}
	
	public static void onActivityResult(int requestCode,int responseCode,Intent intent)
	{
		// The game service is called before billing, and both get the same request code, result
		// code and intent.
		if(GameServiceFactory.getGSInstance()!=null)
		{
			GameServiceFactory.getGSInstance().onActivityResult(requestCode, responseCode, intent);
		}
		if(IAPFactory.getIAPInstance()!=null)
		{
			IAPFactory.getIAPInstance().onActivityResult(requestCode, responseCode, intent);
		}

	}
	
	
	
	
}
