/*
 * Serves the PPT template detail screen. getTemplate loads one template by id as a
 * TemplateResponse, and uploadMb posts an UploadMbBean and returns a plain BaseResponse; the two
 * results reach different httpCallback overloads. uploadMb only talks to the server, and no file
 * transfer happens in this class, so the caller pairs it with its own download logic.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.UploadMbBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.TemplateResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.PPTTemplateContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 模板详情、记录下载
 */
public class PPTTemplatepresenter extends BaseMvpPresenter<PPTTemplateContract.View> implements PPTTemplateContract.Presenter {

    @Inject
    public PPTTemplatepresenter() {
    }

    // 模板详情
    @Override
    public void getTemplate(String id) {
        // Each call obtains a new service from RetrofitUtils, and the presenter has no fields, so
        // calls on one presenter share no state.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.getTemplate(id)
                .compose(RxSchedulers.<TemplateResponse>io_main())
                .as(AutoDispose.<TemplateResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TemplateResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TemplateResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 记录已下载的模板
    @Override
    public void uploadMb(UploadMbBean uploadMbBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // This request does not touch the data from getTemplate; the two are independent and may
        // complete in either order.
        apiService.uploadMb(uploadMbBean)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
