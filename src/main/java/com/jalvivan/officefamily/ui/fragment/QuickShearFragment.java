/*
 * Shows a list of PPT courses fetched through the presenter and lets the user open a course
 * catalogue or buy a course with Alipay or WeChat Pay. Loading is lazy: isCanLoadData runs
 * initData once, and only after the view is set up and the fragment is visible; a "refresh_data"
 * broadcast or a confirmed payment reloads it later. A purchase goes from the row button to
 * dialogZf, where the channel is chosen in zfType, then to pay, which sends an order to the
 * presenter. The order reply in httpCallback(AddPayOrderResponse) starts payV2 or wxTypePay. An
 * Alipay result comes back through mHandler and is confirmed by polling queryOrder, while onEvent
 * handles WxPayMessageBean events. orderId and querySum are shared by all of these callbacks.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.SignOrderBean;
import com.jalvivan.officefamily.bean.WxPayMessageBean;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.NoScrollListView;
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

import butterknife.BindView;

/**
 * The presenter is supplied by injection in initInject, and the three httpCallback overloads plus
 * httpError receive its results.
 */
public class QuickShearFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {


    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;


    public boolean isVisible = false;//当前Fragment是否可见
    public boolean isInit = false;//是否与View建立起映射关系
    public boolean isLoadOver = false;//是否加载过了

