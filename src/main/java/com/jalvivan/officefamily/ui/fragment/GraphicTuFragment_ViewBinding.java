/*
 * Connects the refresh layout, grid and top image of a GraphicTuFragment layout to its fields by
 * id, and unbind later sets those three fields to null. findRequiredViewAsType throws if an id is
 * missing or has the wrong view type.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  public GraphicTuFragment_ViewBinding(GraphicTuFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mb_grid_view = Utils.findRequiredViewAsType(source, R.id.mb_grid_view, "field 'mb_grid_view'", GridView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    GraphicTuFragment target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mb_grid_view = null;
    target.img_top = null;
  }
}
