/*
 * Binds WebUrlActivity's floating menu, two floating buttons and image view from a view hierarchy
 * into the activity's fields, and routes clicks on both buttons to the same btn_Login_Click
 * handler. The constructor does all lookups and listener setup at once. unbind then nulls those
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.officefamily.R;

public class WebUrlActivity_ViewBinding implements Unbinder {
  private WebUrlActivity target;

  private View btnScView;
  private View btnFxView;

  public WebUrlActivity_ViewBinding(WebUrlActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", FloatingActionMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btn_sc' and method 'btn_Login_Click'");
    target.btn_sc = Utils.castView(view, R.id.btn_sc, "field 'btn_sc'", FloatingActionButton.class);
    // The raw view is kept so unbind can still remove its listener after the activity's field is
    // cleared.
    btnScView = view;
    // Both buttons share one handler, so btn_Login_Click must tell them apart by the clicked view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fx, "field 'btn_fx' and method 'btn_Login_Click'");
    target.btn_fx = Utils.castView(view, R.id.btn_fx, "field 'btn_fx'", FloatingActionButton.class);
    btnFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebUrlActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind fails instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.float_menu = null;
    target.btn_sc = null;
    target.btn_fx = null;
    target.img_view = null;

    btnScView.setOnClickListener(null);
    btnScView = null;
    btnFxView.setOnClickListener(null);
    btnFxView = null;
  }
}
