/*
 * Issues the home screen's ten network requests and delivers each result to the attached view.
 * Every method builds an ApiService from the RetrofitUtils instance, applies RxSchedulers.io_main,
 * binds disposal to the fragment's lifecycle through AutoDispose and subscribes a DefaultObserver.
 * Success goes to the httpCallback overload for that response type, and failure goes to the single
 * httpError. Calls are independent and can be outstanding together, so the view cannot rely on the
 * order responses arrive in. For this reason getVideoList echoes its yylx back.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    /**
     * Injected with no arguments; mView is not set here and must be a Fragment that is a
     * LifecycleOwner before any request, because each method casts it to both and a
     * ClassCastException follows otherwise.
     */
    @Inject
    public HomeFragmentPreserter() {
    }

    // 登陆
    @Override
    public void login(User user) {
        // The User bean is sent as given; the presenter stores nothing from the LoginResponse, so
        // whatever is needed from it must be taken in the view's httpCallback.
        RetrofitUtils.getInstance().create(ApiService.class).login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The view receives Throwable.toString(), e.g. an UnknownHostException
                        // with message "no host" arrives as java.net.UnknownHostException: no
                        // host; a null message leaves just the class name.
                        mView.httpError(e.toString());
                    }
                });
    }



    // 更新
    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // settingVersion maps to ApiService.versionUpdata; MineFragmentContract declares the same
        // request and callback pair.
        RetrofitUtils.getInstance().create(ApiService.class).versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // banner图
    @Override
    public void getBannerList(XgKcListBean xgKcListBean) {
        // Maps to ApiService.bannerList with an XgKcListBean; only the BannerListResponse overload
        // receives its result.
        RetrofitUtils.getInstance().create(ApiService.class).bannerList(xgKcListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(BannerListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResListBySub(ResListBean resListBean) {
        // getResListBySub and getResList take the same ResListBean but call different endpoints
        // and answer through different overloads, so the view can tell them apart by type even
        // when both are in flight.
        RetrofitUtils.getInstance().create(ApiService.class).getResListBySub(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(ResListBySubResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 资源列表
    @Override
    public void getResList(ResListBean resListBean) {
        // Shares its bean type with getResListBySub and getResMrtwList; only the ResListResponse
        // overload fires for this call.
        RetrofitUtils.getInstance().create(ApiService.class).getResList(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(ResListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 推荐课程列表
    @Override
    public void getVideoList(ResTjListBean resTjListBean,String yylx) {
        // yylx is not sent to the server; the observer captures it and passes it back with the
        // response, e.g. calls with yylx "1" and "2" each come back tagged with their own value,
        // whichever finishes first.
        RetrofitUtils.getInstance().create(ApiService.class).getResVideoList(resTjListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(ResVideoListResponse response) {
                        mView.httpCallback(response,yylx);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // httpError gets only the exception text without yylx, so a failure is not
                        // tied to a particular video-list call.
                        mView.httpError(e.toString());
                    }
                });
    }

    // 账户信息
    @Override
    public void getAccountInformation() {
        // Calls accountInformation with no parameters and routes the result to the
        // AccountInformationResponse overload.
        RetrofitUtils.getInstance().create(ApiService.class).accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 首页模板列表查询
    @Override
    public void getSyMbList(MbListBean mbListBean) {
        // Takes an MbListBean and calls getSyMbList, but it shares the MbListResponse type, so the
        // view's MbListResponse overload handles this result.
        RetrofitUtils.getInstance().create(ApiService.class).getSyMbList(mbListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MbListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(MbListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 每日提问答案
    @Override
    public void getResMrtwList(ResListBean resListBean) {
        // Sends the ResListBean to getResMrtwList; the ResMrtwListResponse comes back through its
        // own overload.
        RetrofitUtils.getInstance().create(ApiService.class).getResMrtwList(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResMrtwListResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(ResMrtwListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

    // 商品列表
    @Override
    public void goodsMeList() {
        // Takes no input and yields a VideoCourseResponse, the same type
        // PurchaseFragmentContract's view receives for its own goodsMeList.
        RetrofitUtils.getInstance().create(ApiService.class).goodsMeList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>(((Fragment) mView)) {
                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        mView.httpError(e.toString());
                    }
                });
    }

}
