/*
 * Singleton that parses the strategy answer and keeps its pay type, SDK ids and points for later
 * reads. init resets accessResult and the points first, so a refused or unparsable answer leaves
 * access false. payType, sdkID and sdkIdString are never reset, so after a refusal they keep
 * whatever earlier parses set.
 */
package net.zalnetix.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the billing-strategy server's answer, e.g.
 * {"access":true,"paytype":1,"sdk":[2,1],"points":[{"pos":1,"isclear":true,"isshow":true,"istwice":false,"percent":30}]}.
 * The first sdk id is the default SDK; text that does not parse gives an access result of false.
 */
public class IAPJsonUtil
{
	private boolean accessResult;
	private int payType;
	private int sdkID;
	private String sdkIdString="";
	/**
	 * The lint hint is silenced so the points can stay a Map keyed by boxed Integer positions.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer,IAPPoint> points=new HashMap<Integer, IAPPoint>();
	private static IAPJsonUtil iapJsonUtil;

	public static IAPJsonUtil getInstance()
	{
		if(iapJsonUtil==null)
		{
			iapJsonUtil=new IAPJsonUtil();
		}
		return iapJsonUtil;
	}

	public void init(String result)
	{
		accessResult=false;
		points.clear();
		try
		{
			JSONObject json=new JSONObject(result);
			if(!json.getBoolean("access"))
			{
				return;
			}
			payType=json.getInt("paytype");
			JSONArray sdk=json.getJSONArray("sdk");
			// An empty sdk array makes getInt(0) throw JSONException, so the answer is refused; by
			// then payType has already been overwritten.
			sdkID=sdk.getInt(0);
			// join separates the ids with commas, so [2,1] becomes "2,1".
			sdkIdString=sdk.join(",");
			JSONArray ps=json.getJSONArray("points");
			for(int i=0;i<ps.length();i++)
			{
				JSONObject p=ps.getJSONObject(i);
				IAPPoint point=new IAPPoint();
				point.setPosition(p.getInt("pos"));
				point.setIsClear(p.getBoolean("isclear"));
				point.setIsShow(p.getBoolean("isshow"));
				point.setIsTwice(p.getBoolean("istwice"));
				point.setPercent(p.getInt("percent"));
				// Points are keyed by pos, so a repeated pos keeps only the last entry.
				points.put(point.getPosition(),point);
			}
			// accessResult turns true only after every point has parsed; a missing key throws
			// first, which refuses the answer, though the points already put stay in the map.
			accessResult=true;
		}
		catch(JSONException e)
		{
			LogInfoUtil.printError("strategy: "+e.toString());
		}
	}

	public boolean getAccessResult() { return accessResult; }

	public int getPayType() { return payType; }

	public int getSdkID() { return sdkID; }

	public String getSdkIdString() { return sdkIdString; }

	/**
	 * Returns the live map, which the next init clears.
	 */
	public Map<Integer,IAPPoint> getPoints() { return points; }
}
