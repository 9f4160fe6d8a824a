/*
 * Loads the name map once, on the first getInstance: it reads img_config.dat from assets,
 * xor-decodes the text with ShareBaseUtil and parses it as JSON. Later look-ups read only the
 * parsed object.
 */
package net.zalnetix.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps an image name to the asset file holding its coded image, from the coded name map
 * img_config.dat in assets.
 */
public class ImgConfig
{
	/**
	 * Starts empty, so a map that fails to parse leaves every look-up returning its own name.
	 */
	private JSONObject fileNames=new JSONObject();
	private static ImgConfig imgConfig;

	public static ImgConfig getInstance()
	{
		if(imgConfig==null)
		{
			imgConfig=new ImgConfig();
			imgConfig.init();
		}
		return imgConfig;
	}

	private void init()
	{
		// A missing file reads as "", which xorCode keeps as "" and JSONObject rejects, so the map
		// stays empty.
		String mapStr=ShareBaseUtil.getInstance().streamConvertString(AssetsUtil.getInstance().readFile("img_config.dat"));
		try
		{
			fileNames=new JSONObject(ShareBaseUtil.getInstance().xorCode(mapStr));
		}
		catch(JSONException e)
		{
			LogInfoUtil.printError("img_config.dat: "+e.toString());
		}
	}

	/**
	 * @return the asset file of the coded image, or name itself when the map lacks it
	 */
	public String getFileByName(String name)
	{
		return fileNames.optString(name,name);
	}
}
