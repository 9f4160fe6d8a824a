/*
 * Base for the Robolectric tests. Before each test it starts the strategy server once per JVM and
 * wipes the static state of the singletons and factories by reflection. start launches
 * MainActivity from the bundled assets; startFrom writes a coded gi_data.dat and copies of the
 * billing configs to a temporary folder and starts from there. Both then wait until a billing SDK
 * logs initSdk.
 */
package com.ms.hy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.ads.UnityAds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import net.zalnetix.factory.AdsFactory;
import net.zalnetix.factory.AnalysisFactory;
import net.zalnetix.factory.GameServiceFactory;
import net.zalnetix.factory.IAPFactory;
import net.zalnetix.interfaces.IAPInterface;
import net.zalnetix.stub.StrategyServer;
import net.zalnetix.util.ActivityUtil;
import net.zalnetix.util.AssetsUtil;
import net.zalnetix.util.ConfigUtil;
import net.zalnetix.util.GameInfo;
import net.zalnetix.util.IAPJsonUtil;
import net.zalnetix.util.ImgConfig;
import net.zalnetix.util.ManifestManagerUtil;
import net.zalnetix.util.PhoneInfoUtil;
import net.zalnetix.util.ShareBaseUtil;
import net.zalnetix.util.ZaltetiaLib;
import net.zaltetia.common.JNIHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as it starts itself, with the strategy-server stand-in serving, and gives each
 * test fresh singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	/**
	 * Static, so the server the first test starts stays up for all later tests in the JVM; it is
	 * never stopped here.
	 */
	private static Object server;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set only by start; tests that use startFrom have no controller.
	 */
	protected ActivityController<MainActivity> controller;

	/** Records the answer of a purchase. */
	protected static class Answer implements IAPInterface
	{
		/**
		 * Keeps only the latest answer, and null until a callback runs.
		 */
		String got;

		public void IAPSuccessCallBack(String productID) { got = "SUCCESS " + productID; }

		public void IAPFailCallBack(String productID) { got = "FAILED " + productID; }

		public void IAPCancelCallBack(String productID) { got = "CANCEL " + productID; }
	}

	@Before
	public void freshApp() throws Exception
	{
		// Starting only once avoids binding port 28080 twice.
		if (server == null)
		{
			server = StrategyServer.start(28080);
		}
		// Every class with static state that the app touches must be listed; one left out would
		// carry its state into the next test.
		for (Class<?> c : new Class<?>[] { ActivityUtil.class, AssetsUtil.class, ConfigUtil.class, GameInfo.class,
				IAPJsonUtil.class, ImgConfig.class, ManifestManagerUtil.class, PhoneInfoUtil.class, ShareBaseUtil.class,
				IAPFactory.class, AdsFactory.class, AnalysisFactory.class, GameServiceFactory.class, JNIHelper.class,
				UnityAds.class })
		{
			for (Field f : c.getDeclaredFields())
			{
				// Instance fields are skipped; only statics outlive a test.
				if (!Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				// Static maps, even final ones such as IAPFactory's helper cache, are cleared in
				// place. Other non-final statics become false if boolean and null otherwise, which
				// makes every lazy getInstance build again. Setting null on an int or other
				// non-boolean primitive would throw, so the listed classes must hold no such
				// static. Final non-map statics such as ShareBaseUtil's key are left alone.
				if (f.get(null) instanceof Map)
					((Map<?, ?>) f.get(null)).clear();
				else if (!Modifier.isFinal(f.getModifiers()))
					f.set(null, f.getType() == boolean.class ? (Object) false : null);
			}
		}
	}

	/** Launches MainActivity and waits until billing has set up its SDK adapters. */
	protected MainActivity start()
	{
		// setup runs create, start, postCreate, resume and visible, so the library init in
		// onCreate and the start and resume forwards all happen here.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		awaitBilling();
		return controller.get();
	}

	/** Starts from a folder on disk whose gi_data.dat has this game id and names no adapter. */
	protected MainActivity startFrom(String gameId) throws Exception
	{
		File dir = tmp.newFolder();
		// Names no ads or game-service class and an empty ANALYSIS_CLASS; the URL template queries
		// the local server on port 28080 with the app id and channel.
		String giData = "{\"GAME_ID\":\"" + gameId + "\",\"GAME_KEY\":\"k\",\"GAME_CHANNEL\":\"zt_disk\","
				+ "\"GAME_ISCPLUS\":false,\"ANALYSIS_CLASS\":\"\","
				+ "\"GAME_URL\":\"http://127.0.0.1:28080/strategy?appid=%s&channel=%s\"}";
		// The text is ASCII, so coding its chars and then taking UTF-8 bytes gives the same bytes
		// as coding each byte.
		Files.write(new File(dir, "gi_data.dat").toPath(),
				ShareBaseUtil.getInstance().xorCode(giData).getBytes(StandardCharsets.UTF_8));
		File configs = new File(dir, "sdk_config");
		configs.mkdir();
		for (String name : new String[] { "pay_a.xml", "pay_b.xml" })
		{
			// The paths are relative, so the tests must run with the module folder as the working
			// directory.
			Files.copy(new File("src/main/assets/sdk_config/" + name).toPath(), new File(configs, name).toPath());
		}
		// get() builds the activity without running onCreate, so the library is initialised once,
		// from the folder, by the call below.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		ZaltetiaLib.initZaltetiaLibrary(activity, activity.getPackageName(), "sdk_config", dir.getPath());
		awaitBilling();
		return activity;
	}

	private static void awaitBilling()
	{
		// Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each time so
		// that posted work runs, and returns once either billing SDK has logged initSdk.
		for (int i = 0; i < 400; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (logged("StubPayA", "initSdk") || logged("StubPayB", "initSdk"))
				return;
			try
			{
				Thread.sleep(25);
			}
			catch (InterruptedException e)
			{
				// An interrupt stops the wait and falls through to the failure.
				break;
			}
		}
		fail("billing did not set up its SDK adapters");
	}

	protected static boolean logged(String tag, String text)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// Matches by prefix, so "init" also matches "initSdk" under the same tag, and
			// "onActivityResult 7" matches longer messages.
			if (item.msg.startsWith(text))
				return true;
		}
		return false;
	}
}
