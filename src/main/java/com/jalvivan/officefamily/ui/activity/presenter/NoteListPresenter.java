/*
 * Lists and deletes notes for the note list view. noteList posts the list bean and returns a
 * NoteListResponse. deleteNote sends only the note id and returns a BaseResponse, which lands on a
 * different httpCallback overload. Deleting does not refresh the list here, so the view must call
 * noteList again to show the change.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.NoteListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.NoteListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * 笔记列表
 */
public class NoteListPresenter extends BaseMvpPresenter<NoteListContract.View> implements NoteListContract.Presenter {

    @Inject
    public NoteListPresenter() {
    }

    // 笔记列表
    @Override
    public void noteList(NoteListBean noteListBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // AutoDispose needs mView to be a LifecycleOwner, and DefaultObserver receives it as a
        // Context, so the view must be both or the casts throw ClassCastException.
        apiService.noteList(noteListBean)
                .compose(RxSchedulers.<NoteListResponse>io_main())
                .as(AutoDispose.<NoteListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 删除笔记
    @Override
    public void deleteNote(String id) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // The id is handed to the service unchecked.
        apiService.deleteNote(id)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed delete reports through httpError just as a failed load does, so
                        // the view cannot tell from the error which one failed.
                        mView.httpError(e.toString());
                    }
                });
    }
}
