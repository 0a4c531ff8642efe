/*
 * Puts the tabLayout, viewPager and ll_view views of a TemplateFragment layout into the fragment's
 * fields, and clears them again on unbind.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is not
    // of the requested type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TemplateFragment target = this.target;
    // A second unbind throws here; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_view = null;
  }
}
