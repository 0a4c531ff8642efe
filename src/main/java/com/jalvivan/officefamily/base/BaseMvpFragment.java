/*
 * Base fragment for MVP pages. onCreateView inflates the layout and binds views, then has the
 * subclass inject mPresenter through getFragmentComponent, attaches it and calls initViewAndData.
 * Views are unbound in onDestroyView, but the presenter stays attached until onDestroy. Each new
 * onCreateView injects and attaches again.
 */
package com.jalvivan.officefamily.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.officefamily.MyApplication;
import com.jalvivan.officefamily.dragger.component.DaggerFragmentComponent;
import com.jalvivan.officefamily.dragger.component.FragmentComponent;
import com.jalvivan.officefamily.dragger.module.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment基类。onCreateView顺序：加载布局、绑定控件、注入Presenter、Presenter绑定View、initViewAndData
 */
public abstract class BaseMvpFragment<T extends BaseMvpPresenter> extends BaseFragment {

    @Inject
    protected T mPresenter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initInject must assign mPresenter, or the attachView call below throws
        // NullPointerException.
        initInject();
        mPresenter.attachView(this);
        initViewAndData();
        return view;
    }

    protected FragmentComponent getFragmentComponent() {
        // Uses the static application component, so MyApplication.onCreate must have run before
        // any fragment view is created.
        return DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(MyApplication.getAppComponent())
                .build();
    }

    // 所在的Activity
    protected Activity getBindingActivity() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }

    // 布局id
    protected abstract int getLayout();

    // 注入Presenter
    protected abstract void initInject();

    // 初始化控件和数据
    protected abstract void initViewAndData();

    @Override
    public void onDestroyView() {
        // Runs on every view teardown. The next onCreateView binds again and replaces unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }

    // 请求随Fragment的生命周期结束，所以在onDestroy解绑View；没有创建过View的Fragment没有注入Presenter
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
