/*
 * Singleton keeping the package name set by InitConfig, which ManifestManagerUtil looks up and
 * ShareBaseUtil uses as the preferences file name; it is null before InitConfig. Also declares the
 * three purchase outcomes.
 */
package net.zalnetix.util;

/**
 * Keeps the package name that the manifest meta-data look-up and the preferences file use.
 */
public class ConfigUtil
{
	public enum IAPCallBackType
	{
		SUCCESS, FAILED, CANCEL
	}

	private String packageName;
	private static ConfigUtil configUtil;

	public static ConfigUtil getInstance()
	{
		if(configUtil==null)
		{
			configUtil=new ConfigUtil();
		}
		return configUtil;
	}

	public void InitConfig(String packageName)
	{
		this.packageName=packageName;
	}

	public String getPackageName()
	{
		return packageName;
	}
}
