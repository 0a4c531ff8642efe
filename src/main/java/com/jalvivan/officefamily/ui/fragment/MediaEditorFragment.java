/*
 * Lists courses, lets the user buy one through Alipay or WeChat Pay, and opens the course
 * catalogue for items already owned. Loading is lazy: setParam calls initData only once the view
 * is built and the page is visible, and initData hands the request to the injected presenter,
 * whose replies come back through the httpCallback overloads. A purchase runs dialogZf, then pay,
 * which creates an order. The order reply picks the payment SDK, and the SDK outcome (a Handler
 * message for Alipay, an EventBus event for WeChat) leads to order-status queries that reload the
 * list on success. mList, zfType, orderId and querySum are shared across these steps.
 */
package com.jalvivan.officefamily.ui.fragment;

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

/**
 * Implements the contract view so the presenter can deliver course-tree, order-creation and
 * order-query replies to the httpCallback overloads, and errors to httpError.
 */
public class MediaEditorFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View{
    /**
     * Together with isInit and isLoadOver, gates the one-time lazy load in setParam: isVisible
     * tracks setUserVisibleHint, isInit turns true once views are ready, and isLoadOver blocks any
     * second load through that path.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    private Context mContext;
    /**
     * Backing list for the adapter: initData clears it, httpCallback(TreeListResponse) appends to
     * it, and the click handlers read items from it by position.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Preference values read in initViewAndData: isOpenMember decides whether the row button area
     * is shown, and aliPay or wxPay becomes the receiving account in pay, depending on zfType.
     */
    private String isOpenMember;
    private String aliPay;
    private String wxPay;
    /**
     * Payment choice: 1 takes the WeChat branch in pay and 2 the other branch; it is set back to 1
     * each time a purchase dialog is opened.
     */
    private int zfType;
    /**
     * Id of the last created order, reused by every later order query, so a new order replaces the
     * target of any pending queries.
     */
    private String orderId;
    /**
     * Retry budget for order queries: httpCallback(QueryOrderResponse) re-queries while it is
     * above 0 and resets it to 3 when done, while onEvent retries only while it is above 2.
     */
    private int querySum = 3;//查询次数

    ImageView img_top;
    NoScrollListView listView;
    LinearLayout ll_view;
    /**
     * Message 'what' that payV2 tags the Alipay result with and that mHandler matches.
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * While true, setParam registers this fragment with EventBus before loading.
     */
    private boolean isFrist = true;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();

        // Sets the thread policy to permitAll, so StrictMode raises no violations for disk or
        // network work done on this thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        img_top.setImageResource(R.mipmap.kcml_top02);
        ll_view.setVisibility(View.GONE);

