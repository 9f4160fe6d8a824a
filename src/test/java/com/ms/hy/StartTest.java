/*
 * Checks start-up from the bundled assets and from a folder on disk, the failure when a folder has
 * no gi_data.dat, the asset readers, and the phone-information readers against Robolectric's
 * telephony shadow.
 */
package com.ms.hy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import net.zalnetix.factory.IAPFactory;
import net.zalnetix.util.AssetsUtil;
import net.zalnetix.util.GameInfo;
import net.zalnetix.util.PhoneInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class StartTest extends AppTestBase
{
	@Test
	public void startsFromAssets()
	{
		start();
		GameInfo info = GameInfo.getInstance();
		assertEquals("10001", info.GAME_ID);
		// APP_CHANNEL is not of the zt_ form, so the manifest's meta-data value replaces it.
		assertEquals("store", info.GAME_CHANNEL);
		// The asset game lists two sms SDKs, and its two billing configs give two SDK instances.
		assertTrue(info.GAME_ISCPLUS);
		assertEquals(Arrays.asList("sms_a", "sms_b"), info.smsSdkList);
		assertEquals(2, IAPFactory.getIAPInstance().sdkInstances.size());
	}

	@Test
	public void startsFromFolderOnDisk() throws Exception
	{
		startFrom("10004");
		GameInfo info = GameInfo.getInstance();
		assertEquals("10004", info.GAME_ID);
		// zt_disk is kept because it already has the zt_ form.
		assertEquals("zt_disk", info.GAME_CHANNEL);
		assertNull(info.smsSdkList);
		// From a folder the config file is the bare name, without the sdk_config/ prefix, and
		// there is no sms list.
		assertEquals("pay_a.xml", IAPFactory.getIAPInstance().defaultSdk.getConfigFile());
		assertEquals(2, IAPFactory.getIAPInstance().sdkInstances.size());
	}

	@Test
	public void folderWithoutGiDataFails()
	{
		// The temporary root holds no gi_data.dat, so init throws and GAME_ID and GAME_URL stay at
		// the null the base class reset them to.
		assertThrows(IllegalStateException.class, () -> GameInfo.getInstance().init("sdk_config", tmp.getRoot().getPath()));
		assertNull(GameInfo.getInstance().GAME_ID);
		assertNull(GameInfo.getInstance().GAME_URL);
	}

	@Test
	public void readsAssets()
	{
		start();
		AssetsUtil assets = AssetsUtil.getInstance();
		assertNotNull(assets.readFile("gi_data.dat"));
		// A missing asset gives null from readFile but "" from getAssetFileWithFileName.
		assertNull(assets.readFile("missing.dat"));
		assertTrue(assets.getAssetFileWithFileName("sdk_config/pay_a.xml").length() > 0);
		assertEquals("", assets.getAssetFileWithFileName("missing.dat"));
		// Each name comes back with its folder prefix.
		assertArrayEquals(new String[] { "sdk_config/pay_a.xml", "sdk_config/pay_b.xml" },
				assets.GetAssetFilesName("sdk_config"));
		assertEquals(16, assets.GetImageFromAsset("img/plain.png").getWidth());
		assertNull(assets.GetImageFromAsset("img/missing.png"));
		// Takes a bare image name, unlike GetImageFromAsset's asset path; both give null when
		// nothing is found.
		Bitmap decoded = assets.GetImageFromAssetWithDecode("logo.png");
		assertEquals(24, decoded.getWidth());
		assertNull(assets.GetImageFromAssetWithDecode("missing.png"));
		assertNotNull(assets.GetTypeFaceFormAsset("fonts/DejaVuSansMono-Oblique.ttf"));
	}

	@Test
	public void readsPhoneInfo()
	{
		MainActivity activity = start();
		// READ_PHONE_STATE must be granted before the readers run; the shadow values below replace
		// the device's.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("860000000000001");
		phone.setSubscriberId("460011234567890");
		phone.setLine1Number("13800000000");
		phone.setSimSerialNumber("8986000000");
		PhoneInfoUtil info = PhoneInfoUtil.getInstance();
		assertEquals("860000000000001", info.getTelIMEI());
		assertEquals("460011234567890", info.getIMSI());
		assertEquals("13800000000", info.getNativePhoneNumber());
		// The SDK version comes back as a string.
		assertEquals("35", info.getSDKVersion());
		assertNotNull(info.getPhoneType());
		assertNotNull(info.getOsVersion());
		// The provider name follows the subscriber ID; the second ID below gives "-1".
		assertEquals("中国联通", info.getProvidersName());
		assertTrue(info.hasSimCard());
		phone.setSubscriberId("310260000000000");
		// An empty SIM serial makes hasSimCard false.
		phone.setSimSerialNumber("");
		assertEquals("-1", info.getProvidersName());
		assertFalse(info.hasSimCard());
	}
}
