/*
 * Signs the user in through WeChat or QQ authorization, then loads the account profile. A click on
 * either panel calls authorize, whose ShareSDK listener moves to the UI thread, stores the
 * platform name and user id in fields and calls login. httpCallback(LoginResponse) saves the token
 * and ids and asks for account information. httpCallback(AccountInformationResponse) saves the
 * member fields, notifies the home screen and the course list, then closes. loginType and userId
 * are the state shared between the authorization step and both callbacks, so they are always set
 * before login runs.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.UserInfo;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.ui.activity.contract.LoginContract;
import com.jalvivan.officefamily.ui.activity.presenter.LoginPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 登录：微信或QQ授权后，用平台的用户id登录（微信type 3，QQ type 4），再取账户信息。
 * loginType、userId只在登录成功后保存，所以登录失败时CommUtils.isLogin仍为false
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    LinearLayout ll_wx;
    LinearLayout ll_qq;
    private Context mContext;
    /**
     * Opened on the "Shared" preferences file in initViewAndData; both login callbacks write
     * through this one instance.
     */
    private MySharedPreferences mySharedPreferences;
    private String loginType;   //平台名称 Wechat.NAME / QQ.NAME
    private String userId;      //平台用户id

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("登录");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        // One listener serves both panels; btn_Login_Click branches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Login_Click(v);
            }
        };
        ll_wx.setOnClickListener(onClickListener);
        ll_qq.setOnClickListener(onClickListener);
    }

    /**
     * Maps the clicked view id to a ShareSDK platform name; any other id does nothing.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.ll_wx://微信登录
                authorize(Wechat.NAME);
                break;
            case R.id.ll_qq://QQ登录
                authorize(QQ.NAME);
                break;
        }
    }

    /**
     * 第三方授权，取平台用户id
     */
    private void authorize(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        // A new listener is attached before showUser, so the outcome of this request is what
        // reaches login.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调不一定在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The id comes from the platform's local database after authorization; an
                        // empty id counts as a failed authorization, and nothing is stored or
                        // sent.
                        String id = platform.getDb().getUserId();
                        if (TextUtils.isEmpty(id)) {
                            ToastUtils.shortShowStr(mContext, "授权失败");
                            return;
                        }
                        // Both fields are set before login(), which reads them to pick the type
                        // and the union info.
                        loginType = platform.getName();
                        userId = id;
                        login();
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortShowStr(mContext, "授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.shortShowStr(mContext, "已取消授权");
                    }
                });
            }
        });
        // showUser starts the authorization; its outcome is handled only in the listener above.
        platform.showUser(null);
    }

    /**
     * 登录：当类型为3时，微信openId unionInfo；当类型为4时，QQopenId unionInfo
     */
    private void login() {
        User user = new User();
        UserInfo userInfo = new UserInfo();
        // Example: authorizing through QQ leaves loginType equal to QQ.NAME, so type 4 is sent
        // with the QQ user id as union info.
        if (Wechat.NAME.equals(loginType)) {
            //微信登录
            userInfo.setType(3);
        } else if (QQ.NAME.equals(loginType)) {
            //qq登录
            userInfo.setType(4);
        }
        userInfo.setUnionInfo(userId);
        // The same app id constant is sent with the version check in SplashActivity.
        userInfo.setAppId("YOUR_WECHAT_APP_ID");
        user.setParam(userInfo);
        mPresenter.login(user);
    }

    @Override
    public void httpCallback(LoginResponse response) {
        // A successful response with an empty result writes nothing and requests nothing more, so
        // the screen stays open without a message.
        if (response.isSuccess()) {
            String result = response.getResult();
            if (!TextUtils.isEmpty(result)) {
                // These values are written only here, after the server accepted the login; a
                // failed login leaves any earlier values as they were.
                mySharedPreferences.putValue("token", result);
                mySharedPreferences.putValue("loginType", loginType);
                mySharedPreferences.putValue("userId", userId);
                mPresenter.getAccountInformation();                //用户信息
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            // A null result still counts as success: the member fields are skipped, but the
            // notifications and finish below still run.
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());
            }
            // 首页隐藏登录提示
            CloseTsMessage closeTsMessage = new CloseTsMessage();
            closeTsMessage.setTs(true);
            // CloseTsMessage with ts true is posted on the default EventBus; SettingActivity posts
            // the same type with false after logout.
            EventBus.getDefault().post(closeTsMessage);
            // 课程列表刷新
            Intent intent = new Intent();
            intent.setAction("refresh_data");
            // Any receiver registered for the refresh_data action is told to reload.
            sendBroadcast(intent);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        // The msg argument is not shown; every transport error shows the same error string from
        // resources.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
