package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.response.TreeListResponse;

/**
 * 课程目录
 */
public interface CourseCatalogueContract {

    /**
     * Receives either the tree list result or an error message, never both for one request.
     */
    interface View extends BaseMvpCallback {
        void httpCallback(TreeListResponse response);

        void httpError(String msg);
    }

    /**
     * Presenter declares no methods; this contract only defines the view's callbacks.
     */
    interface Presenter {
        void treeList(TreeListBean bean);
    }
}
