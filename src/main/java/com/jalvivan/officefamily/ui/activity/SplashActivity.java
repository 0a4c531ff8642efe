/*
 * Launch screen that counts app starts in preferences, then sends a version check and uses its
 * outcome only to choose the next screen. Any server answer leads to MainActivity, a transport
 * error leads to ServerDownActivity, and the splash finishes either way.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.ui.activity.contract.SplashContract;
import com.jalvivan.officefamily.ui.activity.presenter.SplashPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;

/**
 * 闪屏页（启动页）：记录启动次数，检查版本；服务器有应答就进入首页，连不上服务器进入维护页
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    private Context mContext;
    private MySharedPreferences mySharedPreferences;

    @Override
    protected int getLayout() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // 启动次数，MainActivity返回键在第3次启动时弹出评价框
        int startNumber = (int) mySharedPreferences.getValue("startNumber", 0);
        mySharedPreferences.putValue("startNumber", startNumber + 1);

        //版本检查
        VersionUpdataBean versionUpdata = new VersionUpdataBean();
        // Sends the app id together with the installed version name from CommUtils.
        versionUpdata.setParam(new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(mContext)));
        mPresenter.selectSplash(versionUpdata);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // 服务器有应答即进入首页，配置与更新由首页处理
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void httpError(String msg) {
        // 连不上服务器
        startActivity(new Intent(mContext, ServerDownActivity.class));
        // Same as above: the splash is not kept behind the maintenance screen.
        finish();
    }
}
