/*
 * Connects MyCollectionActivity's refresh layout, list, text and image fields to views found by
 * id. Clicks on tv_dl, ll_qx, tv_del, fl_wz and fl_sp all go to btn_Login_Click, which must tell
 * them apart by view id. tv_dl is both a field and a click target, while the other four clickable
 * views are kept only for unbind. unbind nulls every bound field, removes the five listeners, and
 * throws if called a second time.
 */
package com.jalvivan.officefamily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;
    private View lTvDlView;
    private View lLlQxView;
    private View lTvDelView;
    private View lFlWzView;
    private View lFlSpView;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        // smoothRefreshLayout is bound as a SmartRefreshLayout; a layout element of another type
        // at that id makes this throw.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
        target.img_qx = Utils.findRequiredViewAsType(source, R.id.img_qx, "field 'img_qx'", ImageView.class);
        target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        // custom_null_layout, img_wz and img_kc are bound as plain View with no type check, so a
        // view of any type with that id is accepted.
        target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
        View view;
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a TextView, and the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
        target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
        lTvDlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.tv_wz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'tv_wz'", TextView.class);
        target.img_wz = Utils.findRequiredView(source, R.id.img_wz, "field 'img_wz'");
        target.tv_kc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tv_kc'", TextView.class);
        target.img_kc = Utils.findRequiredView(source, R.id.img_kc, "field 'img_kc'");
        // ll_qx, tv_del, fl_wz and fl_sp share btn_Login_Click with tv_dl;
        // DebouncingOnClickListener ignores further clicks until the first has been handled.
        view = Utils.findRequiredView(source, R.id.ll_qx, "method 'btn_Login_Click'");
        lLlQxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
        lTvDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wz, "method 'btn_Login_Click'");
        lFlWzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sp, "method 'btn_Login_Click'");
        lFlSpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
    }

    /**
     * After this runs, the activity's bound fields are null, so code that touches them must not
     * run afterwards; a second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.rl_gl = null;
        target.img_qx = null;
        target.img_w = null;
        target.tv_context = null;
        target.custom_null_layout = null;
        target.tv_dl = null;
        target.tv_wz = null;
        target.img_wz = null;
        target.tv_kc = null;
        target.img_kc = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released activity.
        lTvDlView.setOnClickListener(null);
        lTvDlView = null;
        lLlQxView.setOnClickListener(null);
        lLlQxView = null;
        lTvDelView.setOnClickListener(null);
        lTvDelView = null;
        lFlWzView.setOnClickListener(null);
        lFlWzView = null;
        lFlSpView.setOnClickListener(null);
        lFlSpView = null;
    }
}
