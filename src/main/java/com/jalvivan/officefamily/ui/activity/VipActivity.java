/*
 * Sells membership cards in three tiers: it loads the tiers from the presenter, shows their prices
 * and lets the user pick one. Buying opens a bottom sheet to choose WeChat Pay or Alipay, then
 * asks the presenter to create an order. The order's payer type decides whether the signed order
 * goes to the Alipay SDK on a worker thread or the WeChat SDK. A paid result is confirmed by
 * querying the order, either through presenter callbacks or, for WeChat, through an EventBus
 * event. Once the order reads as paid, account details are fetched again, stored in preferences
 * and announced by broadcast.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.SignOrderBean;
import com.jalvivan.officefamily.bean.WxPayMessageBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.MemberLevelResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.ui.activity.contract.VipContract;
import com.jalvivan.officefamily.ui.activity.presenter.VipPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.PayResult;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.jalvivan.officefamily.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 畅学卡（会员）购买：永久 9、年度 4、月度 2
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {

    // 以下控件由VipActivity_ViewBinding赋值
    FrameLayout fl_yjhy;
    TextView tv_yjhy_xsqg;
    TextView tv_yjhy_xj;
    TextView tv_yjhy_price;
    TextView tv_yjhy_yj;
    TextView tv_yjhy_color;
    FrameLayout fl_ndhy;
    TextView tv_ndhy_xsqg;
    TextView tv_ndhy_xj;
    TextView tv_ndhy_price;
    TextView tv_ndhy_yj;
    FrameLayout fl_ydhy;
    TextView tv_ydhy_xsqg;
    TextView tv_ydhy_xj;
    TextView tv_ydhy_price;
    TextView tv_ydhy_yj;
    ScrollView scrollView;
    TextView tv_price;
    FrameLayout fl_zf;
    TextView tv_hy_type;
    RecyclerView recyclerView;
    ImageView img_back;
    ImageView img_ljgm;
    LinearLayout ll_bottom;
    FrameLayout fl_view;

    private Context mContext;
    /**
     * One preference store named "Shared": it supplies the receiving accounts at start and
     * receives the refreshed account fields after a purchase.
     */
    private MySharedPreferences mySharedPreferences;

    private MemberLevelResponse.MemberLevelInfo yjInfo;   //永久
    private MemberLevelResponse.MemberLevelInfo ndInfo;   //年度
    private MemberLevelResponse.MemberLevelInfo ydInfo;   //月度
    /**
     * Tier the bottom bar and buy button act on; stays null until selectTier gets a non-null tier,
     * and the buy flow then falls back to price 0.
     */
    private MemberLevelResponse.MemberLevelInfo selectInfo;   //选中的会员

    /**
     * Level passed in by the caller; only "4" and "2" pick a default other than the permanent
     * tier.
     */
    private String level;   //当前会员等级

    /**
     * Payment channel: 1 means WeChat, any other value means Alipay; reset to 1 each time the pay
     * sheet opens so WeChat is the default.
     */
    private int zfType;

    /**
     * Receiving accounts sent with the order, read once at start from keys "wx" and "ali", empty
     * strings when absent.
     */
    private String wxPay;
    private String aliPay;

    /**
     * Set from the create-order response and reused by every later status query, so it always
     * refers to the most recent order.
     */
    private String orderId;

    /**
     * Retry budget for order status queries; reset to 3 whenever a query reads as paid or the
     * budget runs out.
     */
    private int querySum = 3;

    @Override
    protected int getLayout() {
        return R.layout.vip_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Allows all operations on this thread, so blocking work started from UI callbacks is not
        // flagged by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");
        level = getIntent().getStringExtra("level");

        // 原价加删除线
        tv_yjhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_ndhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_ydhy_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 绑定类没有给img_back设置点击
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needed so onEvent receives the WeChat payment result; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        // Starts the page: the tier list arrives in httpCallback(MemberLevelResponse), which fills
        // the cards and picks the default tier.
        mPresenter.memberLevel();
    }

    /**
     * Shared click handler for the tier cards, both buy buttons and the purchase-notes link; a
     * card whose tier has not loaded is ignored by selectTier.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.fl_yjhy:
                selectTier(yjInfo);
                break;
            case R.id.fl_ndhy:
                selectTier(ndInfo);
                break;
            case R.id.fl_ydhy:
                selectTier(ydInfo);
                break;
            case R.id.img_ljgm:
            case R.id.fl_zf:
                zfType = 1;
                if (selectInfo != null) {
                    dialogZf(selectInfo.getPrice(), selectInfo.getGoodsId(), selectInfo.getName());
                } else {
                    // No tier selected yet: the sheet still opens, but its buy button only shows
                    // the price error because price is 0.
                    dialogZf(0, null, "");
                }
                break;
            // Opens the bundled purchase-notes page in WebUrlActivity, the same target as the link
            // inside the pay sheet.
            case R.id.tv_gmxz:
                Intent il = new Intent(mContext, WebUrlActivity.class);
                il.putExtra("title", "购买须知");
                il.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(il);
                break;
        }
    }

    /**
     * 选中会员类型：选中的背景变色，底部显示类型和价格
     */
    private void selectTier(MemberLevelResponse.MemberLevelInfo info) {
        // Ignoring null keeps the previous selection when a tier is missing from the server list.
        if (info == null) {
            return;
        }
        selectInfo = info;
        // Tiers are compared by reference to the three stored objects, so only the card holding
        // the chosen instance is highlighted.
        fl_yjhy.setBackgroundResource(info == yjInfo ? R.color.card_gold : R.color.bg_page);
        fl_ndhy.setBackgroundResource(info == ndInfo ? R.color.card_gold : R.color.bg_page);
        fl_ydhy.setBackgroundResource(info == ydInfo ? R.color.card_gold : R.color.bg_page);
        tv_hy_type.setText(info.getName());
        // Prices come in fen: 1990 becomes 19.9 and shows as "¥19.9", while 2000 shows as "¥20.0"
        // because the double is formatted with %s.
        tv_price.setText(String.format("¥%s", info.getPrice() / 100.0));
    }

    /**
     * Builds a bottom-anchored, full-width sheet; the price and goods id are captured by the buy
     * listener, and zfType is changed by the channel rows.
     */
    private void dialogZf(int price, String goodsId, String name) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        // Clearing the window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RelativeLayout rl_wx = dialog.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = dialog.findViewById(R.id.rl_zfb);

        ImageView img_wx_zf = dialog.findViewById(R.id.img_wx_zf);
        ImageView img_zfb_zf = dialog.findViewById(R.id.img_zfb_zf);

        // This local view belongs to the dialog layout and hides the activity field of the same
        // name.
        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView tv_gm = dialog.findViewById(R.id.tv_gm);
        TextView tv_gmxz = dialog.findViewById(R.id.tv_gmxz);
        // Fen to yuan: a price of 990 becomes 9.9, shown as "¥ 9.9".
        double v = Double.parseDouble("" + price) / 100.0;
        tv_price.setText(String.format("¥ %s", v));
        tv_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent il = new Intent(mContext, WebUrlActivity.class);
                il.putExtra("title", "购买须知");
                il.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(il);
            }
        });
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zfType = 1;
                img_wx_zf.setVisibility(View.VISIBLE);
                img_zfb_zf.setVisibility(View.GONE);
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zfType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
            }
        });
        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Guards against a missing selection or a non-positive price from the server, so
                // no order is created for 0.
                if (price > 0) {
                    pay(price, goodsId, name);
                } else {
                    ToastUtils.shortShowStr(mContext, "价格有误，无法购买");
                }
            }
        });
    }

    /**
     * Builds the create-order request: one goods line plus a total amount, both equal to the tier
     * price in fen, in CNY, with the install channel and the receiving account for the chosen
     * payment channel.
     */
    private void pay(int price, String goodsId, String name) {
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();
        goodsList.add(new AddPayOrderBean.GoodsListInfo(goodsId, price));
        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");
        // The WeChat path stops before any request when the WeChat client is absent; the Alipay
        // path has no such check.
        if (zfType == 1) {
            if (!Util.isWeixinAvilible(mContext)) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            addPayOrderInfo.setRecAccount(wxPay);
        } else {
            addPayOrderInfo.setRecAccount(aliPay);
        }

        addPayOrderInfo.setAmount(price);
        addPayOrderBean.setParam(addPayOrderInfo);

        // The answer comes back in httpCallback(AddPayOrderResponse).
        mPresenter.addPayOrder(addPayOrderBean);
    }

    /**
     * Fills the three cards by level code ("9" permanent, "4" yearly, "2" monthly) and then
     * selects a default; a failed response only shows the server message and leaves the cards
     * empty.
     */
    @Override
    public void httpCallback(MemberLevelResponse response) {
        if (response.isSuccess()) {
            List<MemberLevelResponse.MemberLevelInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    MemberLevelResponse.MemberLevelInfo info = list.get(i);
                    if (info == null) {
                        continue;
                    }
                    // Levels other than these three are skipped, and if a level repeats, the later
                    // entry replaces the earlier one.
                    if ("9".equals(info.getLevel())) {
                        //永久
                        yjInfo = info;
                        tv_yjhy_xj.setText(info.getName());
                        tv_yjhy_price.setText(String.format("¥%s", info.getPrice() / 100.0));
                        tv_yjhy_yj.setText(String.format("原价¥%s", info.getOriginalPrice() / 100.0));
                    } else if ("4".equals(info.getLevel())) {
                        //年度
                        ndInfo = info;
                        tv_ndhy_xj.setText(info.getName());
                        tv_ndhy_price.setText(String.format("¥%s", info.getPrice() / 100.0));
                        tv_ndhy_yj.setText(String.format("原价¥%s", info.getOriginalPrice() / 100.0));
                    } else if ("2".equals(info.getLevel())) {
                        //月度
                        ydInfo = info;
                        tv_ydhy_xj.setText(info.getName());
                        tv_ydhy_price.setText(String.format("¥%s", info.getPrice() / 100.0));
                        tv_ydhy_yj.setText(String.format("原价¥%s", info.getOriginalPrice() / 100.0));
                    }
                }
                // 默认选中当前会员类型，没有时选中永久
                if ("4".equals(level)) {
                    selectTier(ndInfo);
                } else if ("2".equals(level)) {
                    selectTier(ydInfo);
                } else {
                    // Also reached when the caller passed no level; if the permanent tier is
                    // absent too, nothing is selected.
                    selectTier(yjInfo);
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Dispatches on the payer type chosen by the server ("ALI" or "WX"), not on zfType; any other
     * type, or a missing result, does nothing.
     */
    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo addPayOrderInfo = addPayOrderResponse.getResult();
            if (addPayOrderInfo != null) {
                String typeZf = addPayOrderInfo.getPayerType();
                // Stored before payment starts, because both the Alipay handler and onEvent query
                // this id afterwards.
                orderId = addPayOrderInfo.getOrderId();
                if ("ALI".equals(typeZf)) {
                    String signOrder = addPayOrderInfo.getSignOrder();
                    payV2(signOrder);
                } else if ("WX".equals(typeZf)) {
                    String signOrder = addPayOrderInfo.getSignOrder();
                    // For WeChat the signed order is a JSON string; its return code, message,
                    // prepay id and nonce are passed on to build the client request.
                    SignOrderBean signOrderBean = JSON.parseObject(signOrder, SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, addPayOrderResponse.getMsg());
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 签名后的订单信息
     */
    public void payV2(final String orderInfo) {
        // PayTask blocks until the user finishes in Alipay, so it runs on a new thread and hands
        // the result map to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code shared by the pay thread and mHandler; being a final int with a constant value,
     * it can serve as a case label.
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread and may touch views and the presenter.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int errColor = -1;
                    // Maps the Alipay result status to an internal code; any status not listed
                    // leaves -1 and falls to the generic failure toast.
                    switch (resultInfo) {
                        case "9000":
                            errColor = 0;
                            break;
                        case "8000":
                            errColor = 2;
                            break;
                        case "4000":
                            errColor = 3;
                            break;
                        case "5000":
                            errColor = 4;
                            break;
                        case "6001":
                            errColor = 5;
                            break;
                        case "6002":
                            errColor = 6;
                            break;
                        case "6004":
                            errColor = 1;
                            break;
                    }
                    // Only code 0 moves on to an order query; "6004" and "8000" share the
                    // processing message, and each other known status has its own toast.
                    switch (errColor) {
                        case 0:
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // The SDK result alone does not finish the purchase: paySuccess runs
                            // only after the server reports the order as paid in
                            // httpCallback(QueryOrderResponse).
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case 5:
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 6:
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                }
            }

            // Returning false does not mark the message as handled by this callback.
            return false;
        }
    });

    /**
     * 微信支付业务
     *
     * @param return_code
     * @param return_msg
     */
    private void wxTypePay(String return_code, String return_msg, String prepay_id, String nonce_str) {
        // Sends a WeChat payment request only if the unified order returned "SUCCESS"/"OK"
        // (case-insensitive); otherwise it shows a failure toast. The result arrives later through
        // onEvent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        //向微信注册
        msgApi.registerApp("YOUR_WX_APP_ID");
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = "YOUR_WX_PARTNER_ID"; // 商户号
            payReq.prepayId = prepay_id;
            payReq.nonceStr = nonce_str;
            // Seconds since the epoch; the same string is put into both the request and the signed
            // map, so the signed and sent values agree.
            payReq.timeStamp = (System.currentTimeMillis()) / 1000 + "";
            payReq.packageValue = "Sign=WXPay";
            // TreeMap keeps the keys in ascending order, and its entries mirror the request fields
            // that the signature covers.
            SortedMap<String, String> params = new TreeMap<>();
            params.put("appid", "YOUR_WX_APP_ID");
            params.put("partnerid", "YOUR_WX_PARTNER_ID");
            params.put("prepayid", prepay_id);
            params.put("noncestr", nonce_str);
            params.put("timestamp", payReq.timeStamp);
            params.put("package", payReq.packageValue);
            payReq.sign = WeChatField.getSign(params);
            msgApi.sendReq(payReq);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败," + "请稍后重试!");
        }
    }

    /**
     * Confirms an Alipay payment. Status "2" or "3" counts as paid; otherwise it polls again until
     * the budget runs out. A failed response or an empty result ends polling without resetting
     * querySum.
     */
    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
            if (queryOrderInfo != null) {
                String orderStatus = queryOrderInfo.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    paySuccess();
                } else {
                    // From 3 this makes up to four queries in all (3→2→1→0); the fourth unpaid
                    // answer resets the budget and shows the two toasts.
                    if (querySum > 0) {
                        querySum--;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread after a WeChat payment event; it queries the order through
     * Util.requestGet instead of the presenter and only acts when isWxPay is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean event) {
        if (event.isWxPay()) {
            // Result parsed as a QueryOrderResponse; a null parse result ends the handler
            // silently.
            String requestGet = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(requestGet, QueryOrderResponse.class);
            if (queryOrderResponse != null) {
                if (queryOrderResponse.isSuccess()) {
                    QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
                    if (queryOrderInfo != null) {
                        String orderStatus = queryOrderInfo.getOrderStatus();
                        if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                            querySum = 3;
                            paySuccess();
                        }
                    } else {
                        // Only when the first reply has no result and the budget is still 3: one
                        // extra query after a delay. A result that is present but not paid gets no
                        // retry.
                        if (querySum > 2) {
                            querySum--;
                            try {
                                // Sleeps two seconds on the calling thread, which here is the main
                                // thread.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            String requestGet1 = Util.requestGet(orderId, true);
                            QueryOrderResponse queryOrderResponse1 = JSON.parseObject(requestGet1, QueryOrderResponse.class);
                            if (queryOrderResponse1 != null) {
                                if (queryOrderResponse1.isSuccess()) {
                                    QueryOrderResponse.QueryOrderInfo queryOrderInfo1 = queryOrderResponse1.getResult();
                                    if (queryOrderInfo1 != null) {
                                        String orderStatus = queryOrderInfo1.getOrderStatus();
                                        if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                                            querySum = 3;
                                            paySuccess();
                                        } else {
                                            querySum = 3;
                                            // 已在主线程中，直接提示即可
                                            ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 支付成功：返回10让已购页面刷新，重新获取用户信息
     */
    private void paySuccess() {
        ToastUtils.shortShowStr(mContext, "支付成功");
        setResult(10);
        // The refreshed account data is handled in httpCallback(AccountInformationResponse).
        mPresenter.getAccountInformation();
    }

    /**
     * Saves the returned id, level and due time under "MemberUser", "level" and "dueTime", then
     * broadcasts "refresh_data"; a failure or an empty result changes nothing.
     */
    @Override
    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());
                // 通知课程列表刷新
                Intent intent = new Intent();
                intent.setAction("refresh_data");
                sendBroadcast(intent);
            }
        }
    }

    /**
     * All presenter request errors end here as a toast; no retry or state reset happens.
     */
    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(mContext, error);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initViewAndData, so no WeChat payment event reaches this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
