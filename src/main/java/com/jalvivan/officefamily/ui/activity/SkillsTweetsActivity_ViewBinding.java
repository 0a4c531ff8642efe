/*
 * Binds mRefreshLayout to R.id.smoothRefreshLayout and listView to R.id.listView under a source
 * view. unbind nulls both and drops the target, and a second unbind throws IllegalStateException.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkillsTweetsActivity_ViewBinding implements Unbinder {
  private SkillsTweetsActivity target;

  public SkillsTweetsActivity_ViewBinding(SkillsTweetsActivity target) {
    // The decor view is searched, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SkillsTweetsActivity_ViewBinding(SkillsTweetsActivity target, View source) {
    this.target = target;

    // The field name and the id differ; the quoted text only labels the error thrown when the view
    // is missing or of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SkillsTweetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listView = null;
  }
}
