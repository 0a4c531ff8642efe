/*
 * Submits help feedback. feedBack posts the bean and passes the plain BaseResponse to the view,
 * and failures go to httpError. The request is tied to the view's lifecycle, so a view that ends
 * before the reply arrives gets neither callback.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.FeedBackBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.HelpFeedbackContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 帮助反馈
 */
public class HelpFeedbackPresenter extends BaseMvpPresenter<HelpFeedbackContract.View> implements HelpFeedbackContract.Presenter {

    @Inject
    public HelpFeedbackPresenter() {
    }

    // 提交反馈
    @Override
    public void feedBack(FeedBackBean feedBackBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.feedBack(feedBackBean)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // e.toString() gives the class name plus the message, e.g.
                        // "java.net.SocketTimeoutException: timeout"; the msg parameter is not
                        // used.
                        mView.httpError(e.toString());
                    }
                });
    }
}
