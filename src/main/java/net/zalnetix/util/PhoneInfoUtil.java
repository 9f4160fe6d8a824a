/*
 * Reads device and SIM details through one TelephonyManager, which is fetched from ActivityUtil's
 * activity when the lazy singleton is first built, and reads model and version fields from Build.
 * Each getter starts from the string "-1", keeps it when the call throws, and logs the error
 * through LogInfoUtil. A call that returns null without throwing passes that null through.
 * hasSimCard has no such guard.
 */
package net.zalnetix.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneInfoUtil
{
	private TelephonyManager telephonyManager;
	private static PhoneInfoUtil phoneInfoUtil;
	
	/**
	 * The first call needs ActivityUtil to hold an activity, since init fetches the telephony
	 * service from it.
	 */
	public static PhoneInfoUtil getInstance()
	{
		if(phoneInfoUtil==null)
		{
			phoneInfoUtil = new PhoneInfoUtil();
			phoneInfoUtil.init();
		}
		return phoneInfoUtil;
	}
	
	private void init()
	{
		telephonyManager = (TelephonyManager) ActivityUtil.getInstance().getAppActivity().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 
	 * @return 成功返回IMEI，失败返回-1
	 */
	public String getTelIMEI() {
		String result = "-1";
		try {
			// Without the phone-state permission these telephony calls throw SecurityException,
			// which ends in the "-1" result.
			result = telephonyManager.getDeviceId();
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return result;
	}
	/**
	 * 
	 * @return 成功返回IMSI，失败返回-1
	 */
	public String getIMSI() {
		String result = "-1";
		try {
			result = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return result;
	}

	/**
	 *  
	 * @return 成功返回手机号码，失败返回-1
	 */
	public String getNativePhoneNumber() {
		String NativePhoneNumber = "-1";
		try {
			NativePhoneNumber = telephonyManager.getLine1Number();
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return NativePhoneNumber;
	}
	
	/**
	 * 
	 * @return 成功返回手机型号，失败返回-1
	 */
	public String getPhoneType() {
		String phoneType = "-1";
		try {
			phoneType = Build.MODEL;
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return phoneType;
	}
	/**
	 *  
	 * @return 成功返回SDK版本，失败返回-1
	 */
	public String getSDKVersion() {
		String sdkVersion = "-1";
		try {
			// Build.VERSION.SDK is the API level in string form.
			sdkVersion = Build.VERSION.SDK;
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return sdkVersion;
	}
	/**
	 * 
	 * @return 成功返回系统版本号，失败返回-1
	 */
	public String getOsVersion() {
		String osVersion = "-1";
		try {
			osVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			LogInfoUtil.printError(e.toString());
		}
		return osVersion;
	}
	
	/**
	 *  
	 * @return 成功返回运营商名字，失败返回-1
	 */
	public String getProvidersName() 
	{
        String ProvidersName = "-1";
        try {
                // Only four IMSI prefixes map to fixed names. Any other prefix keeps "-1", and a
                // null IMSI throws NullPointerException inside the try, which also gives "-1".
                String IMSI = telephonyManager.getSubscriberId();
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) 
                {
                        ProvidersName = "中国移动";
                } else if (IMSI.startsWith("46001")) 
                {
                        ProvidersName = "中国联通";
                } else if (IMSI.startsWith("46003")) 
                {
                        ProvidersName = "中国电信";
                }
                
        } catch (Exception e) {
                LogInfoUtil.printError(e.toString());
        }
        return ProvidersName;
	}
	
	public boolean hasSimCard() {

        boolean noSimCard = false;

        // A null or empty SIM serial counts as no card; an exception from this call is not caught
        // and reaches the caller.
        String simSer =  telephonyManager.getSimSerialNumber();

        if (simSer == null || simSer.equals(""))

              noSimCard = true;

        return !noSimCard;

 }
	
}
