/*
 * Connects VideoDetailsActivity's fields to views found in a layout, and sends clicks on three of
 * those views to the activity's btn_Login_Click. The constructor looks up every view and stores it
 * on the activity. It also keeps a private reference to each view that gets a click listener.
 * unbind later clears the activity's fields and detaches those listeners, so it must run once,
 * after construction, and no click reaches the activity afterwards.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.officefamily.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View view2131296457;

  private View view2131296440;

  private View view2131296445;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so a layout change breaks binding at once instead of leaving a null
    // field.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sc_sum = Utils.findRequiredViewAsType(source, R.id.tv_sc_sum, "field 'tv_sc_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_sc, "field 'img_sc' and method 'btn_Login_Click'");
    target.img_sc = Utils.castView(view, R.id.img_sc, "field 'img_sc'", ImageView.class);
    // Kept so unbind can remove this listener; img_sc is both an activity field and a click
    // source.
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_h_sc = Utils.findRequiredViewAsType(source, R.id.img_h_sc, "field 'img_h_sc'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.fl_sp = Utils.findRequiredViewAsType(source, R.id.fl_sp, "field 'fl_sp'", FrameLayout.class);
    // img_back and img_fx are click sources only, so they get no activity field, just the private
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "method 'btn_Login_Click'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second call throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_name = null;
    target.tv_sc_sum = null;
    target.img_sc = null;
    target.img_h_sc = null;
    target.listView = null;
    target.fl_sp = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
