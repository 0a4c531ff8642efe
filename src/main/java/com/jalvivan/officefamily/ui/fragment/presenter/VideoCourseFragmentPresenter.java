/*
 * Presenter for the video course view with no members of its own; its @Inject constructor lets the
 * injector create it, and all behaviour comes from BaseMvpPresenter.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.ui.fragment.contract.VideoCourseFragmentContract;

import javax.inject.Inject;

/**
 * 视频教程、模板的Tab页，没有请求
 */
public class VideoCourseFragmentPresenter extends BaseMvpPresenter<VideoCourseFragmentContract.View> implements VideoCourseFragmentContract.Presenter {

    @Inject
    public VideoCourseFragmentPresenter() {
    }
}
