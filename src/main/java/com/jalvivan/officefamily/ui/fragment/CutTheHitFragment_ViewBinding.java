/*
 * Connects the views of a CutTheHitFragment layout to the fragment's fields and later clears them.
 * The constructor finds three NoScrollListViews, an ImageView and a LinearLayout in source by id
 * and assigns them to the target. unbind sets the same five fields to null and drops its reference
 * to the target.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollListView;

public class CutTheHitFragment_ViewBinding implements Unbinder {
  private CutTheHitFragment target;

  public CutTheHitFragment_ViewBinding(CutTheHitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type. The layout must therefore contain all five ids with matching view
    // classes.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", NoScrollListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", NoScrollListView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CutTheHitFragment target = this.target;
    // After the first unbind, target is null, so a second call throws. The owner must call unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.listView1 = null;
    target.listView2 = null;
    target.img_top = null;
    target.ll_view = null;
  }
}
