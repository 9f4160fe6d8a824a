/*
 * Stream helpers that read a stream as UTF-8 text, xor-code text or bytes with a repeating key,
 * and store per-product strategy values in SharedPreferences named after ConfigUtil's package
 * name, under keys such as coins_Twice. The preference calls need ActivityUtil and ConfigUtil
 * initialised.
 */
package net.zalnetix.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream helpers, the xor coding of the config files and coded images, and each billing point's
 * strategy kept in the app's SharedPreferences.
 */
public class ShareBaseUtil
{
	// The same key codes and decodes: xorCode of a plain file gives the coded file.
	private static final String XOR_KEY="ms.hy#2026";
	private static ShareBaseUtil shareBaseUtil;

	public static ShareBaseUtil getInstance()
	{
		if(shareBaseUtil==null)
		{
			shareBaseUtil=new ShareBaseUtil();
		}
		return shareBaseUtil;
	}

	/**
	 * @return the stream's text as UTF-8, or "" for a null or unreadable stream
	 */
	public String streamConvertString(InputStream in)
	{
		if(in==null)
		{
			return "";
		}
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		// try(in) closes the caller's stream on every path, so it cannot be read again after this
		// call.
		try(in)
		{
			byte[] buffer=new byte[4096];
			// Reads in 4096-byte chunks until read gives -1; the bytes are decoded only at the
			// end, so a multi-byte character split across two chunks stays whole.
			for(int n;(n=in.read(buffer))!=-1;)
			{
				out.write(buffer,0,n);
			}
		}
		catch(IOException e)
		{
			LogInfoUtil.printError(e.toString());
			// A read error drops what was read and gives "", the same as a null stream.
			return "";
		}
		return new String(out.toByteArray(),StandardCharsets.UTF_8);
	}

	public InputStream strConvertStream(String str)
	{
		return new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
	}

	public String xorCode(String str)
	{
		// Works on chars, not bytes: char i is xored with key char i mod 10, so char 12 uses key
		// char 2. Coding twice gives the input back. For ASCII text the result matches the byte
		// form below, since each char is one UTF-8 byte and xor of two ASCII values stays ASCII.
		char[] chars=str.toCharArray();
		for(int i=0;i<chars.length;i++)
		{
			chars[i]^=XOR_KEY.charAt(i%XOR_KEY.length());
		}
		return new String(chars);
	}

	public List<Byte> xorCode(InputStream in) throws IOException
	{
		List<Byte> bytes=new ArrayList<Byte>();
		try(in)
		{
			// b is 0 to 255 and the key chars are ASCII, so the xor only touches the low byte; the
			// stream is closed at the end, and an IOException reaches the caller after closing.
			for(int b,i=0;(b=in.read())!=-1;i++)
			{
				bytes.add((byte)(b^XOR_KEY.charAt(i%XOR_KEY.length())));
			}
		}
		return bytes;
	}

	private SharedPreferences getPreferences()
	{
		// Throws NullPointerException while ActivityUtil holds no activity.
		return ActivityUtil.getInstance().getAppActivity()
				.getSharedPreferences(ConfigUtil.getInstance().getPackageName(),Context.MODE_PRIVATE);
	}

	public void setIsClearWithIap(String productID,boolean isClear)
	{
		// apply writes to disk in the background, but reads through the same preferences see the
		// new value at once.
		getPreferences().edit().putBoolean(productID+"_Clear",isClear).apply();
	}

	public void setIsShowWithIAP(String productID,boolean isShow)
	{
		getPreferences().edit().putBoolean(productID+"_Show",isShow).apply();
	}

	public void setIsTwiceWithIap(String productID,boolean isTwice)
	{
		getPreferences().edit().putBoolean(productID+"_Twice",isTwice).apply();
	}

	public void setPercentWithIAP(String productID,int percent)
	{
		getPreferences().edit().putInt(productID+"_Percent",percent).apply();
	}

	public boolean getIsTwiceWithIap(String productID)
	{
		// A product with no stored flag reads false.
		return getPreferences().getBoolean(productID+"_Twice",false);
	}
}
