/*
 * Lazily creates and caches the game-service adapter named by GS_CLASS; while no class is named or
 * it fails to load, every call returns null and retries the look-up.
 */
package net.zalnetix.factory;

import net.zalnetix.interfaces.IGameService;
import net.zalnetix.util.GameInfo;

public class GameServiceFactory
{
	private static IGameService gameService;

	/**
	 * @return the game-service adapter that gi_data.dat's GS_CLASS names, or null
	 */
	public static IGameService getGSInstance()
	{
		if (gameService == null)
		{
			gameService = (IGameService) IAPFactory.newInstance(GameInfo.getInstance().GS_CLASS);
		}
		return gameService;
	}
}
