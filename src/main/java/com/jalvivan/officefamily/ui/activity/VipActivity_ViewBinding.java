/*
 * Connects VipActivity's fields to the views of its layout and sends clicks on six views to the
 * single handler btn_Login_Click, which must tell them apart by the view it receives. The
 * constructor binds groups of views: each of fl_yjhy, fl_ndhy and fl_ydhy is a clickable
 * FrameLayout followed by its TextViews, and then come the remaining views and click sources.
 * Every clickable view is also kept in a private field so unbind can detach its listener after
 * clearing each activity field. unbind may be called only once.
 */
package com.jalvivan.officefamily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Holds the fl_yjhy view so unbind can remove its listener; the five fields below do the same
   * for fl_ndhy, fl_ydhy, fl_zf, img_ljgm and tv_gmxz.
   */
  private View view2131296421;

  private View view2131296415;

  private View view2131296420;

  private View view2131296422;

  private View view2131296451;

  private View view2131296930;

  /**
   * Searches from the decor view, so the whole window's hierarchy is the lookup root.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method because this view serves as each;
    // castView then checks that it is a FrameLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.fl_yjhy, "field 'fl_yjhy' and method 'btn_Login_Click'");
    target.fl_yjhy = Utils.castView(view, R.id.fl_yjhy, "field 'fl_yjhy'", FrameLayout.class);
    view2131296421 = view;
    // Every listener is a debouncing listener that forwards the clicked view, so btn_Login_Click
    // receives fl_yjhy itself and can switch on its id; rapid repeat taps are dropped rather than
    // delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_yjhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xsqg, "field 'tv_yjhy_xsqg'", TextView.class);
    target.tv_yjhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xj, "field 'tv_yjhy_xj'", TextView.class);
    target.tv_yjhy_price = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_price, "field 'tv_yjhy_price'", TextView.class);
    target.tv_yjhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_yj, "field 'tv_yjhy_yj'", TextView.class);
    target.tv_yjhy_color = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_color, "field 'tv_yjhy_color'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ndhy, "field 'fl_ndhy' and method 'btn_Login_Click'");
    target.fl_ndhy = Utils.castView(view, R.id.fl_ndhy, "field 'fl_ndhy'", FrameLayout.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_ndhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xsqg, "field 'tv_ndhy_xsqg'", TextView.class);
    target.tv_ndhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xj, "field 'tv_ndhy_xj'", TextView.class);
    target.tv_ndhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_price, "field 'tv_ndhy_price'", TextView.class);
    target.tv_ndhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_yj, "field 'tv_ndhy_yj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ydhy, "field 'fl_ydhy' and method 'btn_Login_Click'");
    target.fl_ydhy = Utils.castView(view, R.id.fl_ydhy, "field 'fl_ydhy'", FrameLayout.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_ydhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xsqg, "field 'tv_ydhy_xsqg'", TextView.class);
    target.tv_ydhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xj, "field 'tv_ydhy_xj'", TextView.class);
    target.tv_ydhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_price, "field 'tv_ydhy_price'", TextView.class);
    target.tv_ydhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_yj, "field 'tv_ydhy_yj'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_zf, "field 'fl_zf' and method 'btn_Login_Click'");
    target.fl_zf = Utils.castView(view, R.id.fl_zf, "field 'fl_zf'", FrameLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_hy_type = Utils.findRequiredViewAsType(source, R.id.tv_hy_type, "field 'tv_hy_type'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_back is bound as a field only and gets no click listener here, unlike in
    // VideoDetailsActivity's binding.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_ljgm, "field 'img_ljgm' and method 'btn_Login_Click'");
    target.img_ljgm = Utils.castView(view, R.id.img_ljgm, "field 'img_ljgm'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FrameLayout.class);
    // tv_gmxz has no activity field; only the private reference below keeps it reachable for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_gmxz, "method 'btn_Login_Click'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind fails at this check instead
    // of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity stop referring to its views; any later access to
    // one of them sees null.
    target.fl_yjhy = null;
    target.tv_yjhy_xsqg = null;
    target.tv_yjhy_xj = null;
    target.tv_yjhy_price = null;
    target.tv_yjhy_yj = null;
    target.tv_yjhy_color = null;
    target.fl_ndhy = null;
    target.tv_ndhy_xsqg = null;
    target.tv_ndhy_xj = null;
    target.tv_ndhy_price = null;
    target.tv_ndhy_yj = null;
    target.fl_ydhy = null;
    target.tv_ydhy_xsqg = null;
    target.tv_ydhy_xj = null;
    target.tv_ydhy_price = null;
    target.tv_ydhy_yj = null;
    target.scrollView = null;
    target.tv_price = null;
    target.fl_zf = null;
    target.tv_hy_type = null;
    target.recyclerView = null;
    target.img_back = null;
    target.img_ljgm = null;
    target.ll_bottom = null;
    target.fl_view = null;

    // Listeners are removed from the stored views because each view still holds an anonymous
    // listener that refers to the activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