    private Context mContext;
    private MyAdapter myAdapter;
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private String isOpenMember, aliPay, wxPay;
    /**
     * The channel for the next order: 1 means WeChat, and pay treats any other value as Alipay.
     * The row button sets it to 1 before each dialog opens.
     */
    private int zfType;

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // Replaces this thread's StrictMode policy with one that permits everything, so disk or
        // network work on the main thread is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        img_top.setImageResource(R.mipmap.kcml_top03);
        ll_view.setVisibility(View.GONE);
        // The values are kept as strings with empty defaults. An empty isOpenMember is not "1", so
        // every row hides its purchase area.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");
        // The adapter reads mList directly, so any change to mList shows only after
        // notifyDataSetChanged.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        // Registered with the first view only and unregistered in onDestroy; a view built again
        // registering it twice would reload the list twice per broadcast. A "refresh_data"
        // broadcast reloads the list.
        if (!isInit) {
            mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        }
        isInit = true;
        // Covers the case where setUserVisibleHint(true) arrived before the view existed and could
        // not load then.
        isCanLoadData();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly because the adapter maps rows one to one
                // onto it.
                TreeListResponse.TreeListResponseInfo infoTemp = mList.get(position);
                if (infoTemp != null) {
                    ygKcItem(infoTemp);
                } else
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
            }
        });
    }


    /**
     * Prefers the referenced course id over the entry's own id. For example, refCourseId "A" with
     * id "B" opens resId "A". Only when both are empty does it show a toast.
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo infoTemp) {
        String courseId = infoTemp.getId();
        String refCourseId = infoTemp.getRefCourseId();
        if (!TextUtils.isEmpty(refCourseId)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", infoTemp.getName());
            intent.putExtra("resId", refCourseId);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(courseId)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", infoTemp.getName());
            intent.putExtra("resId", courseId);
            startActivity(intent);
        } else {
            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
        }
    }

    /**
     * The price is in hundredths of a yuan: 1990 is shown as "¥ 19.9", and 100 as "¥ 1.0", because
     * %s formats the double.
     */
    private void dialogZf(int price, String goodsId, String courseName) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RelativeLayout rl_wx = dialog.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = dialog.findViewById(R.id.rl_zfb);
        ImageView img_wx_zf = dialog.findViewById(R.id.img_wx_zf);
        ImageView img_zfb_zf = dialog.findViewById(R.id.img_zfb_zf);
        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView tv_gm = dialog.findViewById(R.id.tv_gm);
        TextView tv_gmxz = dialog.findViewById(R.id.tv_gmxz);

        double priceCny = Double.parseDouble(price + "") / 100;
        tv_price.setText(String.format("¥ %s", priceCny));

        tv_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "购买须知");
                intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });

        // Choosing a channel only updates zfType and the check marks; nothing is sent until the
        // buy button is pressed.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                img_wx_zf.setVisibility(View.VISIBLE);
                img_zfb_zf.setVisibility(View.GONE);
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
            }
        });
        // The dialog closes first. A price of 0 or less, which includes a missing price that the
        // row button passed as 0, is rejected.
        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (price > 0)
                    pay(price, goodsId, courseName);
                else
                    ToastUtils.shortShowStr(mContext, "价格有误，无法购买");
            }
        });
    }

    /**
     * Builds an order with one goods line whose amount equals the price. Subject and body are both
     * "<app name>-<course>", and the receiving account comes from preferences by zfType. If WeChat
     * is chosen but not installed, it returns before any request is made. The reply arrives in
     * httpCallback(AddPayOrderResponse).
     */
    private void pay(int price, String goodsId, String courseName) {
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) +
                "-" + courseName);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + courseName);
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> list = new ArrayList<>();
        list.add(new AddPayOrderBean.GoodsListInfo(goodsId, price));
        addPayOrderInfo.setGoodsList(list);
        addPayOrderInfo.setCurrencyType("CNY");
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
        mPresenter.addPayOrder(addPayOrderBean);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        isCanLoadData();
    }

    /**
     * isLoadOver limits this to one load per fragment instance. When isFrist is true, the EventBus
     * registration here is what lets onEvent receive WxPayMessageBean.
     */
    private void isCanLoadData() {
        //所以条件是view已经初始化、是可见状态、数据没有加载过
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            if (isFrist)
                EventBus.getDefault().register(this);
            initData();
        }
    }

    private void initData() {
        // httpCallback appends to mList, so a reload without this clear would duplicate rows. A
        // failed or empty response leaves the list empty; the list view is told at once.
        mList.clear();
        myAdapter.notifyDataSetChanged();
        KcmlBean kcmlBean = new KcmlBean();
        // Asks for the course tree of type "PPT"; the answer arrives in
        // httpCallback(TreeListResponse).
        kcmlBean.setParam(new KcmlBean.KcmlInfo("PPT"));
        mPresenter.getCourseTree(kcmlBean);
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
        // Rows are appended only on success with a non-empty list. Otherwise the list stays as
        // initData cleared it.
        if (treeListResponse.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = treeListResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * orderId is stored before the dispatch so that the Alipay handler and onEvent later query
     * this order. For "ALI" the signed order string goes straight to Alipay. For "WX" it is parsed
     * as JSON into SignOrderBean. Any other payerType does nothing.
     */
    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = addPayOrderResponse.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                if ("ALI".equals(payerType)) {
                    payV2(result.getSignOrder());
                } else if ("WX".equals(payerType)) {
                    SignOrderBean signOrderBean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(),
                            signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, addPayOrderResponse.getMsg());
        }
    }

    private String orderId;
    private final int SDK_PAY_FLAG = 1;

    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that creates the
     * fragment. Because of that, handleMessage runs there rather than on payV2's worker thread, so
     * toasts and presenter calls happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned in payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // Works in two steps: the status code is first mapped to i, then i chooses the
                    // action. Both "8000" and "6004" end in the "processing" toast, and any
                    // unlisted code becomes -1, which is a generic failure.
                    int i = -1;
                    switch (resultStatus) {
                        case "9000":
                            //订单支付成功
                            i = 0;
                            break;
                        case "8000":
                            //正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                            i = 2;
                            break;
                        case "4000":
                            //订单支付失败
                            i = 3;
                            break;
                        case "5000":
                            //重复请求
                            i = 4;
                            break;
                        case "6001":
                            //已取消支付
                            i = 5;
                            break;
                        case "6002":
                            //网络连接出错
                            i = 6;
                            break;
                        case "6004":
                            //支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                            i = 1;
                            break;
                        default:
                            //其他支付错误
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // Only success starts confirmation. The order status is polled in
                            // httpCallback(QueryOrderResponse), which uses querySum as its retry
                            // budget.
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
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; here that is the
            // default, which does nothing.
            return false;
        }
    });


    /**
     * PayTask.payV2 blocks until the user finishes paying, so it runs on a new thread and posts
     * its result map as an SDK_PAY_FLAG message to mHandler.
     */
    public void payV2(final String orderInfo) {   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getBindingActivity());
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
     * Sends a request only when return_code is SUCCESS and return_msg is OK, ignoring case. The
     * timestamp is Unix seconds as text: 1700000000123 ms becomes "1700000000".
     */
    private void wxTypePay(String return_code, String return_msg, String prepay_id, String nonce_str) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WX_APP_ID");
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = prepay_id;
            request.nonceStr = nonce_str;
            request.timeStamp = (System.currentTimeMillis() / 1000) + "";
            request.packageValue = "Sign=WXPay";
            // The TreeMap keeps the keys in ascending order (appid, noncestr, package, partnerid,
            // prepayid, timestamp), which is the order WeChat's signature scheme expects.
            SortedMap<String, String> signParams = new TreeMap<>();
            signParams.put("appid", request.appId);
            signParams.put("partnerid", request.partnerId);
            signParams.put("prepayid", request.prepayId);
            signParams.put("noncestr", request.nonceStr);
            signParams.put("timestamp", request.timeStamp);
            signParams.put("package", request.packageValue);
            request.sign = WeChatField.getSign(signParams);
            api.sendReq(request);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * Retry budget for order polling. With a status other than 2 or 3, the count goes 3, 2, 1, 0,
     * each step sending a new query. On the fourth such reply it is reset to 3 and the toasts are
     * shown. A failed reply or a null result stops polling without resetting it.
     */
    private int querySum = 3;

    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
            if (queryOrderInfo != null) {
                String orderStatus = queryOrderInfo.getOrderStatus();
                // Order status "2" or "3" counts as paid. Then the budget is restored and the
                // course list is reloaded to show the new access state.
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    initData();
                } else {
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

    private boolean isFrist = true;

    /**
     * Runs on the main thread, so the synchronous requestGet calls and the 2-second sleep hold the
     * UI for that time. A paid status is confirmed at once. A non-paid status with a result does
     * nothing. A null result retries only while querySum is above 2, so at most once per reset. A
     * failed or null retry leaves querySum at 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean event) {
        if (event.isWxPay()) {
            String s = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(s, QueryOrderResponse.class);
            if (queryOrderResponse != null && queryOrderResponse.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
                if (result != null) {
                    String orderStatus = result.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        initData();
                    }
                } else {
                    if (querySum > 2) {
                        querySum--;
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String s1 = Util.requestGet(orderId, true);
                        QueryOrderResponse queryOrderResponse1 = JSON.parseObject(s1, QueryOrderResponse.class);
                        if (queryOrderResponse1 != null && queryOrderResponse1.isSuccess()) {
                            QueryOrderResponse.QueryOrderInfo result1 = queryOrderResponse1.getResult();
                            if (result1 != null) {
                                String orderStatus = result1.getOrderStatus();
                                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                                    querySum = 3;
                                    ToastUtils.shortShowStr(mContext, "支付成功");
                                    initData();
                                } else {
                                    querySum = 3;
                                    ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void httpError(String errorMessage) {
        ToastUtils.shortShowStr(mContext, errorMessage);
    }

    /**
     * Caches a row's views in its tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
        RelativeLayout rl_gm;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                viewHolder.tv_gm = convertView.findViewById(R.id.tv_gm);
                viewHolder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
            if (treeListResponseInfo != null) {
                viewHolder.tv_title.setText(treeListResponseInfo.getName());
                viewHolder.tv_content.setText(treeListResponseInfo.getStDesc());
                // goodsPrice is in hundredths, as in dialogZf: "1990" shows "¥19.9", and an empty
                // value shows "¥0".
                String goodsPrice = treeListResponseInfo.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice)) {
                    viewHolder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double priceCny = Double.parseDouble(goodsPrice) / 100;
                    viewHolder.tv_price.setText(String.format("¥%s", priceCny));
                }
                // resStatus chooses the button. PAID and FREE always show "学习", and MEMB does so
                // only when Util.page2To is true; every other status shows "购买". setSelcet(true)
                // marks the row as needing a purchase, which the button listener reads.
                String resStatus = treeListResponseInfo.getResStatus();
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        viewHolder.tv_gm.setText("学习");
                        viewHolder.tv_price.setVisibility(View.GONE);
                        treeListResponseInfo.setSelcet(false);
                    } else {
                        viewHolder.tv_gm.setText("购买");
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                        treeListResponseInfo.setSelcet(true);
                    }
                    //会员课程
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    viewHolder.tv_gm.setText("学习");
                    viewHolder.tv_price.setVisibility(View.GONE);
                    treeListResponseInfo.setSelcet(false);
                } else {
                    viewHolder.tv_gm.setText("购买");
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                    treeListResponseInfo.setSelcet(true);
                }
            }

            // Hides the purchase area unless the stored isOpenMember flag is exactly "1".
            if (!"1".equals(isOpenMember)) {
                viewHolder.rl_gm.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so that it uses this row's current position.
            // When Util.page2To is true, the catalogue always opens, whatever the selcet flag. A
            // row that needs buying has an empty price passed as 0, which the dialog's buy button
            // refuses.
            viewHolder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeListResponse.TreeListResponseInfo info = mList.get(position);
                    //会员
                    if (Util.page2To(mContext)) {
                        ygKcItem(info);
                    } else {
                        if (info.isSelcet()) {
                            zfType = 1;
                            String price = info.getGoodsPrice();
                            String goodsId = info.getGoodsId();
                            String courseName = info.getName();
                            if (!TextUtils.isEmpty(price))
                                dialogZf(Integer.parseInt(price), goodsId, courseName);
                            else
                                dialogZf(0, goodsId, courseName);
                        } else {
                            ygKcItem(info);
                        }
                    }
                }
            });
            return convertView;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Page name used for Umeng page statistics; it must match the onPageEnd call in onPause.
        MobclickAgent.onPageStart("ppt课程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ppt课程Fragment");
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration from isCanLoadData and the receiver registration from
        // initViewAndData.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Reloads the list when a "refresh_data" broadcast arrives, through the same initData used for
     * the first load.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refresh_data".equals(action)) {
                initData();
            }
        }
    };
}
