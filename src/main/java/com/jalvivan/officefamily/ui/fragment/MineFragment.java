/*
 * Shows the "mine" screen, with login state, membership level and app version, and routes taps on
 * its entries to other screens. Its state comes from the "Shared" preferences file, which is read
 * again on initViewAndData, on onResume and whenever the fragment is shown again. Most entries
 * open their screen only when CommUtils.isLogin finds a saved loginType, and otherwise open
 * NotLoginActivity. The version entry sends a request through MineFragmentPresenter, whose reply
 * arrives in httpCallback or httpError. A found update saves its apk address, which share later
 * uses as the link it sends.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.MarketPkgsBean;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.ui.activity.AboutUsActivity;
import com.jalvivan.officefamily.ui.activity.HelpFeedbackActivity;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.MyShareActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.NoteListActivity;
import com.jalvivan.officefamily.ui.activity.PptMbActivity;
import com.jalvivan.officefamily.ui.activity.SettingActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.officefamily.ui.view.XCRoundImageView;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.Constants;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import model.UiConfig;
import model.UpdateConfig;
import update.UpdateAppUtils;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {

    // 以下控件由MineFragment_ViewBinding赋值
    public XCRoundImageView img_user;
    public TextView tv_user_name;
    public TextView tv_vip;
    public TextView tv_vesion;
    public LinearLayout ll_view;

    /**
     * Set to the binding activity in initViewAndData; every handler here uses it, so none may run
     * before that.
     */
    private Context mContext;
    /**
     * Handle on the "Shared" preferences file, the same one CommUtils.isLogin reads; it is created
     * in initViewAndData before the first initUserView call.
     */
    private MySharedPreferences mySharedPreferences;

    public MineFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // Makes the status bar translucent and replaces ll_view's top padding with the status bar
        // height, so its content starts below the bar.
        CommUtils.setImmerseLayout(ll_view, getBindingActivity());
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // The version label is "V" plus the version name, or just "V" when the name cannot be
        // read.
        tv_vesion.setText("V" + CommUtils.getVersionName(mContext));
        // 我的下载：MineFragment_ViewBinding不绑定，在这里设置点击
        ll_view.getRootView().findViewById(R.id.ll_wdxz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Login_Click(v);
            }
        });
        initUserView();
    }

    /**
     * 打开或者关闭碎片
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 再次显示时刷新登录和会员状态
        if (!hidden) {
            // initUserView also runs in onResume; this covers the fragment being hidden and shown
            // again without a resume, as with a hide and show transaction.
            initUserView();
        }
    }

    /**
     * 登录状态和会员
     */
    private void initUserView() {
        // Name line: when logged in, the saved MemberUser id is appended if present; when not
        // logged in, a prompt to log in is shown.
        if (CommUtils.isLogin(mContext)) {
            String memberUser = (String) mySharedPreferences.getValue("MemberUser", "");
            if (TextUtils.isEmpty(memberUser)) {
                tv_user_name.setText("已登录");
            } else {
                tv_user_name.setText("已登录  ID：" + memberUser);
            }
        } else {
            tv_user_name.setText("未登录，点击登录");
        }

        // Level "2" shows the monthly card with dueTime, "4" the yearly card with dueTime and "9"
        // the permanent card without a date; anything else, including the empty default, shows no
        // membership. Level is read whether or not the user is logged in.
        String level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        if ("2".equals(level)) {
            tv_vip.setText("月度畅学卡  到期时间：" + dueTime);
        } else if ("4".equals(level)) {
            tv_vip.setText("年度畅学卡  到期时间：" + dueTime);
        } else if ("9".equals(level)) {
            tv_vip.setText("永久畅学卡");
        } else {
            tv_vip.setText("未开通会员");
        }
    }

    /**
     * Dispatches on the clicked view's id, and ids without a case do nothing. Most entries need a
     * login and send others to NotLoginActivity; the about, privacy, share, rating and version
     * entries work without one, and ll_login opens LoginActivity only when not logged in.
     */
    public void btn_Login_Click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_login:
                if (!CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            //设置
            case R.id.img_setting:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //VIP
            case R.id.img_vip:
                if (CommUtils.isLogin(mContext)) {
                    // VipActivity opens only when isOpenMember is exactly "1", with the saved
                    // level passed as the "level" extra; any other value shows a toast that buying
                    // is not supported.
                    String ifPay = (String) mySharedPreferences.getValue("isOpenMember", "");
                    String level = (String) mySharedPreferences.getValue("level", "");
                    if ("1".equals(ifPay)) {
                        intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("level", level);
                        startActivity(intent);
                    } else {
                        ToastUtils.shortShowStr(mContext, "暂不支持购买");
                    }
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //我的分享
            case R.id.ll_wdfx:
                if (CommUtils.isLogin(mContext)) {
                    // ll_wdfx and ll_wdls open the same MyShareActivity and differ only in the
                    // "type" extra, "fx" or "ls".
                    intent = new Intent(mContext, MyShareActivity.class);
                    intent.putExtra("type", "fx");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //我的历史
            case R.id.ll_wdls:
                if (CommUtils.isLogin(mContext)) {
                    intent = new Intent(mContext, MyShareActivity.class);
                    intent.putExtra("type", "ls");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //我的收藏
            case R.id.ll_wdsc:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyCollectionActivity.class));
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //我的笔记
            case R.id.ll_wdbj:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, NoteListActivity.class));
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //我的下载
            case R.id.ll_wdxz:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, PptMbActivity.class));
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //帮助反馈
            case R.id.rl_bzfk:
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, HelpFeedbackActivity.class));
                } else {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
                break;
            //关于我们
            case R.id.rl_gywm:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            //隐私政策
            case R.id.rl_yszc:
                // Shows the bundled privacy policy asset page in WebUrlActivity through its title
                // and url extras.
                intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/PrivacyPolicy.html");
                startActivity(intent);
                break;
            //分享好友
            case R.id.rl_fxhy:
                showSelectDialog();
                break;
            //给我好评
            case R.id.rl_gwhp:
                // The first element is used, and the list follows CommUtils' fixed store order, so
                // with two stores installed the one listed earlier opens; an empty list shows a
                // no-store toast.
                ArrayList<MarketPkgsBean> marketLists = CommUtils.getInstalledMarketPkgs(mContext);
                if (marketLists.size() > 0) {
                    MarketPkgsBean bean = marketLists.get(0);
                    String myPkgName = CommUtils.getApkPkgName(mContext);
                    CommUtils.launchAppDetail(mContext, myPkgName, bean.getPkgName());
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无应用商店");
                }
                break;
            //版本更新
            case R.id.rl_bbgx:
                getGetAppVersion();
                break;
        }
    }

    /**
     * 接口请求
     */
    private void getGetAppVersion() {
        // Without a connected network it shows NET_ERROR and sends nothing.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }
        VersionUpdataBean versionUpdata = new VersionUpdataBean();
        // The request carries a fixed app id string and this build's version name; the reply comes
        // back through httpCallback or httpError.
        versionUpdata.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext)));
        mPresenter.settingVersion(versionUpdata);
    }

    /**
     * 弹窗
     */
    private void showSelectDialog() {
        // Builds a bottom share sheet from spfx_popupwindow with QQ, WeChat friends and WeChat
        // Moments entries.
        View view1 = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view1.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view1.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view1.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view1);
        AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog is shown before its window is restyled with a transparent background, the
        // popupAnimation style, bottom gravity and a width equal to the display width in pixels.
        Display d = getBindingActivity().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置显示动画
        window.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = d.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry first checks for its client app and shows an install prompt if it is
                // missing; the dialog is dismissed either way.
                if (Util.isQQClientAvailable(mContext)) {
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享应用
     */
    private void share(String type) {
        // apkUrl is saved by httpCallback when a version check finds an update; before that, the
        // empty default selects the fixed fallback download address.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String image = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(type);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText("Excel、Word、PPT视频课程和模板，办公软件一学就会");
        shareParams.setTitle(getString(R.string.app_name));
        shareParams.setUrl(TextUtils.isEmpty(apkUrl) ? "http://app.example/download/app.apk" : apkUrl);
        shareParams.setImagePath(image);
        shareParams.setShareType(4);
        // Each outcome of the share shows its own toast: success, failure or cancel.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        platform.share(shareParams);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // An update is offered only when result, its updateV and a non-empty url are all present;
        // otherwise the already-latest toast shows. A failed response shows the server's message.
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            //最新版本号Version
            if (null != result && null != result.getUpdateV() && !TextUtils.isEmpty(result.getUpdateV().getUrl())) {
                VersionUpdataResponse.UpdateVInfo updateVInfo = result.getUpdateV();
                // Saved so that later shares link to the newest apk.
                mySharedPreferences.putValue("apkUrl", updateVInfo.getUrl());
                String wType = result.getvType();             //是否强制更新   1：强制更新

                // 自定义更新界面样式
                UiConfig uiConfig = new UiConfig();
                uiConfig.setUiType("CUSTOM");
                uiConfig.setCustomLayoutId(R.layout.update_version);

                // 更新配置
                UpdateConfig updateConfig = new UpdateConfig();
                // Only vType "1" forces the update; any other value, including null, leaves it
                // optional.
                if ("1".equals(wType)) {
                    updateConfig.setForce(true);
                } else {
                    updateConfig.setForce(false);
                }

                // Hands the apk url, the custom update_version layout and the force flag to
                // UpdateAppUtils, then calls update().
                UpdateAppUtils.getInstance().apkUrl(updateVInfo.getUrl()).uiConfig(uiConfig).updateConfig(updateConfig).update();
            } else {
                ToastUtils.shortShowStr(mContext, "已是最新版本");
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // The error text passed in is not shown; the user always sees the generic erro string.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header on every resume, so login or level changes saved while another
        // screen was open show on return.
        initUserView();
        // Page start here and page end in onPause use the same page name so the analytics can
        // match them.
        MobclickAgent.onPageStart("我的Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的Fragment");
    }
}
