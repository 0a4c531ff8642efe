/*
 * Skills list contract: getSkillsList takes a JqListBean, and the view receives the result as a
 * TreeListResponse, the same response type the catalogue contract uses.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.JqListBean;
import com.jalvivan.officefamily.response.TreeListResponse;

/**
 * 技巧锦囊
 */
public interface SkillsTweetsContract {

    interface View extends BaseMvpCallback {
        void httpCallback(TreeListResponse response);

        void httpError(String msg);
    }

    interface Presenter {
        void getSkillsList(JqListBean bean);
    }
}
