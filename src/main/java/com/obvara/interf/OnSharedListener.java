/*
 * Callback for reporting a coupon count and for a dismissal notice.
 */
package com.obvara.interf;

public interface OnSharedListener {

	void onCouponCount(int count);

	void onDismiss();
	
}
