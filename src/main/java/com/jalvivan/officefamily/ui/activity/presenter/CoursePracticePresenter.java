/*
 * Injectable presenter that binds BaseMvpPresenter to the course practice view and adds no methods
 * of its own.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.ui.activity.contract.CoursePracticeContract;

import javax.inject.Inject;

/**
 * 课堂练习，没有请求
 */
public class CoursePracticePresenter extends BaseMvpPresenter<CoursePracticeContract.View> implements CoursePracticeContract.Presenter {

    @Inject
    public CoursePracticePresenter() {
    }
}
