/*
 * Receives WeChat payment results: the intent that created or reused this activity is handed to
 * the WeChat API, which calls back onResp. A result code of 0 posts a WxPayMessageBean with
 * setWxPay(true) on the default EventBus, while -1 and -2 show a failure or cancel toast. Each of
 * those three codes then finishes the activity.
 */
package com.jalvivan.officefamily.huawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.bean.WxPayMessageBean;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the latest result when the already-running
		// activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Codes other than 0, -1 and -2 match no case, so the activity shows the pay_result layout
		// and stays open.
		switch (resp.errCode) {
		case 0:
			WxPayMessageBean wxPayMessageBean = new WxPayMessageBean();
			wxPayMessageBean.setWxPay(true);
			EventBus.getDefault().post(wxPayMessageBean);
			finish();
			break;
		case -1:
			ToastUtils.shortShowStr(WXPayEntryActivity.this,"支付失败");
			finish();
			break;
		case -2:
			ToastUtils.shortShowStr(WXPayEntryActivity.this,"您已取消支付");
			finish();
			break;

		}
	}
}
