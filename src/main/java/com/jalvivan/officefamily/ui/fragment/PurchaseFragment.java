/*
 * Shows the user's purchases. It has two parts: a membership card panel built from values kept in
 * MySharedPreferences, and a list of bought courses fetched through the presenter. initViewAndData
 * wires the adapter and the click handling, then calls initGmView and initData. The same pair runs
 * again when the fragment becomes visible or when onActivityResult gets result code 10. initData
 * clears mList and asks the presenter for goodsMeList, whose reply arrives in httpCallback.
 * httpCallback fills mList and chooses between the list and the empty-state layout, reading isZk
 * so that an empty course list hides the scroll view only when no card panel is shown.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.fragment.contract.PurchaseFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.PurchaseFragmentPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 已购买Fragment
 */
public class PurchaseFragment extends BaseMvpFragment<PurchaseFragmentPresenter> implements PurchaseFragmentContract.View {

    /**
     * Empty-state layout, whose text and button are set in initViewAndData; it is hidden whenever
     * a card or any course is shown.
     */
    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;
    @BindView(R.id.ll_view)
    public LinearLayout ll_view;
    @BindView(R.id.tv_context)
    public TextView tv_context;
    @BindView(R.id.tv_dl)
    public TextView tv_dl;
    /**
     * NoScrollListView inside scrollView that lists the bought courses, backed by mList through
     * MyAdapter.
     */
    @BindView(R.id.listView)
    public NoScrollListView listView;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.tv_text1)
    public TextView tv_text1;
    @BindView(R.id.tv_text2)
    public TextView tv_text2;
    @BindView(R.id.tv_text3)
    public TextView tv_text3;
    @BindView(R.id.ll_zk)
    public LinearLayout ll_zk;
    @BindView(R.id.tv_yk_sum)
    public TextView tv_yk_sum;
    @BindView(R.id.tv_hylx)
    public TextView tv_hylx;

    @Override
    protected int getLayout() {
        return R.layout.purchase_fragment_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    private Context mContext;
    /**
     * Backing list for MyAdapter and for the item click handler; row positions index straight into
     * it, so every change must be followed by notifyDataSetChanged.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initViewAndData() {
        // The hosting activity serves as the context for preferences, intents, toasts and row
        // inflation.
        mContext = getBindingActivity();
        CommUtils.setImmerseLayout(ll_view, getBindingActivity());
        // This "Shared" store holds the level, dueTime and isOpenMember values read below.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        tv_context.setText("我的购买为空，赶快去学习吧！");
        tv_dl.setText("去购买");

        // The adapter must exist before initData runs, because initData calls notifyDataSetChanged
        // on it.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        initGmView();
        initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as an index into mList, matching MyAdapter.getItem.
                VideoCourseResponse.VideoCourseBean bean = mList.get(i);
                // A null element opens nothing and shows the w_res toast instead.
                if (bean != null) {
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    intent.putExtra("resId", bean.getId());
                    intent.putExtra("title", bean.getName());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, (getString(R.string.w_res)));
                }
            }
        });
    }

    /**
     * 打开或者关闭碎片
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, so the card and the purchase list are
        // reloaded each time it is shown again.
        if (!hidden) {
            initGmView();
            initData();
        }
    }

    /**
     * True while the card panel is visible; httpCallback reads it to decide whether an empty
     * course list should swap the scroll view for the empty-state layout.
     */
    private boolean isZk = false;

    /**
     * 购买
     */
    private void initGmView() {
        // Both values default to the empty string, so a missing level counts as no card and takes
        // the else branch.
        String level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        if (!TextUtils.isEmpty(level)) {
            isZk = true;
            ll_zk.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            custom_null_layout.setVisibility(View.GONE);
            // Util.timeCompare turns dueTime into the number shown in tv_text1; a negative result
            // is clamped, so a past date shows 0 rather than a minus value.
            long time = Util.timeCompare(dueTime);
            if (time < 0) {
                time = 0;
            }
            tv_text1.setText(String.format("%d", time));
            // Only levels "2", "4" and "9" set the card texts; any other non-empty level still
            // shows the panel and the count, but keeps the earlier texts and visibility of
            // tv_text1 to tv_text3.
            if ("2".equals(level)) {
                //30天
                tv_yk_sum.setText("30天");
                tv_hylx.setText("月度畅学卡");
                tv_text1.setVisibility(View.VISIBLE);
                tv_text2.setVisibility(View.VISIBLE);
                tv_text3.setVisibility(View.VISIBLE);
            } else if ("4".equals(level)) {
                //365天
                tv_yk_sum.setText("365天");
                tv_hylx.setText("年度畅学卡");
                tv_text1.setVisibility(View.VISIBLE);
                tv_text2.setVisibility(View.VISIBLE);
                tv_text3.setVisibility(View.VISIBLE);
            } else if ("9".equals(level)) {
                //永久
                tv_yk_sum.setText("永久");
                tv_hylx.setText("永久畅学卡");
                // For the permanent card the count views become INVISIBLE rather than GONE, so
                // they keep their space in the layout.
                tv_text1.setVisibility(View.INVISIBLE);
                tv_text2.setVisibility(View.INVISIBLE);
                tv_text3.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no level the card panel is hidden and the empty layout is shown; httpCallback
            // hides the empty layout again if courses arrive.
            isZk = false;
            custom_null_layout.setVisibility(View.VISIBLE);
            ll_zk.setVisibility(View.GONE);
        }
    }

    /**
     * 加载已购买的数据
     */
    private void initData() {
        // httpCallback appends with addAll, so the list is emptied first. Without this, every
        // reload would duplicate the entries. The list view is told at once, so it shows and taps
        // no row of the old list.
        mList.clear();
        myAdapter.notifyDataSetChanged();
        // The reply arrives later, in httpCallback or in httpError.
        mPresenter.goodsMeList();
    }

    @OnClick({R.id.tv_dl})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_dl:
                // The purchase screen opens only when isOpenMember equals "1"; any other value,
                // including the empty default, shows a toast instead.
                String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
                if (CommUtils.isLogin(mContext)) {
                    if ("1".equals(isOpenMember)) {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("spxq", true);
                        // Request code 10 is used here; onActivityResult refreshes when the result
                        // code is 10.
                        startActivityForResult(intent, 10);
                    } else {
                        ToastUtils.shortShowStr(mContext, "暂不支持购买");
                    }
                } else {
                    // When the user is not logged in, NotLoginActivity opens without awaiting a
                    // result, so nothing refreshes on return.
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh depends on result code 10 only; the request code is not checked.
        if (resultCode == 10) {
            initGmView();
            initData();
        }
    }

    @Override
    public void httpCallback(VideoCourseResponse data) {
        // A failed response changes nothing, so the list stays as initData cleared it.
        if (data.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> lists = data.getList();
            if (lists != null && lists.size() > 0) {
                // Entries are appended, which relies on initData having cleared mList before the
                // request.
                mList.addAll(lists);
                custom_null_layout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                myAdapter.notifyDataSetChanged();
            }
            // Runs after both success paths: with no courses and no card, the scroll view is
            // hidden and the empty layout shown. With a card, the panel stays visible above an
            // empty list.
            if (mList.size() <= 0 && !isZk) {
                scrollView.setVisibility(View.GONE);
                custom_null_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void httpError(String message) {
        // The server message is ignored and a fixed erro string is shown instead.
        ToastUtils.shortShowStr(mContext, getString(R.string.erro));
    }

    /**
     * Holds a row's views on its tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
    }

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
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View view;
            // A row is inflated only when no recycled view is given; otherwise that view and the
            // holder on its tag are reused.
            if (convertView == null) {
                holder = new ViewHolder();
                // Because null is passed as the parent, the layout params from the row's XML root
                // are not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                holder.tv_title = view.findViewById(R.id.tv_title);
                holder.tv_content = view.findViewById(R.id.tv_content);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_gm = view.findViewById(R.id.tv_gm);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            VideoCourseResponse.VideoCourseBean bean = mList.get(i);
            // For a null entry, a recycled row keeps the text of the item it last showed.
            if (bean != null) {
                String name = bean.getName();
                String detail = bean.getDetail();

                holder.tv_title.setText(name);
                holder.tv_content.setText(detail);
            }

            // Every row hides the price and labels its button 学习.
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_gm.setText("学习");

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("已购买Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd("已购买Fragment");
    }
}
