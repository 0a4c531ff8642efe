/*
 * Connects PurchaseFragment's @BindView fields to views in the inflated layout and routes tv_dl
 * clicks to btn_Login_Click. The constructor looks up each id in source through Utils, which fails
 * on a missing view or a wrong type. unbind reverses this by nulling the fields and removing the
 * click listener, and it may run only once per binding.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollListView;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  /**
   * Kept so that unbind can detach the click listener from tv_dl.
   */
  private View tvDlView;

  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    View view;
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    // tv_dl is fetched as a plain View first, so the same instance is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    tvDlView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // btn_Login_Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    target.tv_yk_sum = Utils.findRequiredViewAsType(source, R.id.tv_yk_sum, "field 'tv_yk_sum'", TextView.class);
    target.tv_hylx = Utils.findRequiredViewAsType(source, R.id.tv_hylx, "field 'tv_hylx'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.custom_null_layout = null;
    target.tv_context = null;
    target.tv_dl = null;
    target.listView = null;
    target.scrollView = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.ll_zk = null;
    target.tv_yk_sum = null;
    target.tv_hylx = null;

    // Removing the listener drops its reference to the fragment.
    tvDlView.setOnClickListener(null);
    tvDlView = null;
  }
}
