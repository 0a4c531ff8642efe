/*
 * Sends the video details screen's server requests and passes each reply back to its
 * VideoDetailsContract view. Each of the six public methods follows one pattern. It gets an
 * ApiService from RetrofitUtils, calls one endpoint with the given bean or id, applies the io_main
 * scheduler transform, and binds the subscription to the view's lifecycle through AutoDispose. It
 * then subscribes with a DefaultObserver that forwards onSuccess to httpCallback and onFailure to
 * httpError. The presenter keeps no state between requests, so it imposes no order on them. mView
 * must be a LifecycleOwner and a Context for the casts to succeed.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.EnshrineBean;
import com.jalvivan.officefamily.bean.LearningTimeBean;
import com.jalvivan.officefamily.bean.NodeListBean;
import com.jalvivan.officefamily.bean.ShareBean;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.EnshrineResponse;
import com.jalvivan.officefamily.response.LearningTimeResponse;
import com.jalvivan.officefamily.response.NodeListResponse;
import com.jalvivan.officefamily.response.NoteListResponse;
import com.jalvivan.officefamily.response.ResInformationResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

    @Inject
    public VideoDetailsPresenter() {
    }

    @Override
    public void share(ShareBean shareBean) {
        // The ApiService is requested from RetrofitUtils anew on every call, and nothing is cached
        // in a presenter field.
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // The share endpoint's reply is typed as NoteListResponse, so the view needs an
        // httpCallback that accepts that type. A change to the endpoint's return type has to be
        // matched in the compose, as and DefaultObserver type arguments below.
        apiService.share(shareBean)
                .compose(RxSchedulers.<NoteListResponse>io_main())
                .as(AutoDispose.<NoteListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NoteListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NoteListResponse noteListResponse) {
                        mView.httpCallback(noteListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The view gets only the exception's toString text, not the msg that
                        // DefaultObserver supplies. The same holds for every request in this
                        // class.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean learningTimeBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // Passes learningTimeBean to the endpoint as is. The LearningTimeResponse is forwarded to
        // the view unchanged.
        apiService.learningTime(learningTimeBean)
                .compose(RxSchedulers.<LearningTimeResponse>io_main())
                .as(AutoDispose.<LearningTimeResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(LearningTimeResponse learningTimeResponse) {
                        mView.httpCallback(learningTimeResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void enshrine(EnshrineBean enshrineBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // The enshrine request builds its chain the same way. The view receives the
        // EnshrineResponse through httpCallback, with no check on its content here.
        apiService.enshrine(enshrineBean)
                .compose(RxSchedulers.<EnshrineResponse>io_main())
                .as(AutoDispose.<EnshrineResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(EnshrineResponse enshrineResponse) {
                        mView.httpCallback(enshrineResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * This is the only request that takes a plain String rather than a bean. resId goes to
     * getResInformation without any null or empty check in this class.
     */
    @Override
    public void getResInformation(String resId) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.getResInformation(resId)
                .compose(RxSchedulers.<ResInformationResponse>io_main())
                .as(AutoDispose.<ResInformationResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(ResInformationResponse resInformationResponse) {
                        mView.httpCallback(resInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean nodeListBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        // NodeListBean is sent unchanged, and the NodeListResponse reaches the view through its
        // httpCallback overload for that type.
        apiService.getNodeList(nodeListBean)
                .compose(RxSchedulers.<NodeListResponse>io_main())
                .as(AutoDispose.<NodeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(NodeListResponse nodeListResponse) {
                        mView.httpCallback(nodeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Every reply here lands in an httpCallback, so the view tells the requests apart only by the
     * argument type. For this request that type is TreeListResponse.
     */
    @Override
    public void treeList(TreeListBean treeListBean) {
        ApiService apiService = RetrofitUtils.getInstance().create(ApiService.class);
        apiService.treeList(treeListBean)
                .compose(RxSchedulers.<TreeListResponse>io_main())
                .as(AutoDispose.<TreeListResponse>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>(((Context) mView)) {
                    @Override
                    public void onSuccess(TreeListResponse treeListResponse) {
                        mView.httpCallback(treeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
