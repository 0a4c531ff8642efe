/*
 * Shows web content in a WebView, either straight from a URL passed in the launching intent or
 * from a resource fetched through VideoDetailsPresenter. For a fetched resource it also offers
 * favourite and share actions from a floating menu. initViewAndData reads the intent extras,
 * prepares the WebView, and then either loads the URL or asks the presenter for the resource. The
 * resource callback stores the resource in result, loads its content and reports learning time.
 * The favourite button flips isEnshrine before its request, and the favourite callback flips it
 * back on failure; sharing opens a bottom dialog whose choices call share, which reports a
 * completed share to the presenter.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.EnshrineBean;
import com.jalvivan.officefamily.bean.LearningTimeBean;
import com.jalvivan.officefamily.bean.ShareBean;
import com.jalvivan.officefamily.response.EnshrineResponse;
import com.jalvivan.officefamily.response.LearningTimeResponse;
import com.jalvivan.officefamily.response.NodeListResponse;
import com.jalvivan.officefamily.response.ResInformationResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.officefamily.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;

import java.util.HashMap;

public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {
    /**
     * Found in initView by findViewById rather than bound by annotation; every loadUrl call
     * depends on it being set first.
     */
    private WebView urlWebView;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.float_menu)
    FloatingActionMenu float_menu;
    @BindView(R.id.btn_sc)
    FloatingActionButton btn_sc;
    @BindView(R.id.btn_fx)
    FloatingActionButton btn_fx;
    private TitleBarUtils titleBarUtils;
    private Context mContext;
    private String resId;
    private String title;
    /**
     * Taken from the isScJr intent extra; when true, a successful favourite change also sets
     * result code 10 for the launching screen.
     */
    private boolean isScJr;
    private int isEnshrine = 2;//是否收藏   1：是，2：否
    /**
     * Stays null until a successful resource response arrives, and the favourite and share buttons
     * do nothing while it is null.
     */
    private ResInformationResponse.ResInformationInfo result;
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Opens the preferences file named Shared; share later reads apkUrl from it.
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        // The url extra doubles as a mode switch: the literal tw selects resource mode, and
        // anything else, including a missing extra, is loaded as a URL.
        String type = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        resId = getIntent().getStringExtra("resId");
        isScJr = getIntent().getBooleanExtra("isScJr", false);
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come before either branch, since both end up calling loadUrl on urlWebView, which
        // initView assigns.
        initView();
        if ("tw".equals(type)) {
            // Without a resId no request is made, so result stays null and the floating menu shown
            // below stays inert.
            if (!TextUtils.isEmpty(resId)) {
                mPresenter.getResInformation(resId);
            }
            img_view.setVisibility(View.VISIBLE);
            float_menu.setVisibility(View.VISIBLE);
        } else {
            titleBarUtils.setMiddleTitleText(title);
            loadUrl(type);
        }
    }

    public void initView() {
        urlWebView= findViewById(R.id.urlView);
        WebSettings webSettings=urlWebView.getSettings();
        // JavaScript is enabled before any page is loaded, so scripts on the first page run.
        webSettings.setJavaScriptEnabled(true);
        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // 由当前WebView自行加载链接
                return false;
            }
        });
    }

    @OnClick({R.id.btn_sc, R.id.btn_fx})
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.btn_sc:
                // Nothing to collect until the resource has loaded.
                if (result == null) {
                    return;
                }
                // The state is flipped before the request so the request carries the new value.
                // For example, with isEnshrine 2 a tap sends 1, and the EnshrineResponse callback
                // flips it back to 2 if the server answers with a code other than 0.
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(result.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
            case R.id.btn_fx:
                if (result == null) {
                    return;
                }
                showSelectDialog();
                break;
        }
    }

    /**
     * 加载资源
     */
    private void loadUrl(String url) {
        urlWebView.loadUrl(url);
    }

    /**
     * 弹窗
     */
    private void showSelectDialog() {
        View view1 = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view1.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view1.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view1.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view1);
        AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog is shown before its window attributes are changed; its window then gets a
        // transparent background, is pinned to the bottom and is made as wide as the display.
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置显示动画
        window.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = d.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);

        // Each option checks that the matching app is installed, shares only if it is, and
        // dismisses the dialog in both cases.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 分享
     */
    private void share(String type) {
        // An empty apkUrl preference falls back to the fixed download link as the shared URL.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String image = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(type);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Reads result without a null check, so callers may reach here only after the resource has
        // loaded, as btn_Login_Click ensures for the share button.
        shareParams.setText(result.getDetail());
        shareParams.setTitle(result.getName());
        shareParams.setUrl(TextUtils.isEmpty(apkUrl) ? "http://app.example/download/app.apk" : apkUrl);
        shareParams.setImagePath(image);
        shareParams.setShareType(4);
        // Only onComplete reports the share to the presenter, using the resource id; errors and
        // cancellations just show a toast.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean bean = new ShareBean();
                bean.setParam(new ShareBean.ShareInfo(result.getId()));
                mPresenter.share(bean);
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

    /**
     * 分享弹窗
     */
    private void showDialog() {
        // Shows a dialog that cannot be dismissed by touching outside it; its single button
        // dismisses it and shares to Wechat when that app is installed.
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse info) {
        // Only failures are shown as a toast; success is silent.
        if (!info.isSuccess()) {
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    /**
     * Required by VideoDetailsContract.View but not needed on this screen, so node list and tree
     * list responses are ignored.
     */
    @Override
    public void httpCallback(NodeListResponse info) {

    }

    @Override
    public void httpCallback(TreeListResponse info) {

    }

    @Override
    public void httpCallback(LearningTimeResponse info) {
        // Code 0 means the learning time was recorded; any other code shows the server message to
        // the user.
        if (!"0".equals(info.getCode())) {
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse info) {
        // On code 0 the icon follows isEnshrine, which already holds the requested state;
        // otherwise the earlier flip is undone so isEnshrine matches the server again.
        if ("0".equals(info.getCode())) {
            if (isEnshrine == 1) {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                btn_sc.setImageResource(R.mipmap.sp_ysc);
            } else {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                btn_sc.setImageResource(R.mipmap.sp_sc);
            }
            if (isScJr) {
                setResult(10);
            }
        } else {
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse info) {
        if (info.isSuccess()) {
            result = info.getResult();
            if (result != null) {
                titleBarUtils.setMiddleTitleText(result.getName());
                loadUrl(result.getResContent());
                // Only starType 1 marks the resource as already favourited; any other value keeps
                // the default isEnshrine of 2 and the unfavourited icon.
                if (result.getStarType() == 1) {
                    isEnshrine = 1;
                    btn_sc.setImageResource(R.mipmap.sp_ysc);
                }
                //进入学习页面时调用添加学习时长的接口（learningTime接口），时长为课程时长加随机秒数
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(result.getId(), result.getResTime() + Util.randomNum(), 1));
                mPresenter.learningTime(learningTimeBean);
            }
        }
    }

    @Override
    public void httpError(String error) {
        // Network errors are shown as a toast with the message unchanged.
        ToastUtils.shortShowStr(this, error);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }
}
