/*
 * Reads manifest meta-data through the shared Activity's PackageManager for the package name
 * ConfigUtil holds, so ActivityUtil and ConfigUtil must be initialised first.
 */
package net.zalnetix.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads meta-data values from the app's manifest.
 */
public class ManifestManagerUtil
{
	private static ManifestManagerUtil manifestManagerUtil;

	public static ManifestManagerUtil getInstance()
	{
		if(manifestManagerUtil==null)
		{
			manifestManagerUtil=new ManifestManagerUtil();
		}
		return manifestManagerUtil;
	}

	/**
	 * @return the meta-data value of key, or null when the manifest has none
	 */
	public Object getMetaData(String key)
	{
		Object value=null;
		try
		{
			// Any failure (no activity yet, an unknown package, or a manifest without meta-data,
			// where metaData is null) is caught below, logged, and gives null.
			ApplicationInfo info=ActivityUtil.getInstance().getAppActivity().getPackageManager()
					.getApplicationInfo(ConfigUtil.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			value=info.metaData.get(key);
		}
		catch(Exception e)
		{
			LogInfoUtil.printError(e.toString());
		}
		return value;
	}
}
