/*
 * Receives WeChat payment results and routes them according to the payment's extData. The extData
 * is parsed twice, once as a trial-order result and once as a regular order result. A trial result
 * with pay info takes precedence; otherwise the regular result's order type chooses between
 * posting an EventBus event and opening PayResultActivity. Codes 0 and -1 send true and false
 * respectively to the chosen target.
 */
package com.obvara.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.pay.CouponPayEvent;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.bean.TryEatPayOrderWXResult;
import com.obvara.bean.shoppingcar.AddOrderWxResult;
import com.obvara.event.TryEatPayResultEvent;
import com.obvara.event.WXPayEntryEvent;
import com.obvara.util.CommonUtils;
import com.obvara.util.SingleGson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_entry);
		
		// Unlike the login entry, this activity creates its own API instance instead of using the
		// application-wide one.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the latest delivered result.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only payment responses are expected here, because the cast is unconditional.
		PayResp payResp = (PayResp) resp;
		AddOrderWxResult wxResult = null;
		try {
			// Each parse is caught on its own, so bad extData leaves that result null. Both parses
			// read the same JSON, so both may succeed, and the pay_info check decides which result
			// applies.
			wxResult = SingleGson.getGson().fromJson(payResp.extData, AddOrderWxResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		TryEatPayOrderWXResult TryEatWxResult = null;
		try {
			TryEatWxResult = SingleGson.getGson().fromJson(payResp.extData, TryEatPayOrderWXResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (resp.errCode == 0) {
			ToastUtils.showShort("支付成功");
			if (TryEatWxResult != null && TryEatWxResult.getPay_info() != null) {
				EventBus.getDefault().post(new TryEatPayResultEvent(TryEatWxResult.getPay_info().getOrder_num(), true));
				finish();
			} else if (wxResult != null) {
				// Order types 2010 and 2020 notify a screen through EventBus. Any other type opens
				// PayResultActivity with the order id, with ishow true only for type 1.
				if (wxResult.getOrder_type() == 2010) {
					EventBus.getDefault().post(new WXPayEntryEvent(true));
					finish();
				} else if (wxResult.getOrder_type() == 2020) {
					EventBus.getDefault().post(new CouponPayEvent(true));
					finish();
				} else {
					startActivity(new Intent(this, PayResultActivity.class).putExtra("data", wxResult.getOrderid()).putExtra("ishow", wxResult.getOrder_type() == 1));
					finish();
				}
			}
		} else if (resp.errCode == -1) {
			ToastUtils.showShort("支付失败");
			if (TryEatWxResult != null && TryEatWxResult.getPay_info() != null) {
				EventBus.getDefault().post(new TryEatPayResultEvent(TryEatWxResult.getPay_info().getOrder_num(), false));
				finish();
			} else if (wxResult != null) {
				if (wxResult.getOrder_type() == 2010) {
					EventBus.getDefault().post(new WXPayEntryEvent(false));
					finish();
				} else if (wxResult.getOrder_type() == 2020) {
					EventBus.getDefault().post(new CouponPayEvent(false));
					finish();
				} else {
					startActivity(new Intent(this, PayResultActivity.class).putExtra("data", wxResult.getOrderid()).putExtra("ishow", wxResult.getOrder_type() == 1));
					// This is started after the result screen, so for users who pass checkUserInfo
					// the order list ends up on top of it.
					if (CommonUtils.checkUserInfo(this)) {
						startActivity(new Intent(this, OrderActivity.class).putExtra("type", 1));
					}
					finish();
				}
			}
		} else if (resp.errCode == -2) {
			ToastUtils.showShort("已取消支付");
			if (CommonUtils.checkUserInfo(this)) {
				// After a cancel, the order list opens only when the trial parse succeeded without
				// pay info and the user passes checkUserInfo.
				if (TryEatWxResult != null && TryEatWxResult.getPay_info() == null) {
					startActivity(new Intent(this, OrderActivity.class).putExtra("type", 1));
				}
			}
			finish();
		} else {
			finish();
		}
	}
}
