/*
 * Defines the home screen's request and response pairs: each Presenter method has one matching
 * View callback, overloaded on response type, plus a single httpError shared by every failure. A
 * view must implement all ten callbacks even if it triggers only some of the requests. In
 * HomeFragmentPreserter, goodsMeList answers with a VideoCourseResponse and settingVersion with a
 * VersionUpdataResponse, so the type alone picks the overload.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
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

public interface HomeFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse response);

        void httpCallback(VersionUpdataResponse response);

        void httpCallback(BannerListResponse response);

        void httpCallback(ResListBySubResponse response);

        void httpCallback(ResListResponse response);

        /**
         * yylx is the same string passed to getVideoList, handed back with the response so
         * repeated video-list requests can be told apart.
         */
        void httpCallback(ResVideoListResponse response,String yylx);

        void httpCallback(AccountInformationResponse response);

        void httpCallback(MbListResponse response);

        void httpCallback(ResMrtwListResponse response);

        void httpCallback(VideoCourseResponse response);

        void httpError(String error);
    }

    interface Presenter {

        void login(User user);

        void settingVersion(VersionUpdataBean versionUpdataBean);

        void getBannerList(XgKcListBean xgKcListBean);

        void getResListBySub(ResListBean resListBean);

        void getResList(ResListBean resListBean);

        void getVideoList(ResTjListBean resTjListBean,String yylx);

        /**
         * Takes no argument, so the request carries nothing from the caller.
         */
        void getAccountInformation();

        void getSyMbList(MbListBean mbListBean);

        void getResMrtwList(ResListBean resListBean);

        /**
         * Its result arrives through the VideoCourseResponse overload.
         */
        void goodsMeList();
    }
}
