/*
 * Loads files from the app's assets through one AssetManager, taken from the activity that
 * ActivityUtil holds, and returns them as raw streams, joined text, bitmaps, typefaces or path
 * listings. The instance is built lazily by getInstance. Its init reads the activity once and
 * keeps the manager for every later call, so ActivityUtil must already hold an activity. The
 * stream, text, listing and plain bitmap readers catch a failed open, print it and return null, or
 * an empty string for text. GetImageFromAssetWithDecode first maps the name through ImgConfig and
 * runs the bytes through ShareBaseUtil.xorCode before decoding.
 */
package net.zalnetix.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AssetsUtil 
{
	private AssetManager assetManager;
	private static AssetsUtil assetsUtil;
	
	/**
	 * Creates the instance on the first call and runs init at once, so ActivityUtil must have an
	 * activity by then; later calls reuse the same manager.
	 */
	public static AssetsUtil getInstance()
	{
		if(assetsUtil==null)
		{
			assetsUtil = new AssetsUtil();
			assetsUtil.init();
		}
		return assetsUtil;
	}
	
	private void init()
	{
		assetManager = ActivityUtil.getInstance().getAppActivity().getAssets();
	}
	
	/**
	 * The caller owns the returned stream and must close it; a failed open prints the trace and
	 * yields null.
	 */
	public InputStream readFile(String fileNameStr)
	{
		InputStream in = null;
		try{
			in=assetManager.open(fileNameStr);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return in;
	}
	
	public String getAssetFileWithFileName(String fileNameStr)
	{
	    String resultStr="";
	    // Both readers are closed by try-with-resources; InputStreamReader here uses the platform
	    // default charset.
	    try (InputStreamReader inputReader = new InputStreamReader(assetManager.open(fileNameStr) );
	    	BufferedReader bufReader = new BufferedReader(inputReader))
	    {
	    	String line="";
	    	// Lines are joined with no separator, so a file with lines "a" and "b" gives "ab"; any
	    	// failure throws away partial text and returns "".
	    	while(( line = bufReader.readLine()) != null)
	    	{
	    		resultStr += line;
	    	}
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    	resultStr="";
	    }
	    return resultStr;
	}
	
	/**
	 * Each entry gets the folder prefix, so listing "img" that holds a.png gives "img/a.png"; on
	 * IOException null is returned.
	 */
	public String[] GetAssetFilesName(String namePath)
    {
    	String[] files=null;
        try {  
        	files=  assetManager.list(namePath);
        	for(int i = 0 ; i < files.length ; i++)
        		files[i] = namePath + "/" + files[i] ;
        }
        catch(IOException e) {
            LogInfoUtil.print(e.toString());
        }
        return files;
    }
    
    public Bitmap GetImageFromAsset(String name)
    {
        Bitmap bt = null;
        try (InputStream iStream =assetManager.open(name))
        {
            // decodeStream returns null for data it cannot decode, so a null result means either a
            // failed open or undecodable bytes.
            bt = BitmapFactory.decodeStream(iStream);
        } catch (IOException e)
        {
        	LogInfoUtil.print(e.toString());
        }
        return bt;
    }
    
    
    /**
     * 使用自定义解密算法解密Asset资源文件 
     * @param fileName 需要加载的图片文件名 如：cc.png
     * @return  成功返回Bitmap对象，失败返回null
     */
    public Bitmap GetImageFromAssetWithDecode(String fileName)
    {
        Bitmap bitmap = null;
        Log.e("fileName", fileName);
        // The requested name is replaced by ImgConfig's mapping before opening; both names are
        // logged for tracing.
        fileName =ImgConfig.getInstance().getFileByName(fileName);
        
        Log.e("realFile", fileName);
        try {
            //通过assets目录打开想应的文件流   
            InputStream is = assetManager.open(fileName);
           //解密文件成功返回Bitmap对象  失败为null  
            List<Byte> btlist = ShareBaseUtil.getInstance().xorCode(is);  
            // Copies the List<Byte> into a primitive array because decodeByteArray needs byte[];
            // each element is unboxed.
            byte[] barr =  new byte[btlist.size()];
            for(int i=0;i<barr.length;i++)
            {
            	barr[i]=btlist.get(i);
            }
            bitmap = BitmapFactory.decodeByteArray(barr,0,barr.length);  
            System.out.println(bitmap);           
        } catch (IOException e) {  
            // Only IOException is caught, and bitmap stays null in that case.
            e.printStackTrace();  
        }         
        return bitmap;  
    }

    
    public Typeface GetTypeFaceFormAsset(String filePath)
    {
    	// Unlike the other readers, this one has no exception handling, so a failure reaches the
    	// caller.
    	return Typeface.createFromAsset( assetManager ,filePath); 
    	
    }
}
