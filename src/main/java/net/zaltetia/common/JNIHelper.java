/*
 * Lazily creates one shared helper whose ad method shows a Unity Ads ad on the app's activity only
 * when the SDK reports one ready, returning whether it did.
 */
package net.zaltetia.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.unity3d.ads.UnityAds;

import net.zalnetix.util.ActivityUtil;

public class JNIHelper implements SensorEventListener {
	public static JNIHelper _jniHelper = null;

	/**
	 * The helper is created on the first call and reused after that, and it is typed as Object, so
	 * callers must cast it.
	 */
	public static Object getInstance() {
		if (_jniHelper == null)
			_jniHelper = new JNIHelper();
		return _jniHelper;
	}

	// 显示广告
	public boolean showInterstitialAD(int isclose){
		boolean isShown=false;
		// When no ad is ready, nothing is shown and false is returned.
		if (UnityAds.isReady()) {
		    // 当广告准备好的时候可以显示

		    Log.e("ads", "播放广告");
		    UnityAds.show(ActivityUtil.getInstance().getAppActivity());
		    isShown=true;
		} else {
			Log.e("ads", "不能播放广告");
			isShown=false;
		}
		return isShown;
	}
	// 提交分数

	public void submitScore(int score) {	
	}

	// 隐藏广告
	public void hideBanner() {

	}

	// 显示广告
	public void showBanner() {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

}
