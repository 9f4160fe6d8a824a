/*
 * Builds SDK adapters by reflection. newInstance loads a class by name and calls its no-argument
 * constructor, and the ads, analytics and game-service factories share it. getIAPInstance keeps
 * the one IAPHelperMX, while getIAPInstanceWithClassName keeps one helper per class name in a
 * static map.
 */
package net.zalnetix.factory;

import java.util.HashMap;
import java.util.Map;

import net.zalnetix.interfaces.IAPHelper;
import net.zalnetix.interfaces.IAPHelperMX;
import net.zalnetix.util.LogInfoUtil;

public class IAPFactory
{
	private static IAPHelperMX iapHelperMX;
	private static final Map<String, IAPHelper> iapHelpers = new HashMap<String, IAPHelper>();

	/**
	 * The app's one IAPHelperMX. The first call must come from the main thread, where its
	 * Handler is bound.
	 */
	public static IAPHelper getIAPInstance()
	{
		if (iapHelperMX == null)
		{
			iapHelperMX = new IAPHelperMX();
		}
		return iapHelperMX;
	}

	/**
	 * One billing SDK adapter per class name, as a billing config's classname gives it.
	 */
	public static IAPHelper getIAPInstanceWithClassName(String className)
	{
		IAPHelper helper = iapHelpers.get(className);
		if (helper == null)
		{
			helper = (IAPHelper) newInstance(className);
			if (helper != null)
			{
				// Only a created helper is cached, so a class name that fails is tried again on
				// each call.
				iapHelpers.put(className, helper);
			}
		}
		return helper;
	}

	/**
	 * @return a new instance of className, or null when none is named or it can't be loaded
	 */
	static Object newInstance(String className)
	{
		// An empty or null name gives null without logging, so an adapter left unnamed is not
		// reported as an error.
		if (className == null || className.length() == 0)
		{
			return null;
		}
		try
		{
			// A class without a no-argument constructor, an abstract class or a throwing
			// constructor all end in the catch; the cast to the wanted type is done by callers, so
			// a wrong type throws ClassCastException there.
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			LogInfoUtil.printError(className + ": " + e.toString());
			return null;
		}
	}
}
