/*
 * Binds PPTTemplateActivity's views from a root view and sends clicks on the back image and the
 * download text to btn_Login_Click. The constructor looks each view up by id and assigns the
 * activity's fields; unbind undoes this, clearing those fields and both click listeners, and can
 * run only once.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class PPTTemplateActivity_ViewBinding implements Unbinder {
  private PPTTemplateActivity target;

  private View view2131296440;

  private View view2131296937;

  public PPTTemplateActivity_ViewBinding(PPTTemplateActivity target) {
    // The window's decor view serves as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PPTTemplateActivity_ViewBinding(final PPTTemplateActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here rather than leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_wj_size = Utils.findRequiredViewAsType(source, R.id.tv_wj_size, "field 'tv_wj_size'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    view2131296440 = view;
    // The debouncing listener ignores further clicks until it resets on the next frame, so a quick
    // double tap reaches btn_Login_Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljxz, "method 'btn_Login_Click'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PPTTemplateActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_wj_size = null;
    target.img_bg = null;
    target.ll_view = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
