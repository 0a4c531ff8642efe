/*
 * Offers logout and an account-deletion notice. The logout row calls the presenter. Only a
 * successful answer in httpCallback clears the stored login values, tells the home screen through
 * EventBus to show its login prompt again, and closes the screen. Account deletion sends no
 * request and only shows an informational dialog.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.ui.activity.contract.SettingContract;
import com.jalvivan.officefamily.ui.activity.presenter.SettingPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：退出登录、注销账号。SettingActivity_ViewBinding只绑定控件，点击在这里设置
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.rl_tcdl)
    RelativeLayout rl_tcdl;
    @BindView(R.id.rl_zx)
    RelativeLayout rl_zx;
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener serves both rows; btn_Login_Click branches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_Login_Click(v);
            }
        };
        rl_tcdl.setOnClickListener(onClickListener);
        rl_zx.setOnClickListener(onClickListener);
    }

    /**
     * Ids other than the two rows are ignored.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.rl_tcdl://退出登录
                mPresenter.logOut();
                break;
            case R.id.rl_zx://注销账号
                showZxDialog();
                break;
        }
    }

    /**
     * 注销账号没有接口，由客服处理
     */
    private void showZxDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("注销账号");
        builder.setMessage("注销账号需由客服人工处理，请通过“帮助反馈”提交注销申请，客服会尽快与您联系。");
        // A null listener only dismisses the dialog; no request is made.
        builder.setPositiveButton("我知道了", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            // 清除登录信息，设备号uuid等其它参数保留
            MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext, "Shared");
            // Each key written after login is reset to null; other keys, such as startNumber, stay
            // as they are.
            mySharedPreferences.putValue("token", null);
            mySharedPreferences.putValue("loginType", null);
            mySharedPreferences.putValue("userId", null);
            mySharedPreferences.putValue("level", null);
            mySharedPreferences.putValue("dueTime", null);
            mySharedPreferences.putValue("MemberUser", null);
            // 首页重新显示登录提示
            CloseTsMessage closeTsMessage = new CloseTsMessage();
            // false is the opposite of what LoginActivity posts after a successful login.
            closeTsMessage.setTs(false);
            EventBus.getDefault().post(closeTsMessage);
            finish();
        } else {
            // A failed logout keeps the stored login and leaves the screen open.
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        // Fixed error text; the msg argument is not shown.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