        // Payment and membership settings come from the "Shared" preferences; a missing key yields
        // an empty string.
        MySharedPreferences msp = new MySharedPreferences(mContext,"Shared");
        isOpenMember = (String) msp.getValue("isOpenMember","");//是否开启会员
        aliPay = (String) msp.getValue("ali","");//支付宝收款账户
        wxPay = (String) msp.getValue("wx","");//微信收款账户

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        //注册广播，只在第一次建View时注册（onDestroy注销一次），View重建时不重复注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        if (!isInit) {
            mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        }

        isInit = true;
        // Called after isInit is set so that, if the page is already visible, the first load
        // starts here; otherwise setUserVisibleHint triggers it later.
        setParam();

        // Tapping a row opens the course whether or not it has been bought; only the button inside
        // the row can start a purchase.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TreeListResponse.TreeListResponseInfo item = mList.get(i);
                if(item!=null){
                    ygKcItem(item);
                }else {
                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * Holds a row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
        RelativeLayout rl_gm;
    }

    /**
     * Adapter over mList; positions map directly to list indexes and item ids.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                viewHolder.tv_title = view.findViewById(R.id.tv_title);
                viewHolder.tv_content = view.findViewById(R.id.tv_content);
                viewHolder.tv_price = view.findViewById(R.id.tv_price);
                viewHolder.tv_gm = view.findViewById(R.id.tv_gm);
                viewHolder.rl_gm = view.findViewById(R.id.rl_gm);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            TreeListResponse.TreeListResponseInfo item = mList.get(position);
            if(item!=null){
                viewHolder.tv_title.setText(item.getName());
                viewHolder.tv_content.setText(item.getStDesc());

                // Prices arrive as integer strings in hundredths: "1990" shows as ¥19.9, and an
                // empty price shows ¥0.
                String price = item.getGoodsPrice();
                if(TextUtils.isEmpty(price)){
                    viewHolder.tv_price.setText(String.format("¥%s", "0"));
                }else {
                    double goodsPrice = Double.parseDouble(price)/100;
                    viewHolder.tv_price.setText(String.format("¥%s", goodsPrice));
                }

                // Sets each item's select flag as well as the label, and the button's click
                // handler later reads that flag to choose buying over opening. MEMB items follow
                // Util.page2To, PAID and FREE items open, and any other status, null included, is
                // treated as for sale.
                String resStatus = item.getResStatus();
                if("MEMB".equals(resStatus)){
                    if(Util.page2To(mContext)){
                        viewHolder.tv_gm.setText("学习");
                        viewHolder.tv_price.setVisibility(View.GONE);
                        item.setSelcet(false);
                    }else {
                        viewHolder.tv_gm.setText("购买");
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                        item.setSelcet(true);
                    }
                }else if("PAID".equals(resStatus) || "FREE".equals(resStatus)){
                    viewHolder.tv_gm.setText("学习");
                    viewHolder.tv_price.setVisibility(View.GONE);
                    item.setSelcet(false);
                }else {
                    viewHolder.tv_gm.setText("购买");
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                    item.setSelcet(true);
                }
            }
            // The button area is hidden whenever isOpenMember is not "1"; since that value is read
            // only once, recycled rows keep the same visibility.
            if (!"1".equals(isOpenMember)) { //未开启会员
                viewHolder.rl_gm.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, and it looks the item up by the bound
            // position at click time.
            viewHolder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeListResponse.TreeListResponseInfo item1 = mList.get(position);
                    // A purchase dialog opens only when Util.page2To returns false and the item is
                    // flagged for sale; every other case opens the course.
                    if(!Util.page2To(mContext)){
                        if(item1.isSelcet()){ //购买
                            zfType = 1;//默认微信支付
                            String goodsPrice = item1.getGoodsPrice();
                            String goodsId = item1.getGoodsId();
                            String name = item1.getName();
                            if(!TextUtils.isEmpty(goodsPrice)){
                                // The goods price is passed in hundredths as an int. An empty
                                // price becomes 0, which the dialog's buy button refuses.
                                dialogZf(Integer.parseInt(goodsPrice),goodsId,name);
                            }else {
                                dialogZf(0,goodsId,name);
                            }
                        }else {
                            ygKcItem(item1);
                        }
                    }else {
                        ygKcItem(item1);
                    }
                }
            });

            return view;
        }
    }

    /**
     * Opens CourseCatalogueActivity, preferring refCourseId over the item's own id; either one is
     * sent under the "resId" extra. If both are empty, a toast is shown instead.
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo item){
        String resId = item.getId();
        String courseId = item.getRefCourseId();
        if(!TextUtils.isEmpty(courseId)){
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("resId",courseId);
            startActivity(intent);
        }else {
            if (!TextUtils.isEmpty(resId)) {
                Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("resId",resId);
                startActivity(intent);
            } else {
                ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
            }
        }
    }

    /**
     * 弹出支付框
     */
    private void dialogZf(final int price,String goodsId, final String name){
        // Bottom-anchored, full-width dialog with no window background.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RelativeLayout rl_wx = dialog.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = dialog.findViewById(R.id.rl_zfb);
        final ImageView img_wx_zf = dialog.findViewById(R.id.img_wx_zf);
        final ImageView img_zfb_zf = dialog.findViewById(R.id.img_zfb_zf);
        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView tv_gm = dialog.findViewById(R.id.tv_gm);
        TextView tv_gmxz = dialog.findViewById(R.id.tv_gmxz);

        // Shows price/100, so 1990 becomes "¥ 19.9" and 0 becomes "¥ 0.0".
        tv_price.setText(String.format("¥ %s", Double.parseDouble(price + "") / 100));

        tv_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title","购买须知");
                intent.putExtra("url","file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });

        // The two rows act as a single choice: each sets zfType and shows only its own check mark.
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

        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Zero or negative prices stop here with a toast, so pay never sends an order for
                // them.
                if (price > 0) {
                    pay(price, goodsId,name);
                } else {
                    ToastUtils.shortShowStr(mContext, "价格有误，无法购买");
                }
            }
        });
    }

    /**
     * 支付
     * @param price
     */
    private void pay(int price,String goodsId,String name) {
        // Builds a one-item order. Subject and body are the app name plus the course name, the
        // goods list holds this goodsId with the price, and the amount equals that same price.
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();
        goodsList.add(new AddPayOrderBean.GoodsListInfo(goodsId,price));
        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");

        //创建订单
        if (zfType == 1) {//微信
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
        // The presenter's reply arrives in httpCallback(AddPayOrderResponse), which starts the
        // actual payment.
        mPresenter.addPayOrder(addPayOrderBean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // All three conditions must hold. isLoadOver is set first, so later visibility changes
        // never start a second load from here; later refreshes call initData directly.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            if(isFrist){
                EventBus.getDefault().register(MediaEditorFragment.this);
            }
            initData();
        }
    }

    /**
     * 获取课程目录
     */
    private void initData() {
        // Clearing before the request keeps httpCallback's append from duplicating rows on a
        // reload.
        mList.clear();
        myAdapter.notifyDataSetChanged();//清空后马上通知列表

        KcmlBean kcmlBean = new KcmlBean();
        // Requests the course tree with a KcmlInfo built from "WORD"; the reply arrives in
        // httpCallback(TreeListResponse).
        kcmlBean.setParam(new KcmlBean.KcmlInfo("WORD"));

        mPresenter.getCourseTree(kcmlBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
        if(treeListResponse.isSuccess()){
            List<TreeListResponse.TreeListResponseInfo> list = treeListResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = addPayOrderResponse.getResult();
            if(result!=null){
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                //支付
                if ("ALI".equals(payerType)) {
                    String signOrder = result.getSignOrder();
                    payV2(signOrder);
                } else if ("WX".equals(payerType)) {
                    SignOrderBean signOrderBean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, addPayOrderResponse.getMsg());
        }
    }

    /**
     * 支付宝支付
     */
    Handler mHandler = new Handler(new Handler.Callback(){
        // Runs on the looper of the thread that built the fragment and turns the Alipay result map
        // from payV2 into a toast or, on success, an order query. Returning false lets the
        // Handler's own handleMessage run afterwards.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = new PayResult(result).getResultStatus();

                    // Works in two steps: the status string maps to a flag, then the flag picks
                    // the action. For example, "6001" gives flag 5 and the cancel toast, while an
                    // unlisted code leaves -1 and falls to the failure default. "6004" and "8000"
                    // both show the in-progress toast.
                    int flag = -1;
                    switch (resultStatus) {
                        // 支付成功
                        case "9000": {
                            flag = 0;
                            break;
                        }
                        // 支付结果确认中
                        case "8000": {
                            flag = 2;
                            break;
                        }
                        case "6004": {
                            flag = 1;
                            break;
                        }
                        // 支付失败
                        case "4000": {
                            flag = 3;
                            break;
                        }
                        // 重复请求
                        case "5000": {
                            flag = 4;
                            break;
                        }
                        // 用户中途取消
                        case "6001": {
                            flag = 5;
                            break;
                        }
                        // 网络连接出错
                        case "6002": {
                            flag = 6;
                            break;
                        }
                    }
                    switch (flag){
                        case 0:
                            MobclickAgent.onEvent(mContext,"payment_success","付款成功");  //动作事件
                            // Only this branch queries the order; the reply goes to
                            // httpCallback(QueryOrderResponse) and its retry loop.
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext,"payment_fali","付款失败");  //动作事件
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
                            MobclickAgent.onEvent(mContext,"payment_fali","付款失败");  //动作事件
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }

                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 支付宝V2支付
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the payment UI finishes, so it runs on a new thread and posts
        // its result map to mHandler as an SDK_PAY_FLAG message.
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

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxTypePay(String return_code, String return_msg, String prepay_id, String nonce_str) {
        // Sends a WeChat pay request only when the prepay reply's return_code is SUCCESS and its
        // return_msg is OK, ignoring case; otherwise it shows a failure toast.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = prepay_id;
            req.nonceStr = nonce_str;
            // Timestamp in whole seconds. The same string goes into the request and into the
            // signed map, so the signature covers exactly what is sent.
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            req.timeStamp = timeStamp;
            req.packageValue = "Sign=WXPay";
            // The TreeMap keeps the keys in ascending order for WeChatField.getSign, and its
            // values mirror the PayReq fields one for one.
            SortedMap<String, String> map = new TreeMap<String, String>();
            map.put("appid", "YOUR_WX_APP_ID");
            map.put("partnerid", "YOUR_WX_PARTNER_ID");
            map.put("prepayid", prepay_id);
            map.put("noncestr", nonce_str);
            map.put("timestamp", timeStamp);
            map.put("package", "Sign=WXPay");
            String sign = WeChatField.getSign(map);
            req.sign = sign;
            // No outcome is returned here; it comes back to onEvent as a WxPayMessageBean through
            // EventBus.
            wxapi.sendReq(req);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * Statuses "2" and "3" end the loop: the counter is reset, a success toast shows, and the list
     * reloads so the bought item shows its new state. Any other status re-queries while querySum
     * is above 0. Starting from 3, that gives queries at 2, 1 and 0, so four queries in all before
     * the counter resets and the two final toasts show. Failed responses stop the loop without a
     * message.
     */
    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
            if(result!=null){
                String orderStatus = result.getOrderStatus();
                if("2".equals(orderStatus)|| "3".equals(orderStatus)){ //支付完成
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");

                    initData();
                }else {
                    if(querySum>0){
                        querySum--;
                        mPresenter.queryOrder(orderId);
                    }else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread when a WxPayMessageBean is posted, and only for events whose isWxPay
     * is true. It reads the order status with a direct Util.requestGet call parsed by fastjson,
     * not through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean wxPayMessageBean) {
        if (wxPayMessageBean.isWxPay()) {
            //回调支付是否成功并查询订单
            String s = Util.requestGet(orderId,true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(s,QueryOrderResponse.class);
            if(queryOrderResponse!=null && queryOrderResponse.isSuccess()){
                QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
                if(result!=null){
                    String orderStatus = result.getOrderStatus();
                    // A non-null result whose status is not "2" or "3" ends here with no toast.
                    if("2".equals(orderStatus)|| "3".equals(orderStatus)){
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");

                        initData();
                    }
                }else {
                    // The single retry happens only when the result is null and querySum is above
                    // 2, that is, at its reset value 3. It drops the counter to 2, waits 2000 ms
                    // on this thread, and queries once more.
                    if(querySum>2){
                        querySum--;
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        String s1 = Util.requestGet(orderId,true);
                        QueryOrderResponse queryOrderResponse1 = JSON.parseObject(s1,QueryOrderResponse.class);
                        if(queryOrderResponse1!=null && queryOrderResponse1.isSuccess()){
                            QueryOrderResponse.QueryOrderInfo result1 = queryOrderResponse1.getResult();
                            if(result1!=null){
                                String orderStatus = result1.getOrderStatus();
                                if("2".equals(orderStatus)|| "3".equals(orderStatus)){ //支付完成
                                    querySum = 3;
                                    ToastUtils.shortShowStr(mContext, "支付成功");

                                    initData();
                                }else {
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
    public void httpError(String error) {
        ToastUtils.shortShowStr(mContext, error);
    }

    /**
     * Reloads the list whenever a "refresh_data" broadcast arrives; it is registered in
     * initViewAndData and removed in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_data".equals(intent.getAction())) {
                initData();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two tracking calls pair up.
        MobclickAgent.onPageStart("word课程Fragment");  //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("word课程Fragment");
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations before super.onDestroy, using the mContext set in
        // initViewAndData.
        EventBus.getDefault().unregister(MediaEditorFragment.this);
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
