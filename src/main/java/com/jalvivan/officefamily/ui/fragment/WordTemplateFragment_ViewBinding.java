/*
 * Binds a WordTemplateFragment's refresh layout, grid and top image to views found in the source
 * view when constructed, and clears those fields in unbind so the fragment holds no view
 * references afterwards; unbind may run only once per binding.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WordTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null, and a null here is how a repeated
   * unbind is detected and rejected.
   */
  private WordTemplateFragment target;

  public WordTemplateFragment_ViewBinding(WordTemplateFragment target, View source) {
    this.target = target;

    // mRefreshLayout is looked up by the id smoothRefreshLayout, not an id matching its name; a
    // missing view or one of another type throws, with the quoted field name in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mb_grid_view = Utils.findRequiredViewAsType(source, R.id.mb_grid_view, "field 'mb_grid_view'", GridView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    WordTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mb_grid_view = null;
    target.img_top = null;
  }
}
