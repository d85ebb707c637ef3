/*
 * Callback with a success-message method and a nested listener that receives a list of cart JSON
 * beans.
 */
package com.obvara.interf;

import com.obvara.bean.home.ShoppingCarJsonBean;

import java.util.List;

public interface ShopCarCallBack {

	interface onDataCallBack{
		void SuccessData(List<ShoppingCarJsonBean> jsonBean);
	}
	
	void success(String msg);
	
}
