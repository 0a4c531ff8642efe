/*
 * Binds PptMbActivity's refresh layout, grid, texts and empty layout from a root view and sends
 * clicks on tv_dl to btn_Login_Click. unbind clears those fields and the one click listener, and
 * can run only once.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PptMbActivity_ViewBinding implements Unbinder {
  private PptMbActivity target;

  private View view2131296924;

  public PptMbActivity_ViewBinding(PptMbActivity target) {
    // The decor view serves as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PptMbActivity_ViewBinding(final PptMbActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mb_grid_view = Utils.findRequiredViewAsType(source, R.id.mb_grid_view, "field 'mb_grid_view'", GridView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    // tv_dl is both a field and a click target, so the found view is cast for the field and also
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    // null_layout is kept as a plain View, so no type is checked.
    target.null_layout = Utils.findRequiredView(source, R.id.null_layout, "field 'null_layout'");
  }

  @Override
  public void unbind() {
    PptMbActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mb_grid_view = null;
    target.tv_context = null;
    target.tv_dl = null;
    target.null_layout = null;

    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
