/*
 * Puts the listView, img_top and ll_view views of a QuickShearFragment layout into the fragment's
 * fields, and clears them again on unbind.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollListView;

public class QuickShearFragment_ViewBinding implements Unbinder {
  private QuickShearFragment target;

  public QuickShearFragment_ViewBinding(QuickShearFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is of
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuickShearFragment target = this.target;
    // Unbinding twice throws here; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.img_top = null;
    target.ll_view = null;
  }
}
