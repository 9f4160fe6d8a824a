/*
 * Holds the game's configuration as public fields of a lazily created singleton, filled by init
 * from gi_data.dat. init reads that file from assets when no config path is given and from the
 * given directory otherwise. It runs the text through ShareBaseUtil.xorCode and parses the result
 * as JSON. A parse error or a missing required key raises IllegalStateException. SDKConfig later
 * reads ConfigPath and ConfigFolder to find its own files, so init must run before any SDKConfig
 * is built.
 */
package net.zalnetix.util;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfo
{
	 public String GAME_ID;
     public String GAME_KEY;
     public String GAME_CHANNEL;
     public boolean GAME_ISCPLUS;
     public String ANALYSIS_CLASS;
     public String ADS_CLASS;
     public String GS_CLASS;
     public String GAME_URL;
     public String UID;
     public String TID;
     public String EXT1;
     public String EXT2;
     public String EXT3;
     

     
     public ArrayList<String> smsSdkList;    
     public String ConfigFolder;
     public String ConfigPath;//sdk_config存放路径，默认在assets下
    
     /**
      * Shared instance, created empty by getInstance; its fields stay null until init runs.
      */
     private static GameInfo gameInfo=null;
     
     public static GameInfo getInstance()
     {
    	 if(gameInfo==null)
    	 {
    		 gameInfo=new GameInfo();
    	 }
    	 return gameInfo;
     }
     
     /**
      * 初始化GameInfo对象
      * @param ConfigFolderStr 配置文件夹名
      * @param ConfigPathStr gi_data.dat存放路径，为空时从assets下读取
      * @throws IllegalStateException when gi_data.dat is missing, can't be parsed or lacks a required key
      */
     public void init(String ConfigFolderStr,String ConfigPathStr)
     {
    	 InputStream gidatain=null;
    	 
    	 ConfigFolder=ConfigFolderStr;
    	 ConfigPath=ConfigPathStr;
    	 
    	 // With no path the file comes from assets through AssetsUtil; otherwise it is opened as
    	 // ConfigPath + "/gi_data.dat".
    	 if(ConfigPath==null||ConfigPath=="")
    	 {
    		 gidatain=AssetsUtil.getInstance().readFile("gi_data.dat");
    	 }
    	 else
    	 {
    		 try {
    			// A failed open is only logged, which leaves gidatain null for the conversion
    			// below.
    			gidatain = new FileInputStream(ConfigPath + "/gi_data.dat");
			} catch (Exception e) {
			 Log.e("读取gidataError",e.toString());
			}
    	 }
    	 
    	
    	 
    	 String gidataStr =ShareBaseUtil.getInstance().streamConvertString(gidatain);
    	 gidataStr=ShareBaseUtil.getInstance().xorCode(gidataStr);	    	
    	 try {
 			JSONObject CfgJson = new JSONObject(gidataStr);
 			this.GAME_ID=CfgJson.getString("GAME_ID");
 			this.GAME_KEY=CfgJson.getString("GAME_KEY");
 			this.GAME_CHANNEL=CfgJson.getString("GAME_CHANNEL");
 			// A channel that doesn't match the zt_ pattern is treated as a manifest meta-data key
 			// and replaced by its value; "zt_abc12" is kept as is, while "CHANNEL" is looked up.
 			if(!isChannelName(this.GAME_CHANNEL))
 			         this.GAME_CHANNEL=ManifestManagerUtil.getInstance().getMetaData(this.GAME_CHANNEL).toString();
 			this.GAME_ISCPLUS=CfgJson.getBoolean("GAME_ISCPLUS");
 			this.ANALYSIS_CLASS=CfgJson.getString("ANALYSIS_CLASS");
 			// optString gives "" when the key is absent, so these two are optional, unlike the
 			// getString fields.
 			this.ADS_CLASS=CfgJson.optString("ADS_CLASS");
 			this.GS_CLASS=CfgJson.optString("GS_CLASS");
 			this.GAME_URL=CfgJson.getString("GAME_URL");
 			
 			// These keys are read as a group: the first missing one skips the rest, parseSmsSdk
 			// included, and only logs a hint, so smsSdkList can stay unset.
 			try
 			{
 			UID=CfgJson.getString("UID");
 			TID=CfgJson.getString("TID");
 			EXT1=CfgJson.getString("EXT1");
 			EXT2=CfgJson.getString("EXT2");
 			EXT3=CfgJson.getString("EXT3");
 			parseSmsSdk(EXT3);
 			}
 			catch(Exception e)
 			{
 				Log.d("info","please update gi_data!");
 			}
		    } 
    	 catch (JSONException e)
		    {
			// Turns the checked JSON error into an unchecked one and keeps the cause.
			throw new IllegalStateException("gi_data.dat: "+e.toString(),e);
		    }
     } 
     
    private boolean isChannelName(String channel) {
		// Matches "zt_", then any letters or underscores, then any digits to the end; "zt_" alone
		// matches, but "zt_12a" does not.
		String regEx="^zt_[a-zA-Z_]{0,}[0-9]{0,}$";
		Pattern r=Pattern.compile(regEx);
		Matcher m=r.matcher(channel);
		return m.matches();
	}
    
	/**
	 * EXT3 is a comma-separated list, so "a,b" gives ["a","b"]. A null or empty value leaves an empty list.
	 */
	private void parseSmsSdk(String mEXT3) {
		// A new list is made on each call, and split drops trailing empty parts, so "a,b," also
		// gives ["a","b"].
		smsSdkList = new ArrayList<String>();
		if ("".equals(mEXT3)||mEXT3==null)
			return;
		String[] strings = mEXT3.split(",");
		for (int i = 0; i < strings.length; i++) {
			smsSdkList.add(strings[i]);
		}
	}
    
}
