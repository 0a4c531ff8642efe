/*
 * Video details contract with six presenter requests: resource information by id, node list,
 * course tree, learning time, enshrine and share. The view declares six success overloads keyed by
 * response type plus one error callback, so each result is told apart by its class rather than by
 * a request tag.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.EnshrineBean;
import com.jalvivan.officefamily.bean.LearningTimeBean;
import com.jalvivan.officefamily.bean.NodeListBean;
import com.jalvivan.officefamily.bean.ShareBean;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.response.EnshrineResponse;
import com.jalvivan.officefamily.response.LearningTimeResponse;
import com.jalvivan.officefamily.response.NodeListResponse;
import com.jalvivan.officefamily.response.ResInformationResponse;
import com.jalvivan.officefamily.response.TreeListResponse;

/**
 * 视频详情
 */
public interface VideoDetailsContract {

    interface View extends BaseMvpCallback {
        void httpCallback(ResInformationResponse response);

        void httpCallback(NodeListResponse response);

        void httpCallback(TreeListResponse response);

        void httpCallback(LearningTimeResponse response);

        void httpCallback(EnshrineResponse response);

        /**
         * The general BaseResponse overload is the only success callback with no dedicated
         * response class; the call's static type chooses it.
         */
        void httpCallback(BaseResponse response);

        /**
         * One error callback serves all six requests and carries only a message, so it does not
         * say which request failed.
         */
        void httpError(String msg);
    }

    interface Presenter {
        void getResInformation(String id);

        void getNodeList(NodeListBean bean);

        /**
         * Same request shape as the catalogue contract's treeList, answered here through the
         * TreeListResponse overload.
         */
        void treeList(TreeListBean bean);

        void learningTime(LearningTimeBean bean);

        void enshrine(EnshrineBean bean);

        void share(ShareBean bean);
    }
}
