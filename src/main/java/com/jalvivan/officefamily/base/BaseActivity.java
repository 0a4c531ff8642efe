package com.jalvivan.officefamily.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类。不调用setContentView，也不绑定控件，子类自己设置布局
 */
public class BaseActivity extends AppCompatActivity {
}
