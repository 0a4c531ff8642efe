/*
 * Shows a course catalogue in three lists and lets the user open a course or buy it through Alipay
 * or WeChat Pay. initData asks the presenter for the course tree, and
 * httpCallback(TreeListResponse) sorts it and fills mList, mList1 and mList2 for the three
 * adapters. A purchase runs row button, dialogZf, pay, presenter addPayOrder, then
 * httpCallback(AddPayOrderResponse), which hands the signed order to payV2 or wxTypePay. Results
 * return through mHandler for Alipay or onEvent for WeChat, and both check the order by orderId
 * and reload the lists once it is paid. zfType, orderId and querySum carry state between these
 * steps.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * @use 课程目录页面
 */
public class CutTheHitFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {
    public boolean isVisible = false;    //定义一个变量指明Fragment是否可见
    public boolean isInit = false;     // 定义一个变量指明Fragment是否初始化(控件是否初始化好)
    public boolean isLoadOver = false;  // 定义一个变量指明Fragment中的数据是否已经加载完毕
    /**
     * Activity returned by getBindingActivity, set in initViewAndData. The adapters, dialogs,
     * toasts and receiver registration all use it, so none of them may run before the view is
     * initialised.
     */
    private Context context;

    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.listView1)
    NoScrollListView listView1;
    @BindView(R.id.listView2)
    NoScrollListView listView2;

    LinearLayout ll_view;

    private MyAdapter myAdapter;
    private MyAdapter1 myAdapter1;
    private MyAdapter2 myAdapter2;

    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private List<TreeListResponse.TreeListResponseInfo> mList1 = new ArrayList<>();
    private List<TreeListResponse.TreeListResponseInfo> mList2 = new ArrayList<>();

    /**
     * Payment channel chosen in the dialog. 1 sends the order to the wxPay account and requires
     * WeChat to be installed, and any other value uses aliPay. Each row's buy button resets it to
     * 1 before opening the dialog, so WeChat stays the choice until the Alipay row is tapped.
     */
    private int zfType;

    /**
     * Receiving accounts are read once from the "Shared" preferences under the keys "wx" and
     * "ali". pay copies one of them into the order's recAccount, so whatever getValue returned for
     * a missing key is sent as is.
     */
    private String wxPay;
    private String aliPay;

    /**
     * Id of the most recent order created by addPayOrder. Both the Alipay result handler and
     * onEvent query the server with it, so a second purchase started before the first is confirmed
     * replaces it.
     */
    private String orderId;

    /**
     * Read once at init. Any value other than "1" hides each row's purchase area (rl_gm) in all
     * three adapters.
     */
    private String isOpenMember;
    /**
     * Remaining re-queries after an Alipay success. Starting from 3,
     * httpCallback(QueryOrderResponse) queries again while it is above 0, so one order is checked
     * at most four times. The success path and the give-up path set it back to 3 for the next
     * order, and onEvent also reads and decrements it.
     */
    private int querySum = 3;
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
        // Every later step, including the adapters created below, uses this context.
        context = getBindingActivity();
        // Permits all operations on the current thread, so blocking calls made on it later, such
        // as the Util.requestGet calls in onEvent, are not rejected by the thread policy.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        // Preference values are read once here. Values stored later are not seen until the view is
        // initialised again.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");

        img_top.setImageResource(R.mipmap.kcml_top01);

        // The adapters must exist before setParam runs, because initData calls
        // notifyDataSetChanged on all three.
        myAdapter = new MyAdapter();
        myAdapter1 = new MyAdapter1();
        myAdapter2 = new MyAdapter2();
        listView.setAdapter(myAdapter);
        listView1.setAdapter(myAdapter1);
        listView2.setAdapter(myAdapter2);

        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_data");
        // 只在第一次建View时注册，onDestroy注销一次；View重建时再注册，广播会重复加载、列表重复
        if (!isInit) {
            context.registerReceiver(mBroadcastReceiver, filter);
        }


        // Set before setParam so that the readiness check there can pass. The next time the view
        // is built, it also keeps the receiver from being registered a second time.
        isInit = true;
        /**初始化的时候去加载数据**/
        setParam();
        // All three lists open the tapped course the same way, and only the backing list differs.
        // The position indexes that list directly, and a null entry shows the w_res toast instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
                if (treeListResponseInfo != null) {
                    ygKcItem(treeListResponseInfo);
                } else {
                    ToastUtils.shortShowStr(context, getString(R.string.w_res));
                }
            }
        });
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList1.get(position);
                if (treeListResponseInfo != null) {
                    ygKcItem(treeListResponseInfo);
                } else {
                    ToastUtils.shortShowStr(context, getString(R.string.w_res));
                }
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList2.get(position);
                if (treeListResponseInfo != null) {
                    ygKcItem(treeListResponseInfo);
                } else {
                    ToastUtils.shortShowStr(context, getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * Opens CourseCatalogueActivity with the row name as the title. resId is refCourseId when that
     * is non-empty, otherwise the row's own id, and a toast is shown when both are empty. Example:
     * id "12" with refCourseId "40" opens resource "40".
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo info) {
        String id = info.getId();
        String refCourseId = info.getRefCourseId();

        if (!TextUtils.isEmpty(refCourseId)) {
            Intent intent = new Intent(context, CourseCatalogueActivity.class);
            intent.putExtra("title", info.getName());
            intent.putExtra("resId", refCourseId);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, CourseCatalogueActivity.class);
            intent.putExtra("title", info.getName());
            intent.putExtra("resId", id);
            startActivity(intent);
        } else {
            ToastUtils.shortShowStr(context, getString(R.string.w_res));
        }
    }


    /**
     * Builds a dialog pinned to the bottom at full width. price is in the smallest currency unit
     * and is only divided by 100 for display, while the unchanged integer is passed on to pay.
     */
    private void dialogZf(int price, String goodsId, String name) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_zf);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        // Removes the window's default background so only the dialog layout draws.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RelativeLayout rl_wx = dialog.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = dialog.findViewById(R.id.rl_zfb);

        ImageView img_wx_zf = dialog.findViewById(R.id.img_wx_zf);
        ImageView img_zfb_zf = dialog.findViewById(R.id.img_zfb_zf);

        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView tv_gm = dialog.findViewById(R.id.tv_gm);
        TextView tv_gmxz = dialog.findViewById(R.id.tv_gmxz);
        // Example: price 1990 becomes 19.9 and is shown as "¥ 19.9". 2000 shows as "¥ 20.0"
        // because a double is formatted.
        double v = Double.parseDouble("" + price) / 100.0;
        tv_price.setText(String.format("¥ %s", v));
        tv_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent il = new Intent(context, WebUrlActivity.class);
                il.putExtra("title", "购买须知");
                il.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(il);
            }
        });
        // The two rows only set zfType and swap the check marks. Nothing is sent until the buy
        // button is tapped.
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
        // The dialog closes first in both branches. A price of 0, which the row buttons pass when
        // goodsPrice is empty, ends with a toast and no order.
        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (price > 0) {
                    pay(price, goodsId, name);
                } else {
                    ToastUtils.shortShowStr(context, "价格有误，无法购买");
                }
            }
        });
    }

    /**
     * Builds a one-item order request and hands it to the presenter, and the reply arrives in
     * httpCallback(AddPayOrderResponse). Subject and body are the app name joined to the course
     * name with "-". The amount equals the single goods price, in the same unit as goodsPrice.
     */
    private void pay(int price, String goodsId, String name) {
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setChannel(Util.getChannel(context));
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();
        goodsList.add(new AddPayOrderBean.GoodsListInfo(goodsId, price));
        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");
        // The WeChat check happens before any order is created, so a missing client produces a
        // toast and no server order. zfType values other than 1 fall through to the Alipay
        // account.
        if (zfType == 1) {
            if (!Util.isWeixinAvilible(context)) {
                ToastUtils.shortShowStr(context, "请先安装微信客户端");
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

    /**
     * Records visibility and tries to load. This may be called before initViewAndData, in which
     * case setParam returns early and the load happens from initViewAndData instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Loads at most once per fragment instance. It proceeds only when the view is ready, the
     * fragment is visible and isLoadOver is still false. Later reloads call initData directly,
     * from the refresh broadcast or after a confirmed payment.
     */
    private void setParam() {
        /**Fragment是否可见、是否初始化好（即控件是否加载好）、Fragment中的数据是否已经加载完毕*/
        if (!isInit || isLoadOver || !isVisible) { // 如果控件还没加载好就不能去加载数据
            return;
        }
        isLoadOver = true; // 给个标志位，保证只加载一次数据
        // Registers this fragment as the EventBus subscriber for onEvent, and onDestroy
        // unregisters it.
        if (isFrist) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Clears all three lists and asks the presenter for the course tree of type "EXCEL". The lists
     * stay empty until httpCallback(TreeListResponse) refills them.
     */
    private void initData() {
        mList.clear();
        mList1.clear();
        mList2.clear();
        // 清空后马上通知列表，不再显示和点击旧数据
        myAdapter.notifyDataSetChanged();
        myAdapter1.notifyDataSetChanged();
        myAdapter2.notifyDataSetChanged();
        KcmlBean kcmlBean = new KcmlBean();
        kcmlBean.setParam(new KcmlBean.KcmlInfo("EXCEL"));

        mPresenter.getCourseTree(kcmlBean);
    }

    /**
     * Sorts the server list by orderNo ascending and splits it by position. The first two go to
     * mList, the next three to mList1 and the rest to mList2. Example: seven items with orderNo 7
     * down to 1 are sorted to 1..7, giving 1,2 / 3,4,5 / 6,7. A failed or empty response leaves
     * the lists empty, because initData already cleared them.
     */
    @Override
    public void httpCallback(TreeListResponse treeListResponse) {
        if (treeListResponse.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = treeListResponse.getList();
            if (list != null && list.size() > 0) {
                Collections.sort(list, new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        // A negative result puts o1 first. For example, 2 - 5 = -3 places the item
                        // with orderNo 2 ahead of the one with 5.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                });
                for (int i = 0; i < list.size(); i++) {
                    if (i < 2) {
                        mList.add(list.get(i));
                    } else if (i < 5) {
                        mList1.add(list.get(i));
                    } else {
                        mList2.add(list.get(i));
                    }
                }
                myAdapter.notifyDataSetChanged();
                myAdapter1.notifyDataSetChanged();
                myAdapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the new orderId, then starts the client payment named by payerType. "ALI" passes the
     * signed order string straight to payV2, and "WX" parses it as JSON into SignOrderBean for
     * wxTypePay. Any other payerType or a null result does nothing, and a failed response shows
     * its message.
     */
    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo addPayOrderInfo = addPayOrderResponse.getResult();
            if (addPayOrderInfo != null) {
                String typeZf = addPayOrderInfo.getPayerType();
                orderId = addPayOrderInfo.getOrderId();
                if ("ALI".equals(typeZf)) {
                    String signOrder = addPayOrderInfo.getSignOrder();
                    payV2(signOrder);
                } else if ("WX".equals(typeZf)) {
                    String signOrder = addPayOrderInfo.getSignOrder();
                    SignOrderBean signOrderBean = JSON.parseObject(signOrder, SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(context, addPayOrderResponse.getMsg());
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 签名后的订单信息
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user finishes in the Alipay flow. The result map is
        // therefore posted to mHandler with what = SDK_PAY_FLAG instead of being handled on the
        // pay thread.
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
     * Message code that routes the Alipay result to the handler branch below. payV2 is its only
     * sender.
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment. Results from the pay thread are handled there, where toasts and presenter calls
     * run. Returning false lets the Handler's own handleMessage see the message as well.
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
                    // Maps the result status to an internal code. A status not listed here keeps
                    // -1 and falls to the default failure branch, and "6004" and "8000" both end
                    // in the processing toast.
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
                    // Only code 0 contacts the server. It queries the order, and
                    // httpCallback(QueryOrderResponse) decides whether the lists are reloaded.
                    switch (errColor) {
                        case 0:
                            MobclickAgent.onEvent(context, "payment_success", "付款成功");
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(context, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(context, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(context, "订单支付失败");
                            break;
                        case 4:
                            ToastUtils.shortShowStr(context, "重复请求");
                            break;
                        case 5:
                            ToastUtils.shortShowStr(context, "已取消支付");
                            break;
                        case 6:
                            ToastUtils.shortShowStr(context, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(context, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(context, "支付失败");
                            break;
                    }
                    break;
                }
            }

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
        // A new IWXAPI is created and registered each time a WeChat payment starts.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        //向微信注册
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Only a reply whose return_code is SUCCESS and return_msg is OK, ignoring case, launches
        // WeChat. Anything else shows a retry toast.
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = "YOUR_WX_PARTNER_ID"; // 商户号
            payReq.prepayId = prepay_id;
            payReq.nonceStr = nonce_str;
            // Seconds since the epoch as a string, e.g. 1234567890123 ms becomes "1234567890". The
            // same value goes into both the request and the signed parameters, so the two must
            // stay in step.
            payReq.timeStamp = (System.currentTimeMillis()) / 1000 + "";
            payReq.packageValue = "Sign=WXPay";
            // TreeMap keeps the keys in ascending order (appid, noncestr, package, partnerid,
            // prepayid, timestamp), and the sign is computed over exactly these values. Changing a
            // PayReq field without updating this map makes the sign no longer match the request.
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
            ToastUtils.shortShowStr(context, "生成订单失败," + "请稍后重试!");
        }
    }

    /**
     * Handles order queries started after an Alipay success. Status "2" or "3" counts as paid and
     * reloads the lists, and any other status re-queries while querySum is above 0. Trace from 3:
     * queries at 3→2, 2→1 and 1→0, then the fourth unpaid reply resets it to 3 and shows both
     * toasts. A failed response or a null result stops the loop without resetting querySum.
     */
    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
            if (queryOrderInfo != null) {
                String orderStatus = queryOrderInfo.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    ToastUtils.shortShowStr(context, "支付成功");
                    initData();
                } else {
                    if (querySum > 0) {
                        querySum--;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(context, "支付成功");
                        ToastUtils.shortShowStr(context, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    /**
     * Checked by setParam before registering with EventBus.
     */
    private boolean isFrist = true;

    /**
     * Runs on the main thread for each WxPayMessageBean posted while registered, and only events
     * with isWxPay true do anything. The order is queried synchronously through Util.requestGet
     * and the JSON is parsed into QueryOrderResponse. A paid status "2" or "3" reloads the lists,
     * and other statuses with a result do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean event) {
        if (event.isWxPay()) {
            String requestGet = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(requestGet, QueryOrderResponse.class);
            if (queryOrderResponse != null) {
                if (queryOrderResponse.isSuccess()) {
                    QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
                    if (queryOrderInfo != null) {
                        String orderStatus = queryOrderInfo.getOrderStatus();
                        if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                            querySum = 3;
                            ToastUtils.shortShowStr(context, "支付成功");
                            initData();
                        }
                    } else {
                        // The retry runs only when the query succeeded without a result and
                        // querySum is above 2. From the usual value 3 that allows one retry, after
                        // a 2 second sleep on this thread. A retry that returns a result resets
                        // querySum to 3, paid or not.
                        if (querySum > 2) {
                            querySum--;
                            try {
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
                                            ToastUtils.shortShowStr(context, "支付成功");
                                            initData();
                                        } else {
                                            querySum = 3;
                                            // 已在主线程中，直接提示即可
                                            ToastUtils.longShowStr(context, "订单查询失败，请联系客服。");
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
     * Shows presenter-reported errors from any request as a toast.
     */
    @Override
    public void httpError(String error) {
        ToastUtils.shortShowStr(context, error);
    }

    /**
     * Umeng page tracking. The start call here and the end call in onPause must use the same page
     * name to pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("excel课程Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("excel课程Fragment");
    }

    /**
     * Undoes the EventBus registration from setParam and the receiver registration from
     * initViewAndData before the base class teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Any "refresh_data" broadcast received through the activity context reloads all three lists
     * via initData, bypassing the once-only guard in setParam.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_data".equals(intent.getAction())) {
                initData();
            }
        }
    };

    /**
     * Renders mList rows. MyAdapter1 and MyAdapter2 repeat the same logic over mList1 and mList2,
     * so a change to a row rule has to be made in all three.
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
            // The position doubles as the id, and nothing here relies on stable ids.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are inflated once and then recycled. The holder stored in the tag saves the
            // findViewById lookups on reuse.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.kcml_item, null);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_content = view.findViewById(R.id.tv_content);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_gm = view.findViewById(R.id.tv_gm);
                holder.rl_gm = view.findViewById(R.id.rl_gm);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TreeListResponse.TreeListResponseInfo info = mList.get(position);
            if (info != null) {
                holder.tv_title.setText(info.getName());
                holder.tv_content.setText(info.getStDesc());
                // goodsPrice is a string in the smallest unit. Empty shows "¥0" and "990" shows
                // "¥9.9".
                String goodsPrice1 = info.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice1)) {
                    holder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(goodsPrice1) / 100.0;
                    holder.tv_price.setText(String.format("¥%s", v));
                }
                // Sets the button text and the row's Selcet flag, which the click handler reads
                // later. MEMB rows are learnable when Util.page2To is true, PAID and FREE rows
                // always are, and every other status shows the price and a buy button.
                String resStatus = info.getResStatus();
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(context)) {
                        holder.tv_gm.setText("学习");
                        holder.tv_price.setVisibility(View.GONE);
                        info.setSelcet(false);
                    } else {
                        holder.tv_gm.setText("购买");
                        holder.tv_price.setVisibility(View.VISIBLE);
                        info.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    holder.tv_gm.setText("学习");
                    holder.tv_price.setVisibility(View.GONE);
                    info.setSelcet(false);
                } else {
                    holder.tv_gm.setText("购买");
                    holder.tv_price.setVisibility(View.VISIBLE);
                    info.setSelcet(true);
                }
            }
            // isOpenMember is fixed once the view is initialised, so every bound row gets the same
            // result here.
            if(!"1".equals(isOpenMember)) {
                holder.rl_gm.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, capturing this position and reading the list at
            // click time. When Util.page2To is true the course opens whatever Selcet says.
            // Otherwise Selcet rows open the payment dialog with zfType reset to 1, and other rows
            // open the course.
            holder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
                    if (Util.page2To(context)) {
                        ygKcItem(treeListResponseInfo);
                    } else {
                        if (treeListResponseInfo.isSelcet()) {
                            zfType = 1;
                            String goodsPrice1 = treeListResponseInfo.getGoodsPrice();
                            String goodsId = treeListResponseInfo.getGoodsId();
                            String name = treeListResponseInfo.getName();
                            if (!TextUtils.isEmpty(goodsPrice1)) {
                                // The price string is passed as an integer in the smallest unit,
                                // e.g. "1990" gives 1990. An empty price passes 0, which dialogZf
                                // refuses at the buy step.
                                dialogZf(Integer.parseInt(goodsPrice1), goodsId, name);
                            } else {
                                dialogZf(0, goodsId, name);
                            }
                        } else {
                            ygKcItem(treeListResponseInfo);
                        }
                    }
                }
            });


            return view;
        }
    }

    /**
     * Same row logic as MyAdapter, backed by mList1 (sorted positions 2 to 4).
     */
    public class MyAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            return mList1.size();
        }

        @Override
        public Object getItem(int i) {
            return mList1.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.kcml_item, null);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_content = view.findViewById(R.id.tv_content);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_gm = view.findViewById(R.id.tv_gm);
                holder.rl_gm = view.findViewById(R.id.rl_gm);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TreeListResponse.TreeListResponseInfo info = mList1.get(position);
            if (info != null) {
                holder.tv_title.setText(info.getName());
                holder.tv_content.setText(info.getStDesc());
                String goodsPrice1 = info.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice1)) {
                    holder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(goodsPrice1) / 100.0;
                    holder.tv_price.setText(String.format("¥%s", v));
                }
                String resStatus = info.getResStatus();
                // Same status rules as MyAdapter: the Selcet flag set here decides whether a tap
                // buys or opens the course.
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(context)) {
                        holder.tv_gm.setText("学习");
                        holder.tv_price.setVisibility(View.GONE);
                        info.setSelcet(false);
                    } else {
                        holder.tv_gm.setText("购买");
                        holder.tv_price.setVisibility(View.VISIBLE);
                        info.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    holder.tv_gm.setText("学习");
                    holder.tv_price.setVisibility(View.GONE);
                    info.setSelcet(false);
                } else {
                    holder.tv_gm.setText("购买");
                    holder.tv_price.setVisibility(View.VISIBLE);
                    info.setSelcet(true);
                }
            }
            if(!"1".equals(isOpenMember)) {
                holder.rl_gm.setVisibility(View.GONE);
            }
            // Same click rules as in MyAdapter, with the position indexing mList1.
            holder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList1.get(position);
                    if (Util.page2To(context)) {
                        ygKcItem(treeListResponseInfo);
                    } else {
                        if (treeListResponseInfo.isSelcet()) {
                            zfType = 1;
                            String goodsPrice1 = treeListResponseInfo.getGoodsPrice();
                            String goodsId = treeListResponseInfo.getGoodsId();
                            String name = treeListResponseInfo.getName();
                            if (!TextUtils.isEmpty(goodsPrice1)) {
                                dialogZf(Integer.parseInt(goodsPrice1), goodsId, name);
                            } else {
                                dialogZf(0, goodsId, name);
                            }
                        } else {
                            ygKcItem(treeListResponseInfo);
                        }
                    }
                }
            });


            return view;
        }
    }


    /**
     * Same row logic as MyAdapter, backed by mList2 (sorted positions 5 onward).
     */
    public class MyAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return mList2.size();
        }

        @Override
        public Object getItem(int i) {
            return mList2.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.kcml_item, null);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_content = view.findViewById(R.id.tv_content);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_gm = view.findViewById(R.id.tv_gm);
                holder.rl_gm = view.findViewById(R.id.rl_gm);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TreeListResponse.TreeListResponseInfo info = mList2.get(position);
            if (info != null) {
                holder.tv_title.setText(info.getName());
                holder.tv_content.setText(info.getStDesc());
                String goodsPrice1 = info.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice1)) {
                    holder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(goodsPrice1) / 100.0;
                    holder.tv_price.setText(String.format("¥%s", v));
                }
                String resStatus = info.getResStatus();
                // Same status rules as MyAdapter, applied to mList2 rows.
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(context)) {
                        holder.tv_gm.setText("学习");
                        holder.tv_price.setVisibility(View.GONE);
                        info.setSelcet(false);
                    } else {
                        holder.tv_gm.setText("购买");
                        holder.tv_price.setVisibility(View.VISIBLE);
                        info.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    holder.tv_gm.setText("学习");
                    holder.tv_price.setVisibility(View.GONE);
                    info.setSelcet(false);
                } else {
                    holder.tv_gm.setText("购买");
                    holder.tv_price.setVisibility(View.VISIBLE);
                    info.setSelcet(true);
                }
            }
            if(!"1".equals(isOpenMember)) {
                holder.rl_gm.setVisibility(View.GONE);
            }
            // Same click rules as in MyAdapter, with the position indexing mList2.
            holder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList2.get(position);
                    if (Util.page2To(context)) {
                        ygKcItem(treeListResponseInfo);
                    } else {
                        if (treeListResponseInfo.isSelcet()) {
                            zfType = 1;
                            String goodsPrice1 = treeListResponseInfo.getGoodsPrice();
                            String goodsId = treeListResponseInfo.getGoodsId();
                            String name = treeListResponseInfo.getName();
                            if (!TextUtils.isEmpty(goodsPrice1)) {
                                dialogZf(Integer.parseInt(goodsPrice1), goodsId, name);
                            } else {
                                dialogZf(0, goodsId, name);
                            }
                        } else {
                            ygKcItem(treeListResponseInfo);
                        }
                    }
                }
            });

            return view;
        }
    }

    /**
     * Views of one kcml_item row, kept in the row's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
        RelativeLayout rl_gm;
    }

}
