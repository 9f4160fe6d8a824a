/*
 * Drives billing against the strategy server and the StubPayA and StubPayB adapters. It covers
 * which SDK becomes the default, refused and unparsable strategies, the confirm dialog of a twice
 * point, how each pay type orders its SDKs, product look-ups, strategy values sent to the engine,
 * and game calls passed on to SDKs. Results come from Answer, the IAPHelper's fields, and log
 * lines under each adapter's tag and the engine tag.
 */
package com.ms.hy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import net.zalnetix.factory.IAPFactory;
import net.zalnetix.interfaces.IAPHelper;
import net.zalnetix.stub.StubPayA;
import net.zalnetix.util.ConfigUtil.IAPCallBackType;
import net.zalnetix.util.IAPJsonUtil;
import net.zalnetix.util.ShareBaseUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends AppTestBase
{
	/**
	 * Returns the cached helper that billing itself uses, so changing its answer field steers the
	 * next purchase; the cast needs StubPayB to be a StubPayA or a subclass.
	 */
	private static StubPayA sdk(String name)
	{
		return (StubPayA) IAPFactory.getIAPInstanceWithClassName("net.zalnetix.stub." + name);
	}

	/**
	 * Gives whatever answer is recorded when makePurchase returns, so a purchase that answers
	 * later, after a dialog, gives null here.
	 */
	private static String buy(String productID)
	{
		Answer answer = new Answer();
		IAPFactory.getIAPInstance().makePurchase(productID, answer);
		return answer.got;
	}

	@Test
	public void setUpAppliesServerStrategy()
	{
		start();
		// The server names sdk 2 for 10001/store, so StubPayB becomes the default SDK.
		assertEquals(2, IAPFactory.getIAPInstance().defaultSdk.getSdkId());
		// From assets the config path carries the sdk_config/ prefix, while from a folder it is
		// the bare file name, as the next test shows.
		assertTrue(logged("StubPayB", "initSdk sdk_config/pay_b.xml"));
		assertFalse(logged("StubPayA", "initSdk"));
		// coins takes the twice flag from the server's point; unlock keeps false.
		assertTrue(ShareBaseUtil.getInstance().getIsTwiceWithIap("coins"));
		assertFalse(ShareBaseUtil.getInstance().getIsTwiceWithIap("unlock"));
		// GAME_ISCPLUS is true for the asset game, so each stored flag also reaches the engine as
		// 1 or 0, and the percent as a number, 30 here.
		assertTrue(logged("engine", "iapStrategy coins_Twice 1"));
		assertTrue(logged("engine", "iapStrategyPercent coins_Percent 30"));
	}

	@Test
	public void refusedStrategyKeepsConfigValues() throws Exception
	{
		// Game 10004's strategy is refused, so the default SDK stays id 1 and the twice flag from
		// unlock's config entry stands.
		startFrom("10004");
		assertEquals(1, IAPFactory.getIAPInstance().defaultSdk.getSdkId());
		assertTrue(logged("StubPayA", "initSdk pay_a.xml"));
		assertTrue(ShareBaseUtil.getInstance().getIsTwiceWithIap("unlock"));
		// GAME_ISCPLUS is false here, so nothing reaches the engine.
		assertTrue(ShadowLog.getLogsForTag("engine").isEmpty());
	}

	@Test
	public void strategyThatDoesNotParseIsRefused()
	{
		// Text that is not JSON ends in the JSONException catch, leaving access false.
		IAPJsonUtil.getInstance().init("<html>busy</html>");
		assertFalse(IAPJsonUtil.getInstance().getAccessResult());
		// An empty points array is still accepted, and the ids join in server order.
		IAPJsonUtil.getInstance().init("{\"access\":true,\"paytype\":1,\"sdk\":[2,1],\"points\":[]}");
		assertEquals("2,1", IAPJsonUtil.getInstance().getSdkIdString());
	}

	@Test
	public void twicePointAsksFirst()
	{
		start();
		Answer answer = new Answer();
		// coins is a twice point, so a dialog comes first; idling the main looper lets it appear
		// before it is read.
		IAPFactory.getIAPInstance().makePurchase("coins", answer);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button answers CANCEL without the SDK ever being asked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("CANCEL coins", answer.got);
		assertFalse(logged("StubPayB", "makePurchase"));

		IAPFactory.getIAPInstance().makePurchase("coins", answer);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button goes on to StubPayB, which answers FAILED by default.
		assertEquals("FAILED coins", answer.got);
		assertTrue(logged("StubPayB", "makePurchase coins"));
	}

	@Test
	public void payTypeZeroBuysThroughDefaultSdk()
	{
		start();
		// StubPayB answers FAILED until its answer field is changed.
		assertEquals("FAILED unlock", buy("unlock"));
		sdk("StubPayB").answer = IAPCallBackType.SUCCESS;
		assertEquals("SUCCESS unlock", buy("unlock"));
		assertFalse(logged("StubPayA", "makePurchase"));
		// Without an IAPInterface the answer goes to the engine.
		IAPFactory.getIAPInstance().makePurchase("unlock", null);
		assertTrue(logged("engine", "buyProductOKCallBack unlock"));
	}

	@Test
	public void payTypeOneTriesNextSdkAfterFailure() throws Exception
	{
		// Game 10002 uses pay type 1: StubPayA is tried first and StubPayB after it fails, while a
		// cancel from StubPayA ends the purchase there.
		startFrom("10002");
		assertEquals("FAILED coins", buy("coins"));
		assertTrue(logged("StubPayB", "makePurchase coins"));
		// Clearing the log lets the next assertions see only this purchase.
		ShadowLog.clear();
		sdk("StubPayA").answer = IAPCallBackType.CANCEL;
		assertEquals("CANCEL coins", buy("coins"));
		assertFalse(logged("StubPayB", "makePurchase"));
	}

	@Test
	public void payTypeTwoRunsEverySdk() throws Exception
	{
		startFrom("10003");
		assertEquals("FAILED coins", buy("coins"));
		// Under pay type 2 StubPayB is still called after StubPayA succeeds, and the purchase
		// answers SUCCESS although StubPayB fails.
		sdk("StubPayA").answer = IAPCallBackType.SUCCESS;
		ShadowLog.clear();
		assertEquals("SUCCESS coins", buy("coins"));
		assertTrue(logged("StubPayB", "makePurchase coins"));
	}

	@Test
	public void looksUpByProductID()
	{
		start();
		IAPHelper iap = IAPFactory.getIAPInstance();
		// productID is a public field that the look-ups read, so it is set directly here.
		iap.productID = "coins";
		assertEquals("consume", iap.getTypeByProductID());
		assertEquals("B001", iap.getPidByProductID());
		assertEquals("Coins", iap.getNameByProductID());
		assertEquals("100 coins", iap.getDescByProductID());
		assertEquals(300, iap.getPriceByProductID());
		// gems is in no billing config, so its strings read null and its price 0.
		iap.productID = "gems";
		assertNull(iap.getTypeByProductID());
		assertEquals(0, iap.getPriceByProductID());
	}

	@Test
	public void sendsPointStrategyToEngine()
	{
		start();
		ShadowLog.clear();
		// The arguments are position, clear, twice, show and percent, as the engine lines show: 2
		// picks unlock, and true, false, true, 45 become Clear 1, Twice 0, Show 1 and Percent 45.
		IAPFactory.getIAPInstance().SetIapStrategy(2, true, false, true, 45);
		assertTrue(logged("engine", "iapStrategy unlock_Clear 1"));
		assertTrue(logged("engine", "iapStrategy unlock_Twice 0"));
		assertTrue(logged("engine", "iapStrategy unlock_Show 1"));
		assertTrue(logged("engine", "iapStrategyPercent unlock_Percent 45"));
		ShadowLog.clear();
		// Position 3 matches no point, so nothing reaches the engine.
		IAPFactory.getIAPInstance().SetIapStrategy(3, true, true, true, 45);
		assertTrue(ShadowLog.getLogsForTag("engine").isEmpty());
	}

	@Test
	public void gameCallsReachPaySdks() throws Exception
	{
		start();
		// With StubPayB as the only default SDK, game calls reach it and not StubPayA;
		// setMusicEnabled also reaches the engine as music 1.
		IAPFactory.getIAPInstance().exitGame();
		IAPFactory.getIAPInstance().moreGame();
		IAPFactory.getIAPInstance().setMusicEnabled(true);
		assertTrue(logged("StubPayB", "exitGame"));
		assertTrue(logged("StubPayB", "moreGame"));
		assertTrue(logged("StubPayB", "setMusicEnabled true"));
		assertTrue(logged("engine", "setMusicEnabled music 1"));
		assertFalse(logged("StubPayA", "moreGame"));
	}

	@Test
	public void gameCallsReachEverySdkOfPayOrder() throws Exception
	{
		// Under game 10002's order, moreGame reaches both SDKs while exitGame reaches only
		// StubPayA.
		startFrom("10002");
		IAPFactory.getIAPInstance().moreGame();
		IAPFactory.getIAPInstance().exitGame();
		assertTrue(logged("StubPayA", "moreGame"));
		assertTrue(logged("StubPayB", "moreGame"));
		assertTrue(logged("StubPayA", "exitGame"));
		assertFalse(logged("StubPayB", "exitGame"));
	}
}
