package net.zalnetix.stub;

import android.content.Intent;
import android.util.Log;

import net.zalnetix.factory.IAPFactory;
import net.zalnetix.interfaces.IAPHelper;
import net.zalnetix.interfaces.IAPInterface;
import net.zalnetix.util.ConfigUtil.IAPCallBackType;

/**
 * Stand-in for a billing SDK adapter: logs what IAPHelperMX calls and answers every purchase
 * unpaid (FAILED); only a test sets answer to something else.
 */
public class StubPayA extends IAPHelper
{
	public IAPCallBackType answer = IAPCallBackType.FAILED;

	private void log(String call)
	{
		Log.i(getClass().getSimpleName(), call);
	}

	@Override
	public void initSdk(String configFile)
	{
		log("initSdk " + configFile);
	}

	@Override
	public void makePurchase(String productID, IAPInterface iapi)
	{
		log("makePurchase " + productID);
		IAPFactory.getIAPInstance().makePurchaseCallBack(answer);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data)
	{
		log("onActivityResult " + request);
	}

	@Override
	public void onResume()
	{
		log("onResume");
	}

	@Override
	public void onPause()
	{
		log("onPause");
	}

	@Override
	public void onDestory()
	{
		log("onDestory");
	}

	@Override
	public void exitGame()
	{
		log("exitGame");
	}

	@Override
	public void moreGame()
	{
		log("moreGame");
	}

	@Override
	public void setMusicEnabled(boolean isMusicEnabled)
	{
		log("setMusicEnabled " + isMusicEnabled);
	}
}
