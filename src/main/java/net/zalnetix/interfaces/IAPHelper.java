package net.zalnetix.interfaces;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.zalnetix.util.ActivityUtil;
import net.zalnetix.util.AssetsUtil;
import net.zalnetix.util.ConfigUtil.IAPCallBackType;
import net.zalnetix.util.GameInfo;
import net.zalnetix.util.IAPPoint;
import net.zalnetix.util.SDKConfig;

public class IAPHelper {

	// 支付通道
	public int paySdkNo = 4;
	// 默认sdk配置
	public SDKConfig defaultSdk;
	// 可用sdk的实例集合
	@SuppressLint("UseSparseArrays")
	public Map<Integer, SDKConfig> sdkInstances = new HashMap<Integer, SDKConfig>();
	// 产品ID
	public String productID;
	public IAPInterface iapi;
	public String GameChannel;
	public String GameId;
	public String GameAppey;

	public IAPHelper() {
		defaultSdk = null;
	}

	public void makePurchase(String _productID, IAPInterface _iapi) {
		this.productID = _productID;
		this.iapi = _iapi;

	}

	public void buyProduct() {
	}

	public void initSdk(String configPath) {
		try {
			String[] fileNames = null;
			if (GameInfo.getInstance().ConfigPath == "") {
				fileNames = AssetsUtil.getInstance().GetAssetFilesName(
						GameInfo.getInstance().ConfigFolder);
			} else {
				File dir = new File(GameInfo.getInstance().ConfigPath + "/"
						+ GameInfo.getInstance().ConfigFolder);
				fileNames = dir.list();

			}
			init(fileNames);
		} catch (Exception e) {
			Log.e("iap init", "计费初始化错误：读取计费点配文件出错！");
		}
	}

	private void init(String[] files) {
		GameChannel = GameInfo.getInstance().GAME_CHANNEL;
		GameId = GameInfo.getInstance().GAME_ID;
		this.sdkInstances.clear();
		SDKConfig sdkConfig;
		for (int i = 0; i < files.length; i++) {
			sdkConfig = new SDKConfig(files[i]);
			this.sdkInstances.put(i, sdkConfig);
			Log.e(sdkConfig.getClassName(),
					String.valueOf(sdkConfig.getIsDefault()));
			if (sdkConfig.getIsDefault()) {
				paySdkNo = sdkConfig.getSdkId();
				this.defaultSdk = sdkConfig;
			}
		}
		if (this.sdkInstances.size() <= 0) {
			ActivityUtil.getInstance().showToastText("未配置计费点配置，实例化失败");
		}
		if (this.sdkInstances.size() == 1) {
			defaultSdk = this.sdkInstances.get(0);
			paySdkNo = defaultSdk.getSdkId();
		}
	}

	public void onActivityResult(int request, int response, Intent data) {
	}

	public void onResume() {
	}

	public void onDestory() {

	}

	public void onPause() {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void exitGame() {
	}

	public void moreGame() {

	}

	public void onNewIntent() {

	}

	public native void setMusicEnabled(boolean isMusicEnabled);

	public native void iapStrategy(String uniqueKey, int iapStrategy);

	public native void iapStrategyPercent(String uniqueKey, int percent);

	public native void buyProductOKCallBack(String productID);

	public native void buyProductFailCallBack(String productID);

	public native void buyProductCancelCallBack(String productID);

	public void makePurchaseCallBack(IAPCallBackType callBackType) {
		switch (callBackType) {
		case SUCCESS:

			if (this.iapi == null) {
				buyProductOKCallBack(this.productID);
			} else
				iapi.IAPSuccessCallBack(productID);
			break;
		case FAILED:
			if (this.iapi == null) {
				buyProductFailCallBack(this.productID);
			} else
				iapi.IAPFailCallBack(productID);
			break;
		default:
			if (this.iapi == null) {
				buyProductCancelCallBack(this.productID);
			} else
				iapi.IAPCancelCallBack(productID);
		}
	}

	public void SetIapStrategy(int num, Boolean isClear, Boolean isTwice,
			Boolean isShow, int percent) {
		if (this.defaultSdk.getPoints().size() >= num) {
			iapStrategy(this.defaultSdk.getPoints().get(num).getProductID()
					+ "_Clear", (isClear) ? 1 : 0);
			iapStrategy(this.defaultSdk.getPoints().get(num).getProductID()
					+ "_Twice", (isTwice) ? 1 : 0);
			iapStrategy(this.defaultSdk.getPoints().get(num).getProductID()
					+ "_Show", (isShow) ? 1 : 0);
			iapStrategyPercent(this.defaultSdk.getPoints().get(num)
					.getProductID() + "_Percent", percent);
		}
	}

	/**
	 * 根据产品Id查找计费点类别
	 * 
	 * @return iType
	 */
	public String getTypeByProductID() {
		String iType = null;
		IAPPoint point;
		for (int i = 1; i <= this.defaultSdk.getPoints().size(); i++) {
			point = this.defaultSdk.getPoints().get(i);
			if (point.getProductID().equalsIgnoreCase(this.productID)) {
				iType = point.getType();
				break;
			}
		}
		return iType;
	}

	/**
	 * 根据产品Id查找pid
	 * 
	 * @return iPid
	 */
	public String getPidByProductID() {
		String iPid = null;
		IAPPoint point;
		for (int i = 1; i <= this.defaultSdk.getPoints().size(); i++) {
			point = this.defaultSdk.getPoints().get(i);
			if (point.getProductID().equalsIgnoreCase(this.productID)) {
				iPid = point.getSkuID();
				break;
			}
		}
		return iPid;
	}

	/**
	 * 根据产品Id查找产品名称
	 * 
	 * @return iName
	 */
	public String getNameByProductID() {
		String iName = null;
		IAPPoint point;
		for (int i = 1; i <= this.defaultSdk.getPoints().size(); i++) {
			point = this.defaultSdk.getPoints().get(i);
			if (point.getProductID().equalsIgnoreCase(this.productID)) {
				iName = point.getName();
				break;
			}
		}
		return iName;
	}

	/**
	 * 根据产品Id查找产品描述
	 * 
	 * @return iDesc
	 */
	public String getDescByProductID() {
		String iDesc = null;
		IAPPoint point;
		for (int i = 1; i <= this.defaultSdk.getPoints().size(); i++) {
			point = this.defaultSdk.getPoints().get(i);
			if (point.getProductID().equalsIgnoreCase(this.productID)) {
				iDesc = point.getDesc();
				break;
			}
		}
		return iDesc;
	}

	/**
	 * 根据产品Id查找产品金额(分)
	 * 
	 * @return iPrice
	 */
	public int getPriceByProductID() {
		int iPrice = 0;
		IAPPoint point;
		for (int i = 1; i <= this.defaultSdk.getPoints().size(); i++) {
			point = this.defaultSdk.getPoints().get(i);
			if (point.getProductID().equalsIgnoreCase(this.productID)) {
				iPrice = point.getPrice();
				break;
			}
		}
		return iPrice;
	}

}
