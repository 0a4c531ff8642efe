/*
 * Base screen for MVP pages. onCreate inflates the subclass layout, binds views, and then calls
 * initInject so the subclass can fill mPresenter through a component from getActivityComponent.
 * The presenter is attached before initViewAndData runs. It is detached in onDestroy before the
 * views are unbound.
 */
package com.jalvivan.officefamily.base;

import android.os.Bundle;

import com.jalvivan.officefamily.MyApplication;
import com.jalvivan.officefamily.dragger.component.ActivityComponent;
import com.jalvivan.officefamily.dragger.component.DaggerActivityComponent;
import com.jalvivan.officefamily.dragger.module.ActivityModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP页面基类。onCreate顺序：设置布局、绑定控件、注入Presenter、Presenter绑定View、initViewAndData
 */
public abstract class BaseMvpActivity<T extends BaseMvpPresenter> extends BaseActivity {

    @Inject
    protected T mPresenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        // initInject must set mPresenter here, or the attachView call below throws
        // NullPointerException.
        initInject();
        mPresenter.attachView(this);
        initViewAndData();
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call, so Activity-scoped objects are shared only within
        // one returned component.
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(MyApplication.getAppComponent())
                .build();
    }

    // 布局id
    protected abstract int getLayout();

    // 注入Presenter
    protected abstract void initInject();

    // 初始化控件和数据
    protected abstract void initViewAndData();

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter drops its view reference while the
        // activity is still in a valid state.
        mPresenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }
}
