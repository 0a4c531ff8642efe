/*
 * Wires a MineFragment to its inflated layout. The constructor finds five display views by id and
 * stores them in the fragment's fields. It then finds thirteen clickable views and gives each a
 * debouncing listener that calls the fragment's btn_Login_Click with the tapped view, keeping each
 * view in a field of its own. unbind undoes all of this: it clears the fragment's fields, detaches
 * every listener and drops the view references, and it may run only once per binding.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private MineFragment target;
  
  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can detach its listener. All thirteen are assigned together and cleared together.
   */
  private View view2131296514;
  
  private View view2131296524;
  
  private View view2131296526;
  
  private View view2131296523;
  
  private View view2131296584;
  
  private View view2131296585;
  
  private View view2131296592;
  
  private View view2131296589;
  
  private View view2131296459;
  
  private View view2131296583;
  
  private View view2131296464;
  
  private View view2131296525;
  
  private View view2131296588;
  
  /**
   * The lookups use ButterKnife's required-view helpers, so a missing id, or a view of the wrong
   * class, throws at once instead of leaving a null field to fail later.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    // The quoted text names the field or method in the error message raised when the view is not
    // found in the layout.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // One local is reused for each lookup. The per-view fields are what keep the references
    // afterwards.
    View view;
    // Every clickable view calls the same fragment method. The fragment must tell them apart by
    // the view it is passed, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'btn_Login_Click'");
    view2131296524 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished being handled, so a quick double tap reaches btn_Login_Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'btn_Login_Click'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_wdls, "method 'btn_Login_Click'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'btn_Login_Click'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_fxhy, "method 'btn_Login_Click'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'btn_Login_Click'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.img_vip, "method 'btn_Login_Click'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_wdbj, "method 'btn_Login_Click'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
    // The order of these bindings has no effect on behaviour, because each listener is independent
    // of the others.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'btn_Login_Click'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.btn_Login_Click(p0);
          }
        });
  }
  
  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call fails fast on the check below instead of clearing twice.
    MineFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    // Nulling the fragment's view fields lets the destroyed view tree be collected while the
    // fragment object itself lives on.
    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.tv_vesion = null;
    target.ll_view = null;
    // The listener is removed before the reference is dropped. Each anonymous listener holds the
    // fragment, so a view that outlives the binding would otherwise keep the fragment reachable.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
