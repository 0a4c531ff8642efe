/*
 * Connects MyShareActivity's @BindView fields and its btn_Login_Click handler to views found under
 * a root view, and undoes both in unbind. The constructor resolves each view with ButterKnife's
 * findRequired helpers, which fail with the given "field ..." text when a view is missing. It then
 * attaches a DebouncingOnClickListener to tv_dl, fl_sp and fl_wz that forwards to btn_Login_Click.
 * Those three views are kept in the view2131296924, view2131296416 and view2131296419 fields so
 * unbind can detach their listeners.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View view2131296924;

  private View view2131296416;

  private View view2131296419;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Uses the activity window's decor view as root, so every id is looked up in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    // tv_dl is both a bound field and a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    view2131296924 = view;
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
    view = Utils.findRequiredView(source, R.id.fl_sp, "method 'btn_Login_Click'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wz, "method 'btn_Login_Click'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mRefreshLayout = null;
    target.listView = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;
    target.tv_dl = null;
    target.tv_wz = null;
    target.img_wz = null;
    target.tv_kc = null;
    target.img_kc = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
