/*
 * Loads one billing-point configuration file into SDK settings and a map of IAPPoint objects keyed
 * by position. The constructor opens the file from assets or from a directory named by GameInfo,
 * so GameInfo.init must run first. init runs the text through ShareBaseUtil.xorCode, parses it as
 * XML and copies the Config and Point attributes. Errors in opening or parsing are logged and
 * swallowed, which leaves the fields null and the map empty or partly filled. configFile stays
 * null only when opening the file throws.
 */
package net.zalnetix.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SDKConfig
{
	private String configFile;
	private String sdkId;
	private String className;
	private String appId;
	private String appKey;
	private String appChannelId;
	private String appChannelName;
	private boolean isDefault;	
	@SuppressLint("UseSparseArrays")
	private Map<Integer,IAPPoint> allPoint=new HashMap<Integer, IAPPoint>();
	public SDKConfig(String configFile)
	{
		try 
		{
			InputStream  inputStream;
			// The assets branch passes configFile unchanged, without ConfigFolder, while the file
			// branch builds ConfigPath/ConfigFolder/configFile.
			if(GameInfo.getInstance().ConfigPath=="")
			{
				inputStream=AssetsUtil.getInstance().readFile(configFile);
			}
			else
			{
				inputStream= new FileInputStream(GameInfo.getInstance().ConfigPath + "/"+GameInfo.getInstance().ConfigFolder+"/"+configFile);
			}
		    
			init(inputStream);	
			// Set after init, whose own errors are caught, so a parse failure still records the
			// name.
			this.configFile=configFile;
		} 
		catch (Exception e) 
		{
			Log.d("ZaltetiaLib", configFile+":读取计费点配置文件出错"+e.toString());
		}
		
	}
	
	private void  init(InputStream inputStream)
	{		
		
	    try 
	    {  
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();   
	    	// 禁止DOCTYPE声明，防止解析外部实体；解析器不支持该特性时忽略
	    	try
	    	{
	    		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    	}
	    	catch(ParserConfigurationException e)
	    	{
	    	}
	    	DocumentBuilder builder = factory.newDocumentBuilder();   
	        // The file text goes from stream to string, through xorCode, and back to a stream,
	        // because the DOM parser needs a stream.
	        String strValue=ShareBaseUtil.getInstance().streamConvertString(inputStream);  
	        strValue=ShareBaseUtil.getInstance().xorCode(strValue);
	        Document doc = builder.parse(ShareBaseUtil.getInstance().strConvertStream(strValue));   
	        Element root = doc.getDocumentElement();  
	          
	        // Each Config element overwrites the same fields, so the last one wins. A missing
	        // attribute reads as "", not null, and isdefault is true only for "1".
	        NodeList Configs = root.getElementsByTagName("Config");  
	        for (int i = 0; i < Configs.getLength(); i++)   
	        {  
	        	Element element =  (Element)Configs.item(i); 
	        	sdkId=element.getAttribute("sdkid");
	        	className=element.getAttribute("classname");
	        	appId=element.getAttribute("appid");
	        	appKey=element.getAttribute("appkey");
	        	appChannelId=element.getAttribute("channelid");
	        	appChannelName=element.getAttribute("channelname");
	        	isDefault=element.getAttribute("isdefault").equalsIgnoreCase("1");	           	  
	        }
	      
	        NodeList PayPoints = root.getElementsByTagName("Point");  
	        for (int i = 0; i < PayPoints.getLength(); i++)   
	        {  
	        	Element element =  (Element)PayPoints.item(i);
	        	IAPPoint p=new IAPPoint();
	        	// Position defaults to the 1-based element index. getAttribute returns "" for a
	        	// missing pos, parseInt then fails and the default stays, so a third Point without
	        	// pos gets 3.
	        	p.setPosition(i+1);
	        	if(element.getAttribute("pos")!=null)
	        	{
	        		try
	        		{
	        		   int pos = Integer.parseInt( element.getAttribute("pos"));
	        		   p.setPosition(pos);
	        		}
	        		catch(Exception e)
	        		{
	        			
	        		}
	        	}
	        	
	        	p.setSkuID(element.getAttribute("skuid"));	
	        	p.setName(element.getAttribute("name"));
	        	p.setProductID(element.getAttribute("productid"));
	        	p.setDesc(element.getAttribute("desc"));
	        	// Price falls back to 0 when the attribute is missing or not numeric.
	        	int _price=0;
	        	String attribute=element.getAttribute("price");
	        	try {
                    _price=Integer.parseInt(attribute);
                } catch (Exception e) {
                    Log.d("ZaltetiaLib","计费点配置文件中的price必须为数值型");
                }
	        	p.setPrice(_price);
	        	
	        	p.setType(element.getAttribute("type"));
	        	
	        	// These flags become true only for "true" in any case; a missing attribute reads
	        	// as "" and so gives false.
	        	if(element.getAttribute("isshow")!=null||element.getAttribute("isshow")!="")
	        	     p.setIsShow(element.getAttribute("isshow").equalsIgnoreCase("true"));
	        	if(element.getAttribute("isclear")!=null||element.getAttribute("isclear")!="")
	        	     p.setIsClear(element.getAttribute("isclear").equalsIgnoreCase("true"));
	        	
	        	if(element.getAttribute("istwice")!=null||element.getAttribute("istwice")!="")
	        	     p.setIsTwice(element.getAttribute("istwice").equalsIgnoreCase("true"));
	        	if(element.getAttribute("percent")!=null)
	        	{
	        		// A missing or non-numeric percent reads as "" or bad text, parseInt fails,
	        		// and the point gets 50.
	        		int _percent=50;
	        		String  attribute1 = element.getAttribute("percent");	        		
	        		try {
	                    _percent=Integer.parseInt(attribute1);
	                } catch (Exception e) {
	                    Log.d("ZaltetiaLib","计费点配置文件中的percent必须为数值型");
	                }
	        		p.setPercent(_percent);
	        	}
	        	
	        	// Points that share a position replace earlier ones, so only the last point with a
	        	// duplicate pos is kept.
	        	allPoint.put(p.getPosition(), p);
	        }	       
	    }  
	     catch (Exception e)  
	     {  
	    	 Log.e("ZaltetiaLib", "分析计费点配置文件出错"+e.toString()); 	 
	     }  
	}
	
	/**
	 * Returns 0 when sdkId is null or not a number, for example after a failed load.
	 */
	public int getSdkId() 
	{	int i=0;
		try 
	    {  
	    	i=Integer.parseInt(sdkId);
	    }
	    catch (Exception e)  
	    {
	    	  
	    }  
	     
		return i;		
	}
	
	public String getClassName() {
		return className;
	}
	

	public String getAppId() {
		return appId;
	}
	

	public String getAppKey() {
		return appKey;
	}
	
	public String getAppChannelId() {
		return appChannelId;
	}


	public String getAppChannelName() {
		return appChannelName;
	}


	public boolean getIsDefault() {
		return isDefault;
	}

	
	public Map<Integer, IAPPoint> getPoints()
	{		
		return allPoint;
	}

	public String getConfigFile() {
		return configFile;
	}

	
	
}
