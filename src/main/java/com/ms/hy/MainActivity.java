/*
 * Hosts the game. It loads its native library when the class loads, then forwards each lifecycle
 * step and each activity result to ZaltetiaLib, always after the matching super call.
 * initZaltetiaLibrary in onCreate is the first forward and the only one given the activity, its
 * package name and the sdk_config folder name.
 */
package com.ms.hy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.zalnetix.util.ZaltetiaLib;

public class MainActivity extends Activity
{
	/**
	 * A static block runs once, when the class is loaded, so the native library is in place before
	 * onCreate.
	 */
	static
	{
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ZaltetiaLib.initZaltetiaLibrary(this, getPackageName(), "sdk_config");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ZaltetiaLib.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ZaltetiaLib.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ZaltetiaLib.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ZaltetiaLib.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ZaltetiaLib.onDestory();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ZaltetiaLib.onActivityResult(requestCode, resultCode, data);
	}
}
