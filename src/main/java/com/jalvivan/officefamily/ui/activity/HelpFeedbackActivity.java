/*
 * Screen for sending feedback: it checks the typed text, wraps it in a FeedBackBean and passes it
 * to the injected presenter, which answers through httpCallback or httpError. A success shows a
 * toast and closes the screen; a failure only shows a toast, so the text stays in place and can be
 * sent again. initInject must have run before the send button is tapped, because the click handler
 * uses mPresenter.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.FeedBackBean;
import com.jalvivan.officefamily.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.officefamily.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;

/**
 * 帮助反馈：输入内容后提交，成功后关闭
 */
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    /**
     * Package-private and found in initViewAndData rather than bound by injection.
     */
    EditText et_content;
    TextView tv_send;
    /**
     * Set to this so the click listeners and callbacks can show toasts.
     */
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.help_feedback_activity;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; without it the send click would fail.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("帮助反馈");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both ids must exist in help_feedback_activity, otherwise findViewById returns null and
        // setOnClickListener throws.
        et_content = (EditText) findViewById(R.id.et_content);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // gives the prompt without sending a request.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shortShowStr(mContext, "请输入反馈内容");
                    return;
                }
                FeedBackBean feedBackBean = new FeedBackBean();
                // The trimmed text is what gets sent, not the raw field content.
                feedBackBean.setParam(new FeedBackBean.FeedBackInfo(content));
                mPresenter.feedBack(feedBackBean);
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            // If the server message is empty, a fixed success text is shown instead.
            ToastUtils.shortShowStr(mContext, TextUtils.isEmpty(response.getMsg()) ? "提交成功" : response.getMsg());
            finish();
        } else {
            // The server message is shown as is and the screen stays open.
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        // The msg argument is not shown; a fixed string resource is displayed instead.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
