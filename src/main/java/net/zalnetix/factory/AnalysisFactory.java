/*
 * Lazily creates and caches the analytics adapter named by ANALYSIS_CLASS; while that name is
 * empty or fails to load, every call gets null and tries again.
 */
package net.zalnetix.factory;

import net.zalnetix.interfaces.IAnalysis;
import net.zalnetix.util.GameInfo;

public class AnalysisFactory
{
	private static IAnalysis analysis;

	/**
	 * @return the analytics adapter that gi_data.dat's ANALYSIS_CLASS names, or null
	 */
	public static IAnalysis getInstance()
	{
		if (analysis == null)
		{
			analysis = (IAnalysis) IAPFactory.newInstance(GameInfo.getInstance().ANALYSIS_CLASS);
		}
		return analysis;
	}
}
