/*
 * Finds the refresh layout, the grid and the top image in a PptTemplateFragment's inflated view
 * and assigns them to its fields. A view that is missing or of another class throws. unbind clears
 * the three fields and throws if it is called a second time.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PptTemplateFragment_ViewBinding implements Unbinder {
  private PptTemplateFragment target;
  
  public PptTemplateFragment_ViewBinding(PptTemplateFragment target, View source) {
    this.target = target;
    // The field name and the layout id differ here. The layout file must use the id
    // smoothRefreshLayout for this lookup to succeed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mb_grid_view = Utils.findRequiredViewAsType(source, R.id.mb_grid_view, "field 'mb_grid_view'", GridView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    PptTemplateFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mRefreshLayout = null;
    target.mb_grid_view = null;
    target.img_top = null;
  }
}
