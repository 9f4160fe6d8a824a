package net.zalnetix.interfaces;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.zalnetix.factory.IAPFactory;
import net.zalnetix.util.ActivityUtil;
import net.zalnetix.util.ConfigUtil.IAPCallBackType;
import net.zalnetix.util.GameInfo;
import net.zalnetix.util.IAPJsonUtil;
import net.zalnetix.util.IAPPoint;
import net.zalnetix.util.ShareBaseUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class IAPHelperMX extends IAPHelper {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> sdkOrder = new HashMap<Integer, String>();
	@SuppressLint("UseSparseArrays")
	private Map<Integer, IAPPoint> iapPoints = new HashMap<Integer, IAPPoint>();

	private String mx_appid;
	private String mx_channelid;
	private int sdkPayType = 0; // 0：默认sdk 1：失败后依次尝试下一个 其他：依次调用全部sdk
	private int payOrder = 0;
	private boolean payResult = false;
	private int payFailCount = 0;
	private int paySuccessCount = 0;

	private void showProgressDialog() {

		ActivityUtil.getInstance().getAppActivity().runOnUiThread(new Runnable() {
			public void run() {
				final ProgressDialog proDialog = ProgressDialog.show(
						ActivityUtil.getInstance().getAppActivity(), "提示", "正在处理，请稍后!");
				Thread thread = new Thread() {
					public void run() {
						try {
							sleep(4000);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						proDialog.dismiss();

					}
				};
				thread.start();

			}
		});
	}

	private String getClassNameBySDKNum(int sdkNo) {
		String className = this.defaultSdk.getClassName();
		for (int i = 0; i < this.sdkInstances.size(); i++) {
			if (sdkInstances.get(i).getSdkId() == sdkNo) {
				className = this.sdkInstances.get(i).getClassName();
			}
		}
		return className;
	}

	private void showBuyConfirm() {

		ActivityUtil.getInstance().getAppActivity().runOnUiThread(new Runnable() {
			public void run() {
				Dialog tDialog = new AlertDialog.Builder(
						ActivityUtil.getInstance().getAppActivity())
						.setTitle("提示")
						.setMessage(
								"点击确定，将支付" + getPriceByProductID() / 100
										+ "元购买" + getNameByProductID()
										+ "!客服热线电话4001234567")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichbutton) {
										buyProduct();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichbutton) {
										makePurchaseCallBack(IAPCallBackType.CANCEL);
									}
								}).create();// 创建
				tDialog.show();// 显示
			}
		});

	}

	@Override
	public void initSdk(String configPath) {
		super.initSdk(configPath);
		this.iapPoints = this.defaultSdk.getPoints();
		mx_appid = GameInfo.getInstance().GAME_ID;
		mx_channelid = GameInfo.getInstance().GAME_CHANNEL;
		Thread thread = new Thread(runnable);
		thread.start();

	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (sdkPayType == 0) {
					IAPFactory.getIAPInstanceWithClassName(
							defaultSdk.getClassName()).initSdk(
							defaultSdk.getConfigFile());
				} else {
					for (int i = 0; i < sdkInstances.size(); i++) {
						try {
							for (int j = 0; j < sdkOrder.size(); j++) {
								if (sdkInstances.get(i).getClassName()
										.equalsIgnoreCase(sdkOrder.get(j))) {
									IAPFactory.getIAPInstanceWithClassName(
											sdkOrder.get(j)).initSdk(
											sdkInstances.get(i).getConfigFile());
								}
							}
						} catch (Exception e) {
							Log.e("init error:", e.toString());
						}
					}
				}
			}
		}
	};
	Runnable runnable = new Runnable() {
		public void run() {
			String url = String.format(GameInfo.getInstance().GAME_URL, mx_appid, mx_channelid);
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse response;
			String result = "";
			try {
				response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					result = EntityUtils.toString(entity);
				}
			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Log.e("result", result);
			try {
				if (!result.equalsIgnoreCase("") && result != null) {
					IAPJsonUtil json = IAPJsonUtil.getInstance();
					json.init(result);
					if (json.getAccessResult()) {
						sdkPayType = json.getPayType();
						sdkOrder.clear();
						String sdk = json.getSdkIdString();
						if (sdkPayType > 0) {
							String[] sdkIds = sdk.split(",");
							for (int i = 0; i < sdkIds.length; i++) {
								sdk = sdkIds[i];
								int sdkId = paySdkNo;
								try {
									sdkId = Integer.parseInt(sdk);
								} catch (Exception e) {

								}
								Log.e("sdk", "" + sdkId + ":"
										+ getClassNameBySDKNum(sdkId));
								sdkOrder.put(i, getClassNameBySDKNum(sdkId));
							}
						}
						if (defaultSdk.getSdkId() != json.getSdkID()) {
							paySdkNo = json.getSdkID();
							for (int i = 0; i < sdkInstances.size(); i++) {
								if (sdkInstances.get(i).getSdkId() == paySdkNo) {
									defaultSdk = sdkInstances.get(i);
									break;
								}
							}
						}
						Map<Integer, IAPPoint> ps = json.getPoints();
						IAPPoint iPoint = null;
						for (int i = 1; i <= iapPoints.size(); i++) {
							iPoint = ps.get(i);
							if (iPoint != null) {
								iapPoints.get(i).setIsClear(
										iPoint.getIsClear());
								iapPoints.get(i).setIsShow(iPoint.getIsShow());
								iapPoints.get(i).setIsTwice(
										iPoint.getIsTwice());
								iapPoints.get(i)
										.setPercent(iPoint.getPercent());
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e("result:", e.toString());
			}
			final boolean isRunWithCPlus = GameInfo.getInstance().GAME_ISCPLUS;
			for (int i = 1; i <= iapPoints.size(); i++) {
				ShareBaseUtil.getInstance().setIsClearWithIap(
						iapPoints.get(i).getProductID(),
						iapPoints.get(i).getIsClear());
				ShareBaseUtil.getInstance().setIsShowWithIAP(
						iapPoints.get(i).getProductID(),
						iapPoints.get(i).getIsShow());
				ShareBaseUtil.getInstance().setIsTwiceWithIap(
						iapPoints.get(i).getProductID(),
						iapPoints.get(i).getIsTwice());
				ShareBaseUtil.getInstance().setPercentWithIAP(
						iapPoints.get(i).getProductID(),
						iapPoints.get(i).getPercent());
				if (isRunWithCPlus) {
					iapStrategy(
							iapPoints.get(i).getProductID() + "_Clear",
							(iapPoints.get(i).getIsClear()) ? 1
									: 0);
					iapStrategy(
							iapPoints.get(i).getProductID() + "_Twice",
							(iapPoints.get(i).getIsTwice()) ? 1
									: 0);
					iapStrategy(
							iapPoints.get(i).getProductID() + "_Show",
							(iapPoints.get(i).getIsShow()) ? 1 : 0);
					iapStrategyPercent(
							iapPoints.get(i).getProductID() + "_Percent",
							iapPoints.get(i).getPercent());
				}
			}
			mHandler.sendEmptyMessage(0);
		}
	};

	@Override
	public void buyProduct() {
		super.buyProduct();
		if (sdkPayType == 0) {
			Log.e("makePurchase", defaultSdk.getClassName());
			IAPFactory.getIAPInstanceWithClassName(defaultSdk.getClassName())
					.makePurchase(this.productID, this.iapi);
		} else if (sdkPayType > 0) {
			IAPFactory
					.getIAPInstanceWithClassName(sdkOrder.get(payOrder))
					.makePurchase(this.productID, this.iapi);
		}

	}

	@Override
	public void makePurchase(String _productID, IAPInterface _iapi) {
		super.makePurchase(_productID, _iapi);
		payOrder = 0;
		payResult = false;
		payFailCount = 0;
		paySuccessCount = 0;
		if (ShareBaseUtil.getInstance().getIsTwiceWithIap(this.productID)) {
			showBuyConfirm();
		} else {
			buyProduct();
		}
	}

	@Override
	public void makePurchaseCallBack(IAPCallBackType callBackType) {
		if (sdkPayType == 0) {
			super.makePurchaseCallBack(callBackType);
		} else if (sdkPayType == 1) {
			if (callBackType == IAPCallBackType.SUCCESS) {
				// 支付成功
				payResult = true;
				super.makePurchaseCallBack(callBackType);
			} else if (callBackType == IAPCallBackType.CANCEL) {
				// 取消支付
				payResult = true;
				super.makePurchaseCallBack(callBackType);
			} else {
				// 支付失败
				if (!payResult) {
					payOrder++;
					if (payOrder < sdkOrder.size()) {
						buyProduct();
					} else {
						super.makePurchaseCallBack(callBackType);
					}
				}
			}
		} else {
			// 依次调用全部sdk，全部失败才回调失败
			if (callBackType == IAPCallBackType.FAILED) {
				payFailCount++;
			} else if (callBackType == IAPCallBackType.SUCCESS) {
				paySuccessCount++;
			}
			payOrder++;
			if (payOrder < sdkOrder.size()) {
				buyProduct();
			} else {
				if (payFailCount >= sdkOrder.size()) {
					super.makePurchaseCallBack(IAPCallBackType.FAILED);
				} else if (paySuccessCount > 0) {
					super.makePurchaseCallBack(IAPCallBackType.SUCCESS);
				} else {
					super.makePurchaseCallBack(IAPCallBackType.CANCEL);
				}
			}
		}

	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		if (this.sdkInstances.size() > 0) {
			if (sdkPayType == 0) {
				IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
						.onActivityResult(request, response, data);
			} else {
				for (int i = 0; i < sdkOrder.size(); i++) {
					IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i))
							.onActivityResult(request, response, data);
				}
			}
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
		if (this.sdkInstances.size() > 0) {
			if (sdkPayType == 0) {
				IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
						.onDestory();
			} else {
				for (int i = 0; i < sdkOrder.size(); i++) {
					IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i)).onDestory();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.sdkInstances.size() > 0) {
			if (sdkPayType == 0) {
				IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
						.onPause();
			} else {
				for (int i = 0; i < sdkOrder.size(); i++) {
					IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i)).onPause();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.sdkInstances.size() > 0) {
			if (sdkPayType == 0) {
				IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
						.onResume();
			} else {
				for (int i = 0; i < sdkOrder.size(); i++) {
					IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i)).onResume();
				}
			}
		}
	}

	@Override
	public void exitGame() {
		if (this.sdkInstances.size() > 0)
			IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
					.exitGame();
	}

	@Override
	public void moreGame() {
		if (this.sdkInstances.size() > 0) {
			if (sdkPayType == 0) {
				IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
						.moreGame();
			} else {
				for (int i = 0; i < sdkOrder.size(); i++) {
					IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i)).moreGame();
				}
			}
		}
	}

	@Override
	public void setMusicEnabled(boolean isMusicEnabled) {
		super.setMusicEnabled(isMusicEnabled);
		if (this.sdkPayType == 0) {
			IAPFactory.getIAPInstanceWithClassName(this.defaultSdk.getClassName())
					.setMusicEnabled(isMusicEnabled);
		} else {
			for (int i = 0; i < this.sdkOrder.size(); i++) {
				IAPFactory.getIAPInstanceWithClassName(sdkOrder.get(i)).setMusicEnabled(
						isMusicEnabled);
			}
		}
	}
}
