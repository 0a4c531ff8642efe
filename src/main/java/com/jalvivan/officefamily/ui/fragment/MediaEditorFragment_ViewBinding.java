/*
 * Binds the views of a MediaEditorFragment from an inflated root and clears them again. The
 * constructor looks up img_top, listView and ll_view by id and stores them on the fragment. unbind
 * nulls those fields and drops the target, so it can run only once.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollListView;

public class MediaEditorFragment_ViewBinding implements Unbinder {
  private MediaEditorFragment target;

  /**
   * Shares cut_the_hit_layout with CutTheHitFragment and binds the three views this fragment
   * uses. Every view is required.
   */
  public MediaEditorFragment_ViewBinding(MediaEditorFragment target, View source) {
    this.target = target;

    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaEditorFragment target = this.target;
    // A second unbind call throws here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_top = null;
    target.listView = null;
    target.ll_view = null;
  }
}
