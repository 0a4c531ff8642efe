/*
 * Backs the note editor with three requests on one view. isUserNote fetches the note stored for a
 * resource id as a NoteToEditResponse. Choosing between saveNote, which posts a new note, and
 * upNote, which sends a note id alongside the edited bean, is left to the view. Both writes return
 * a BaseResponse through the same httpCallback overload, so the callback alone does not say
 * whether a create or an update finished.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.SaveNoteBean;
import com.jalvivan.officefamily.bean.UpNoteBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.NoteToEditResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.NoteToEditContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 写笔记：按资源查笔记，新建或修改
 */
public class NoteToEditPresenter extends BaseMvpPresenter<NoteToEditContract.View> implements NoteToEditContract.Presenter {

    @Inject
    public NoteToEditPresenter() {
    }

    // 新建笔记
    @Override
    public void saveNote(SaveNoteBean saveNoteBean) {
        // Each call starts a new request. Nothing stops a second saveNote while the first is
        // pending, which would send two save requests.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.saveNote(saveNoteBean)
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

    // 查询资源的笔记
    @Override
    public void isUserNote(String id) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Results are not cached; every call sends a new lookup.
        apiService.isUserNote(id)
                .compose(RxSchedulers.<NoteToEditResponse>io_main())
                .as(AutoDispose.<NoteToEditResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteToEditResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteToEditResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 修改笔记
    @Override
    public void upNote(String id, UpNoteBean upNoteBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // id and upNoteBean are passed to the service as two separate arguments, in that order.
        apiService.upNote(id, upNoteBean)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // As in the other callbacks, the view receives e.toString() rather than
                        // msg, so the text starts with the exception class name.
                        mView.httpError(e.toString());
                    }
                });
    }
}
