/*
 * Pairs the course-tree, pay-order and order-query requests a presenter makes with the view
 * callbacks that receive each response or an error string; httpCallback is overloaded by response
 * type, so each request's result lands in its own overload.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;

public interface CutTheHitFragmentContract {

    interface View extends BaseMvpCallback {
        void httpCallback(TreeListResponse response);

        void httpCallback(AddPayOrderResponse response);

        void httpCallback(QueryOrderResponse response);

        void httpError(String error);
    }

    interface Presenter {

        void getCourseTree(KcmlBean kcmlBean);

        void addPayOrder(AddPayOrderBean addPayOrderBean);

        void queryOrder(String orderNo);
    }
}
