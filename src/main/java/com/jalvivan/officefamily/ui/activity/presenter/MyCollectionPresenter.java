/*
 * Loads and deletes the user's collection entries. getScList posts the list bean and returns a
 * ShareListResponse together with the caller's type string, unchanged. deleteSc posts the entry to
 * remove and returns a plain BaseResponse. The two results reach different httpCallback overloads,
 * so the view can tell them apart by parameter type alone.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.DeleteScBean;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.ShareListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.MyCollectionContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 我的收藏：type随结果原样返回
 */
public class MyCollectionPresenter extends BaseMvpPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {

    @Inject
    public MyCollectionPresenter() {
    }

    // 收藏列表
    @Override
    public void getScList(NoteListBean noteListBean, String type) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.scList(noteListBean)
                .compose(RxSchedulers.<ShareListResponse>io_main())
                .as(AutoDispose.<ShareListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ShareListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ShareListResponse response) {
                        // type is captured by the anonymous observer and only echoed back; it
                        // never goes to the server. For example, a load started with type "2"
                        // answers with httpCallback(response, "2"), so two loads in flight each
                        // carry their own type.
                        mView.httpCallback(response, type);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 删除收藏
    @Override
    public void deleteSc(DeleteScBean deleteScBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.deleteSc(deleteScBean)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // This method does not reload the list; a fresh getScList call is needed
                        // to see the entries without the deleted one.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed list load and a failed delete reach the same httpError, and no
                        // type is attached to either.
                        mView.httpError(e.toString());
                    }
                });
    }
}
