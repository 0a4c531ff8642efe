/*
 * Builds the app's home screen: a banner carousel, a featured-articles list, a three-tab course
 * grid (Excel, Word, PPT) and shortcut tiles, all fed by presenter requests whose replies arrive
 * through the httpCallback overloads. Loading is chained. Setup fires a silent login; a successful
 * login stores the token and asks for account information; only that reply calls initData, which
 * requests the banner, articles, the three course lists, app settings and a goods list. The course
 * grid always shows mList, while the per-type lists hold each tab's data, and a tab click copies
 * one of them into mList. Values shared with other screens, such as the token, membership flag and
 * pay account ids, go through the "Shared" preferences. The hint overlay fl_ts follows login state
 * and CloseTsMessage events.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.adapter.GlideImageLoader;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.AppConfigBean;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.UserInfo;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.ui.activity.CoursePracticeActivity;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.SkillsTweetsActivity;
import com.jalvivan.officefamily.ui.activity.VideoDetailsActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.officefamily.ui.view.ShapedImageView;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.Constants;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.NoScrollGridView;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * Acts as the View side of HomeFragmentContract. initViewAndData calls mPresenter straight away,
 * so the injection done in initInject has to have happened first.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {

    public Banner banner;
    public NoScrollListView mrtwListView;
    public NoScrollGridView grid_view;
    /**
     * tab_* and view1..view3 are the per-tab indicator views that tabSelect shows one pair at a
     * time: tab_excel with view1, tab_word with view2, tab_ppt with view3.
     */
    public View tab_excel, tab_word, tab_ppt, view1, view2, view3;
    public TextView tv_excel, tv_word, tv_ppt;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    private MrtwViewAdapter mrtwAdapter;
    private HomeGridViewAdapter gridViewAdapter;
    /**
     * Banner image URLs, rebuilt from each non-empty banner reply and handed to the carousel by
     * startBanner.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Hint overlay, made visible at setup when the user isn't logged in and later toggled by
     * CloseTsMessage.
     */
    public FrameLayout fl_ts;
    /**
     * Remaining login retries. A failed login decrements it and tries again until it reaches 0,
     * and any success resets it to 2, so one streak of failures makes at most three attempts.
     */
    private int sum = 2;

    private List<ResMrtwListResponse.ResMrtwListResponseInfo> jqtwList = new ArrayList<>();  //精彩图文
    /**
     * Backing list of the course grid. HomeGridViewAdapter and MyGridView both index into it, so
     * it is cleared and refilled in place rather than replaced, and notifyDataSetChanged follows
     * each change.
     */
    private List<ResVideoListResponse.ResListResponseInfo> mList = new ArrayList<>();
    /**
     * Per-tab stores filled by the course-list replies. Entries are appended and never cleared, so
     * each reply for the same type adds to what is already there.
     */
    private List<ResVideoListResponse.ResListResponseInfo> excelList = new ArrayList<>();
    private List<ResVideoListResponse.ResListResponseInfo> wordList = new ArrayList<>();
    private List<ResVideoListResponse.ResListResponseInfo> pptList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The binding activity serves as the Context for preferences, adapters, toasts and intents
        // for the rest of the fragment's life.
        mContext = getBindingActivity();
        // Preferences must exist before initView, because loginType reads them to build the login
        // request.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        initView();

        // Registered here and unregistered in onDestroyView, so each created view receives
        // CloseTsMessage only while it exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Starts the load chain. The reply goes to httpCallback(LoginResponse), and nothing else
        // on the screen is requested until that login and the account reply after it succeed.
        mPresenter.login(loginType());


        // The grid adapter is created before any reply can arrive, since the course callback calls
        // its notifyDataSetChanged. The articles adapter is only attached to its list when the
        // first non-empty reply comes.
        gridViewAdapter = new HomeGridViewAdapter();
        mrtwAdapter = new MrtwViewAdapter();
        grid_view.setAdapter(gridViewAdapter);

        // The overlay is only ever made visible here; when logged in it keeps whatever visibility
        // the layout gives it.
        if (!CommUtils.isLogin(mContext)) {
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the account-information reply, after the token is stored. Each request below is
     * independent, and its reply lands in its own httpCallback overload.
     */
    private void initData() {
        XgKcListBean bean = new XgKcListBean();
        bean.setParam(new XgKcListBean.XgKcListInfo(0));
        mPresenter.getBannerList(bean);                       //获取轮播图

        ResListBean bean1 = new ResListBean();
        bean1.setParam(new ResListBean.ResListInfo(1));
        mPresenter.getResMrtwList(bean1);                 //精彩图文

        // Requests the three course lists in a fixed order. The type string goes along so the
        // shared reply callback can tell which list a reply belongs to.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                initKctj("EXCEL");
            } else if (i == 1) {
                initKctj("WORD");
            } else {
                initKctj("PPT");
            }
        }

        //查询系统相关参数和微信支付宝 ALI（支付宝）,WX（微信）
        getGetAppVersion();

        mPresenter.goodsMeList();

    }

    /**
     * Builds a list request for one course type and passes the same type to the presenter, which
     * hands it back to httpCallback(ResVideoListResponse, String). The reply is only stored when
     * the type is exactly "EXCEL", "WORD" or "PPT".
     */
    private void initKctj(String type) {
        ResTjListBean bean1 = new ResTjListBean();
        bean1.setParam(new ResTjListBean.ResTjListInfo(0, type));
        mPresenter.getVideoList(bean1, type);
    }

    /**
     * Delivered on the main thread, so the overlay can be changed directly: isTs true hides it,
     * false shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message) {
        if (message.isTs()) {
            fl_ts.setVisibility(View.GONE);
        } else {
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initViewAndData; without it the bus would keep a reference to
        // this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * One handler for every tile on the home screen, dispatching by view id; an id with no case in
     * the switch does nothing.
     */
    @OnClick({R.id.tv_msdl, R.id.tv_cxk,
            R.id.ll_exel_mb, R.id.ll_word_mb, R.id.ll_ppt_mb,
            R.id.sy_excel01, R.id.sy_excel02, R.id.sy_excel03, R.id.sy_excel04, R.id.sy_excel05, R.id.sy_excel06, R.id.sy_excel07, R.id.sy_excel08, R.id.sy_excel09,
            R.id.sy_word01, R.id.sy_word02, R.id.sy_word03, R.id.sy_word04, R.id.sy_word05, R.id.sy_word06, R.id.sy_word07, R.id.sy_word08, R.id.sy_word09, R.id.sy_word10, R.id.sy_word11, R.id.sy_word12,
            R.id.sy_ppt01, R.id.sy_ppt02, R.id.sy_ppt03, R.id.sy_ppt04, R.id.sy_ppt05, R.id.sy_ppt06, R.id.sy_ppt07, R.id.sy_ppt08, R.id.sy_ppt09,
            R.id.ll_excel, R.id.ll_word, R.id.ll_ppt, R.id.ll_kjj, R.id.ll_hssm, R.id.ll_kclx, R.id.ll_mrtw_gd
    })
    public void btn_Login_Click(View v) {
        Intent intent;
        switch (v.getId()) {
            //模板
            case R.id.ll_exel_mb:
                // Template tiles don't open a screen here. They send the "switch_directory"
                // broadcast with type "mb" and the chosen office type, leaving any receiver
                // registered for that action to switch sections.
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "mb");
                intent.putExtra("selectType", "excel");
                mContext.sendBroadcast(intent);
                break;

            case R.id.ll_word_mb:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "mb");
                intent.putExtra("selectType", "word");
                mContext.sendBroadcast(intent);
                break;

            case R.id.ll_ppt_mb:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "mb");
                intent.putExtra("selectType", "ppt");
                mContext.sendBroadcast(intent);
                break;

            //视频教程
            case R.id.sy_excel01:
            case R.id.sy_excel02:
            case R.id.sy_excel03:
            case R.id.sy_excel04:
            case R.id.sy_excel05:
            case R.id.sy_excel06:
            case R.id.sy_excel07:
            case R.id.sy_excel08:
            case R.id.sy_excel09:
                // All nine Excel video tiles send the same "spjc" broadcast, so which tile was
                // clicked isn't passed on. The Word and PPT groups below work the same way.
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "excel");
                mContext.sendBroadcast(intent);
                break;

            case R.id.sy_word01:
            case R.id.sy_word02:
            case R.id.sy_word03:
            case R.id.sy_word04:
            case R.id.sy_word05:
            case R.id.sy_word06:
            case R.id.sy_word07:
            case R.id.sy_word08:
            case R.id.sy_word09:
            case R.id.sy_word10:
            case R.id.sy_word11:
            case R.id.sy_word12:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "word");
                mContext.sendBroadcast(intent);
                break;

            case R.id.sy_ppt01:
            case R.id.sy_ppt02:
            case R.id.sy_ppt03:
            case R.id.sy_ppt04:
            case R.id.sy_ppt05:
            case R.id.sy_ppt06:
            case R.id.sy_ppt07:
            case R.id.sy_ppt08:
            case R.id.sy_ppt09:
                intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type", "spjc");
                intent.putExtra("selectType", "ppt");
                mContext.sendBroadcast(intent);
                break;

            case R.id.ll_kjj:                           //快捷键
                // Logged-out users are sent to NotLoginActivity instead of the page; the same gate
                // guards the function-help tile below.
                if (!CommUtils.isLogin(mContext)) {
                    intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Opens a fixed web article in WebUrlActivity, passing the address and a title
                    // as extras.
                    intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url", "https://mp.weixin.qq.com/s/LnW76sCmVU6uJ_-LaMEnPg");
                    intent.putExtra("title", "快捷键");
                    startActivity(intent);
                }
                break;
            case R.id.ll_hssm:                          //函数说明
                if (!CommUtils.isLogin(mContext)) {
                    intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url", "https://mp.weixin.qq.com/s/DOuGr2REtvAp22__R326sA");
                    intent.putExtra("title", "excel函数说明");
                    startActivity(intent);
                }
                break;
            // Course practice and the articles "more" link open without any login check.
            case R.id.ll_kclx:
                intent = new Intent(mContext, CoursePracticeActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_mrtw_gd:  //精彩图文 更多
                intent = new Intent(mContext, SkillsTweetsActivity.class);
                startActivity(intent);
                break;


            case R.id.ll_excel: {
                // Each tab click restyles the tabs, copies that type's stored list into mList and
                // refreshes the grid. If that type's reply hasn't arrived yet, the grid shows
                // empty. A new item listener is set each time, though it always reads mList.
                tabSelect(1);
                mList.clear();
                mList.addAll(excelList);
                gridViewAdapter.notifyDataSetChanged();
                grid_view.setOnItemClickListener(new MyGridView());
            }
            break;
            case R.id.ll_word: {
                tabSelect(2);
                mList.clear();
                mList.addAll(wordList);
                gridViewAdapter.notifyDataSetChanged();
                grid_view.setOnItemClickListener(new MyGridView());
            }
            break;
            case R.id.ll_ppt: {
                tabSelect(3);
                mList.clear();
                mList.addAll(pptList);
                gridViewAdapter.notifyDataSetChanged();
                grid_view.setOnItemClickListener(new MyGridView());
            }
            break;

            case R.id.tv_msdl:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;

            case R.id.tv_cxk:
                // The member screen only opens when the user is logged in and the stored
                // "isOpenMember" is "1". httpCallback(VersionUpdataResponse) writes that value
                // from the app settings, and "level" comes from the account reply. Otherwise the
                // click does nothing.
                if (CommUtils.isLogin(mContext)) {
                    //VIP
                    String ifPay = (String) mySharedPreferences.getValue("isOpenMember", "");
                    String level = (String) mySharedPreferences.getValue("level", "");
                    if ("1".equals(ifPay)) {
                        intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("level", level);
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    /**
     * Styles the tabs for index 1 (Excel), 2 (Word) or 3 (PPT). The chosen tab's indicators become
     * visible and its label becomes size 19, bold and black, while the other two get 15, plain and
     * text_57. Any other index changes nothing.
     */
    private void tabSelect(int index) {
        if (index == 1) {
            tab_excel.setVisibility(View.VISIBLE);
            tab_word.setVisibility(View.GONE);
            tab_ppt.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            tv_excel.setTextSize(19);
            tv_word.setTextSize(15);
            tv_ppt.setTextSize(15);

            tv_excel.setTextColor(getResources().getColor(R.color.black));
            tv_word.setTextColor(getResources().getColor(R.color.text_57));
            tv_ppt.setTextColor(getResources().getColor(R.color.text_57));

            tv_excel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_word.setTypeface(Typeface.DEFAULT);
            tv_ppt.setTypeface(Typeface.DEFAULT);

        } else if (index == 2) {
            tab_excel.setVisibility(View.GONE);
            tab_word.setVisibility(View.VISIBLE);
            tab_ppt.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);

            tv_excel.setTextSize(15);
            tv_word.setTextSize(19);
            tv_ppt.setTextSize(15);

            tv_excel.setTextColor(getResources().getColor(R.color.text_57));
            tv_word.setTextColor(getResources().getColor(R.color.black));
            tv_ppt.setTextColor(getResources().getColor(R.color.text_57));

            tv_excel.setTypeface(Typeface.DEFAULT);
            tv_word.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_ppt.setTypeface(Typeface.DEFAULT);


        } else if (index == 3) {
            tab_excel.setVisibility(View.GONE);
            tab_word.setVisibility(View.GONE);
            tab_ppt.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);

            tv_excel.setTextSize(15);
            tv_word.setTextSize(15);
            tv_ppt.setTextSize(19);

            tv_excel.setTextColor(getResources().getColor(R.color.text_57));
            tv_word.setTextColor(getResources().getColor(R.color.text_57));
            tv_ppt.setTextColor(getResources().getColor(R.color.black));

            tv_excel.setTypeface(Typeface.DEFAULT);
            tv_word.setTypeface(Typeface.DEFAULT);
            tv_ppt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Course grid click handler. position indexes mList, so mList must still match what the
     * adapter displayed.
     */
    public class MyGridView implements AdapterView.OnItemClickListener {             //课程点击事件
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            Intent intent;

            ResVideoListResponse.ResListResponseInfo resParent = mList.get(position);
            // Logged-out users go to NotLoginActivity; logged-in users need an item with a
            // non-empty id, or they get a toast instead.
            if (CommUtils.isLogin(mContext)) {
                if (resParent == null || TextUtils.isEmpty(resParent.getId())) {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    return;
                }
                intent = new Intent(mContext, VideoDetailsActivity.class);
                intent.putExtra("resId", resParent.getId());
                intent.putExtra("parentId", resParent.getParentId());
                // "pos" is the zero-based position derived from the one-based order number; for
                // example, orderNo 3 gives 2.
                intent.putExtra("pos", resParent.getOrderNo() - 1);
                startActivity(intent);
            } else {
                intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Article click handler; unlike the course handler, it reads jqtwList only after the login
     * check passes.
     */
    public class MyJqtwOnClick implements AdapterView.OnItemClickListener {                 //精彩图文 单击事件
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

            Intent intent;
            if (CommUtils.isLogin(mContext)) {
                ResMrtwListResponse.ResMrtwListResponseInfo jqtw = jqtwList.get(position);

                if (jqtw == null || TextUtils.isEmpty(jqtw.getId())) {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                    return;
                }

                intent = new Intent(mContext, WebUrlActivity.class);
                // The url extra carries the marker "tw" rather than an address, with the article
                // id passed separately in resId.
                intent.putExtra("url", "tw");
                intent.putExtra("resId", jqtw.getId());
                startActivity(intent);
            } else {
                intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Holder shared by both adapters. The grid fills img_tp and tv_title, the article list fills
     * img_bj, tv_name and tv_time, and the rest stay null.
     */
    class ViewHolder {

        public ImageView img_tp;
        TextView tv_title;
        ShapedImageView img_bj;
        TextView tv_name;
        TextView tv_time;
    }

    /**
     * 推荐课程
     */
    public class HomeGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows mList directly, so the grid reflects changes to mList once
            // notifyDataSetChanged is called.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // On an empty list this returns the integer 0 rather than an item; getView below reads
            // mList itself and doesn't call getItem.
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = null;
            // Recycles rows through the holder kept in the view's tag; a new row is inflated only
            // when no convertView is given.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the layout parameters on the item layout's root
                // are not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.home_geid_view_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                holder.tv_title = view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                // 否则直接从缓存中找
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            //绑定数据
            ResVideoListResponse.ResListResponseInfo resList = mList.get(position);
            // A null entry leaves a recycled row showing its previous cover and title.
            if (resList != null) {
                //加载课程封面
                Util.displayRoundedImgView(mContext, holder.img_tp, resList.getCoverImgUrl(), R.mipmap.xtkc_icom);
                //课程标题
                String sKcObjName = resList.getName();
                holder.tv_title.setText(sKcObjName);
            }
            return view;
        }
    }

    /**
     * 精彩图文
     */
    public class MrtwViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return jqtwList == null ? 0 : jqtwList.size();
        }

        @Override
        public Object getItem(int position) {
            return jqtwList.size() > 0 ? jqtwList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Same holder pattern as the grid adapter, using the article row layout.
                view = LayoutInflater.from(mContext).inflate(R.layout.wz_layout_item, null);
                holder.img_bj = view.findViewById(R.id.img_bj);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_time = view.findViewById(R.id.tv_time);
                view.setTag(holder);
            } else {
                // 否则直接从缓存中找
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            //绑定数据
            ResMrtwListResponse.ResMrtwListResponseInfo resMtList = jqtwList.get(position);
            if (resMtList != null) {
                //加载文章封面
                Util.displayRoundedImgView(mContext, holder.img_bj, resMtList.getCoverImgUrl(), R.mipmap.spjx);
                //文章名称
                holder.tv_name.setText(resMtList.getName());
                //发布时间
                String sfbTime = resMtList.getCreateTime() == null ? "" : resMtList.getCreateTime();
                holder.tv_time.setText(String.format("发布时间：%s", sfbTime));
            }
            return view;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the permissions dispatcher that handles the check started in the
        // login callback.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void initPermisson() {
    }

    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    /**
     * 接口请求
     */
    private void getGetAppVersion() {
        // Without a network connection the settings request is skipped with a toast, so the
        // membership flag and pay ids keep their stored values.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdata = new VersionUpdataBean();
        // The request carries the fixed app id string and the installed version name from
        // CommUtils.
        versionUpdata.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext)));
        mPresenter.settingVersion(versionUpdata);
    }


    /**
     * Host activity, held from onAttach to onDetach; the settings callback uses it to find the
     * l_yg view.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * Builds the silent-login request from stored values. Type 2 uses a device id, 3 a WeChat user
     * id and 4 a QQ user id, chosen by the name saved under "loginType".
     */
    private User loginType() {
        User user = new User();
        UserInfo userInfo = new UserInfo();
        if (CommUtils.isLogin(mContext)) {
            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            String userId = (String) mySharedPreferences.getValue("userId", "");
            // Logged in but with no stored userId: falls back to a device login with the saved
            // uuid, or with a newly derived unique id when none is saved. It then wipes every
            // value in these preferences.
            if (TextUtils.isEmpty(userId)) {
                String uuid = (String) mySharedPreferences.getValue("uuid", "");
                String deviceId = TextUtils.isEmpty(uuid) ? CommUtils.getUniqueID(mContext) : uuid;
                //设备号登录
                userInfo.setType(2);
                userInfo.setUnionInfo(deviceId);
                mySharedPreferences.clear();
            } else {
                // A loginType that is neither the WeChat nor the QQ name sets neither type nor
                // unionInfo, so the request goes out with whatever UserInfo holds by default.
                if (Wechat.NAME.equals(loginType)) {
                    //微信登录
                    userInfo.setType(3);
                    userInfo.setUnionInfo(userId);
                } else if (QQ.NAME.equals(loginType)) {
                    //qq登录
                    userInfo.setType(4);
                    userInfo.setUnionInfo(userId);
                }
            }
        } else {
            // Logged out: always a device login with the saved uuid, even if that is empty.
            String uuid = (String) mySharedPreferences.getValue("uuid", "");
            //设备号登录
            userInfo.setType(2);
            userInfo.setUnionInfo(uuid);
        }
        // Every login request carries the same app id string, whatever the login type.
        userInfo.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfo);
        return user;
    }

    @Override
    public void httpError(String error) {
        // Every failed request shows the same generic message; the error text passed in is not
        // shown.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // 查询到最新版本号
        if (response.isSuccess()) {
            // A successful reply with no result stops here, so no settings, pay ids or update
            // check are applied.
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (null == result) return;

            //系统参数
            String appConfig = result.getAppConfig();
            if (!TextUtils.isEmpty(appConfig)) {
                // appConfig is a JSON string inside the reply, parsed with fastjson. Its ifPay
                // value is stored as "isOpenMember" for the member tile and decides whether l_yg
                // is shown.
                AppConfigBean appConfigBean = JSON.parseObject(appConfig, AppConfigBean.class);
                String ifPay = appConfigBean.getIfPay();
                mySharedPreferences.putValue("isOpenMember", ifPay);           //VIP
                if ("1".equals(ifPay)) {
                    activity.findViewById(R.id.l_yg).setVisibility(View.VISIBLE); //VIP
                } else {
                    activity.findViewById(R.id.l_yg).setVisibility(View.GONE);
                }
            }

            //微信或支付宝
            List<VersionUpdataResponse.RecAccountList> recAccountList = result.getRecAccountList();
            if (null != recAccountList && recAccountList.size() > 0) {
                // Stores the ids of the ALI and WX accounts, matching the type case-insensitively.
                // If several entries share a type, the last one wins; other types are ignored.
                for (int i = 0; i < recAccountList.size(); i++) {
                    String payerType = recAccountList.get(i).getPayerType();
                    if ("ALI".equalsIgnoreCase(payerType)) {
                        mySharedPreferences.putValue("ali", recAccountList.get(i).getId());      //支付宝
                    } else if ("WX".equalsIgnoreCase(payerType)) {
                        mySharedPreferences.putValue("wx", recAccountList.get(i).getId());       //微信
                    }
                }
            }

            //最新版本号Version
            if (null != result.getUpdateV()) {
                VersionUpdataResponse.UpdateVInfo updateVInfo = result.getUpdateV();
                // No download address means no update prompt. Otherwise the address is saved as
                // "apkUrl" before the dialog is built.
                if (null == updateVInfo || TextUtils.isEmpty(updateVInfo.getUrl())) return;
                mySharedPreferences.putValue("apkUrl", updateVInfo.getUrl());
                String wRemark = result.getvRemark();         //文字说明
                String wType = result.getvType();             //是否强制更新   1：强制更新

                // 自定义更新界面样式
                UiConfig uiConfig = new UiConfig();
                uiConfig.setUiType("CUSTOM");
                uiConfig.setCustomLayoutId(R.layout.update_version);

                // 更新配置
                UpdateConfig updateConfig = new UpdateConfig();
                // A vType of "1" makes the update mandatory; any other value, including null,
                // leaves it optional.
                if ("1".equals(wType)) {
                    updateConfig.setForce(true);
                } else {
                    updateConfig.setForce(false);
                }

                // The update helper is configured with the custom update_version layout and the
                // force flag, then started.
                UpdateAppUtils.getInstance().apkUrl(updateVInfo.getUrl()).uiConfig(uiConfig).updateConfig(updateConfig).update();
            }

        }
    }

    /**
     * 免密登录：
     * 当类型为2时，手机唯一标识unionInfo
     * 当类型为3时，微信openId unionInfo
     * 当类型为4时，QQopenId unionInfo
     * 失败时最多重试 sum 次
     */

    @Override
    public void httpCallback(LoginResponse response) {
        // Retry example. The first failure finds sum 2, drops it to 1 and logs in again. A second
        // failure drops it to 0 and tries once more. A third failure finds 0 and shows the server
        // message. A success resets sum to 2.
        if (response.isSuccess()) {
            sum = 2;
            String result = response.getResult();
            // An empty token still counts as success but ends the chain here: no permission check
            // and no account request, so initData never runs.
            if (!TextUtils.isEmpty(result)) {
                mySharedPreferences.putValue("token", result);

                // The permission check and the account request both start only once the token is
                // saved in preferences.
                HomeFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                mPresenter.getAccountInformation();                //用户信息
            }
        } else {
            if (sum == 0) {
                ToastUtils.shortShowStr(mContext, response.getMsg());
                return;
            }
            sum--;
            // The request is rebuilt from preferences on each retry, so a device-login fallback
            // inside loginType can change what the retry sends.
            mPresenter.login(loginType());
        }
    }


    @Override
    public void httpCallback(AccountInformationResponse response) {
        // Stores the member id, level and due time, then loads the rest of the home screen. A
        // failed or empty reply leaves the screen with only what setup showed.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());

                // initData runs once per successful account reply, and the list replies it
                // triggers append to the existing lists.
                initData();
            }
        }
    }


    @Override
    public void httpCallback(ResMrtwListResponse response) {
        if (response.isSuccess()) {
            List<ResMrtwListResponse.ResMrtwListResponseInfo> list = response.getList();
            if (list == null || list.size() <= 0) return;

            // Entries are appended. The adapter and click listener are attached again on each
            // non-empty reply, which also redraws the list.
            jqtwList.addAll(list);
            mrtwListView.setAdapter(mrtwAdapter);                //精彩图文 加载适配器
            mrtwListView.setOnItemClickListener(new MyJqtwOnClick());   //精彩图文 单击事件

        }
    }


    @Override
    public void httpCallback(BannerListResponse response) {
        if (response.isSuccess()) {
            List<BannerListResponse.BannerListInfo> banList = response.getList();
            // On an empty or missing list the carousel still starts, using whatever images an
            // earlier reply left, or none on the first load.
            if (banList == null || banList.size() <= 0) {
                startBanner(banList);
                return;
            }
            images.clear();
            // Only the background URL of each banner is kept; the carousel receives URLs alone.
            for (int i = 0; i < banList.size(); i++) {
                BannerListResponse.BannerListInfo bann = banList.get(i);
                images.add(bann.getBgUrl());
            }
            startBanner(banList);
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());   //轮播图
        }
    }


    @Override
    public void httpCallback(ResVideoListResponse response, String type) {
        if (response.isSuccess()) {
            List<ResVideoListResponse.ResListResponseInfo> list = response.getList();
            if (list == null || list.size() <= 0) return;

            // Excel is the default tab, so only its reply replaces mList and refreshes the grid.
            // Word and PPT replies are just stored until their tabs are clicked, and a type
            // outside these three is dropped.
            if ("EXCEL".equals(type)) {
                mList.clear();
                excelList.addAll(list);
                mList.addAll(excelList);
                gridViewAdapter.notifyDataSetChanged();
                grid_view.setOnItemClickListener(new MyGridView());

            } else if ("WORD".equals(type)) {
                wordList.addAll(list);

            } else if ("PPT".equals(type)) {
                pptList.addAll(list);

            }

        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResListBySubResponse response) {
    }

    @Override
    public void httpCallback(ResListResponse response) {
    }

    @Override
    public void httpCallback(MbListResponse response) {
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // Sets the stored "isYg" flag to true when the reply lists at least one course, and false
        // for an empty or missing list. A failed reply leaves the flag as it was.
        if (response.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> list = response.getList();
            if (list != null && list.size() > 0) {
                mySharedPreferences.putValue("isYg", true);
            } else {
                mySharedPreferences.putValue("isYg", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, under the same page
        // name.
        MobclickAgent.onPageStart("首页Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页Fragment");
    }

    private void startBanner(List<BannerListResponse.BannerListInfo> xgwsList) {
        // Reconfigures and restarts the carousel from the images field on every call. Each slide
        // stays for 5000 ms before auto-advancing.
        banner.setImageLoader(new GlideImageLoader());                          //设置图片加载器
        banner.setImages(images);                                               //设置图片集合
        banner.setBannerAnimation(Transformer.Default);                    //设置banner动画效果
        banner.isAutoPlay(true);                                                //设置自动轮播
        banner.setDelayTime(5000);                                              //设置轮播时间
        banner.setIndicatorGravity(BannerConfig.CENTER);                        //设置指示器位置（当banner模式中有指示器时）
        banner.start();                                                         //banner设置方法全部调用完毕时最后调用
    }
}
