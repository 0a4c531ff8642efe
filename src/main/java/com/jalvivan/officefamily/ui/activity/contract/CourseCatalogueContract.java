/*
 * Pairs a course catalogue view with a presenter; a treeList request is answered through the
 * view's TreeListResponse callback or through httpError with a message.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.response.TreeListResponse;

/**
 * 课程目录
 */
public interface CourseCatalogueContract {

    interface View extends BaseMvpCallback {
        void httpCallback(TreeListResponse response);

        void httpError(String msg);
    }

    /**
     * Requests the course tree under one root id.
     */
    interface Presenter {
        void treeList(TreeListBean bean);
    }
}
