/*
 * Plain holder of one billing point: the product fields that a billing config supplies, plus the
 * strategy flags and percent. IAPJsonUtil fills only position, isClear, isShow, isTwice and
 * percent, so a point built from the strategy answer alone has null strings and a price of 0.
 */
package net.zalnetix.util;

/**
 * One billing point of a billing config, with the strategy flags the server may change.
 */
public class IAPPoint
{
	/**
	 * position is the key IAPJsonUtil stores points under; the SetIapStrategy calls in BillingTest
	 * pick a point by it, e.g. 2 for unlock.
	 */
	private int position;
	/**
	 * Unset strings read as null and unset numbers and flags as 0 or false, since nothing here
	 * gives defaults.
	 */
	private String skuID;
	private String name;
	private String productID;
	private String desc;
	private int price;
	private String type;
	private boolean isShow;
	private boolean isClear;
	private boolean isTwice;
	private int percent;

	public int getPosition() { return position; }
	public void setPosition(int position) { this.position=position; }
	public String getSkuID() { return skuID; }
	public void setSkuID(String skuID) { this.skuID=skuID; }
	public String getName() { return name; }
	public void setName(String name) { this.name=name; }
	public String getProductID() { return productID; }
	public void setProductID(String productID) { this.productID=productID; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc=desc; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price=price; }
	public String getType() { return type; }
	public void setType(String type) { this.type=type; }
	public boolean getIsShow() { return isShow; }
	public void setIsShow(boolean isShow) { this.isShow=isShow; }
	public boolean getIsClear() { return isClear; }
	public void setIsClear(boolean isClear) { this.isClear=isClear; }
	public boolean getIsTwice() { return isTwice; }
	public void setIsTwice(boolean isTwice) { this.isTwice=isTwice; }
	public int getPercent() { return percent; }
	public void setPercent(int percent) { this.percent=percent; }
}
