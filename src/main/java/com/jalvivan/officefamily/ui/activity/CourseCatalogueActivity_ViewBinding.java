/*
 * Binds CourseCatalogueActivity's list view for ButterKnife and clears it again. The constructor
 * finds R.id.listView in the given root, by default the window's decor view, and stores it in
 * expandableListView; unbind sets that field back to null.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class CourseCatalogueActivity_ViewBinding implements Unbinder {
  private CourseCatalogueActivity target;

  public CourseCatalogueActivity_ViewBinding(CourseCatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCatalogueActivity_ViewBinding(CourseCatalogueActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ExpandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogueActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
