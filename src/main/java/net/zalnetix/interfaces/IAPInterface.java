/*
 * Each callback carries the product ID of the purchase it answers.
 */
package net.zalnetix.interfaces;

/**
 * The game's receiver of a purchase's answer.
 */
public interface IAPInterface
{
	void IAPSuccessCallBack(String productID);

	void IAPFailCallBack(String productID);

	void IAPCancelCallBack(String productID);
}
