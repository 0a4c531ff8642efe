/*
 * Connects HomeFragment to its inflated layout. The constructor looks up thirteen views by ID and
 * stores them in the fragment's fields. It then finds 42 more views and gives each a click
 * listener that calls btn_Login_Click with the clicked view, keeping each of those views in a
 * field of this object. The binding holds the fragment in target between the two calls. unbind
 * clears the fragment's fields, removes all 42 listeners and nulls target, so a binding can be
 * unbound only once.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollGridView;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.youth.banner.Banner;

/**
 * Implements Unbinder, whose single unbind method reverses every assignment the constructor makes.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private HomeFragment target;

  /**
   * Holds the tv_msdl view. This field and the next eleven hold, in order, ll_excel, ll_word,
   * ll_ppt, tv_cxk, ll_exel_mb, ll_word_mb, ll_ppt_mb, ll_kjj, ll_kclx, ll_hssm and ll_mrtw_gd,
   * each kept so that unbind can remove its listener.
   */
  private View view2131296941;

  private View view2131296509;

  private View view2131296527;

  private View view2131296516;

  private View view2131296922;

  private View view2131296510;

  private View view2131296528;

  private View view2131296517;

  private View view2131296513;

  private View view2131296512;

  private View view2131296511;

  private View view2131296515;

  /**
   * This field and the next eight hold sy_excel01 through sy_excel09, in that order.
   */
  private View view2131296655;

  private View view2131296656;

  private View view2131296657;

  private View view2131296658;

  private View view2131296659;

  private View view2131296660;

  private View view2131296661;

  private View view2131296662;

  private View view2131296663;

  /**
   * This field and the next eleven hold sy_word01 through sy_word12, in that order.
   */
  private View view2131296673;

  private View view2131296674;

  private View view2131296675;

  private View view2131296676;

  private View view2131296677;

  private View view2131296678;

  private View view2131296679;

  private View view2131296680;

  private View view2131296681;

  private View view2131296682;

  private View view2131296683;

  private View view2131296684;

  /**
   * This field and the next eight hold sy_ppt01 through sy_ppt09, in that order.
   */
  private View view2131296664;

  private View view2131296665;

  private View view2131296666;

  private View view2131296667;

  private View view2131296668;

  private View view2131296669;

  private View view2131296670;

  private View view2131296671;

  private View view2131296672;

  /**
   * source must be the root of a hierarchy that contains every ID looked up here. Each lookup is
   * required, so one missing view stops the constructor with an exception. Fragment fields
   * assigned before that point stay set, and no binding object is returned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // A single local is reused for every click view; its value is copied into the matching field
    // before the listener is set.
    View view;
    // The typed lookup fails with an exception if the view is missing or is not of the given
    // class. The exception message includes the quoted description, so a wrong type in the layout
    // shows up here rather than at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    // view1 to view3 and the three tab fields are plain View, so only their presence is checked,
    // not their type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tv_excel = Utils.findRequiredViewAsType(source, R.id.tv_excel, "field 'tv_excel'", TextView.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_ppt = Utils.findRequiredViewAsType(source, R.id.tv_ppt, "field 'tv_ppt'", TextView.class);
    target.tab_excel = Utils.findRequiredView(source, R.id.tab_excel, "field 'tab_excel'");
    target.tab_word = Utils.findRequiredView(source, R.id.tab_word, "field 'tab_word'");
    target.tab_ppt = Utils.findRequiredView(source, R.id.tab_ppt, "field 'tab_ppt'");
    // The field name and the ID differ here: the view with ID listView goes into mrtwListView.
    target.mrtwListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mrtwListView'", NoScrollListView.class);
    // From here on, each view is looked up, stored in its own field and given a listener. The
    // description names btn_Login_Click only for the error message shown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    // Storing the view before setting the listener is what lets unbind find it later; a view with
    // no field could never have its listener removed.
    view2131296941 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's re-enable is
    // still pending on the main thread. That guard is shared across instances, so rapid taps on
    // these views do not run btn_Login_Click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 42 listeners call the same method with the clicked view p0, so btn_Login_Click can
        // tell the sources apart only by inspecting p0 itself, for example its ID.
        target.btn_Login_Click(p0);
      }
    });
    // ll_excel, ll_word and ll_ppt follow, then tv_cxk and the three _mb layouts, each wired the
    // same way as tv_msdl.
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'btn_Login_Click'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'btn_Login_Click'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt, "method 'btn_Login_Click'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxk, "method 'btn_Login_Click'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exel_mb, "method 'btn_Login_Click'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word_mb, "method 'btn_Login_Click'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt_mb, "method 'btn_Login_Click'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // ll_kjj, ll_kclx, ll_hssm and ll_mrtw_gd complete the twelve single views before the numbered
    // rows begin.
    view = Utils.findRequiredView(source, R.id.ll_kjj, "method 'btn_Login_Click'");
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kclx, "method 'btn_Login_Click'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hssm, "method 'btn_Login_Click'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mrtw_gd, "method 'btn_Login_Click'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // Nine sy_excel views, 01 to 09, each routed to btn_Login_Click with no per-view data. Adding
    // an entry needs a lookup, a field and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.sy_excel01, "method 'btn_Login_Click'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel02, "method 'btn_Login_Click'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel03, "method 'btn_Login_Click'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel04, "method 'btn_Login_Click'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel05, "method 'btn_Login_Click'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel06, "method 'btn_Login_Click'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel07, "method 'btn_Login_Click'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel08, "method 'btn_Login_Click'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel09, "method 'btn_Login_Click'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // Twelve sy_word views follow, 01 to 12, three more than the excel and ppt rows.
    view = Utils.findRequiredView(source, R.id.sy_word01, "method 'btn_Login_Click'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word02, "method 'btn_Login_Click'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word03, "method 'btn_Login_Click'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word04, "method 'btn_Login_Click'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word05, "method 'btn_Login_Click'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word06, "method 'btn_Login_Click'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word07, "method 'btn_Login_Click'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word08, "method 'btn_Login_Click'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word09, "method 'btn_Login_Click'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word10, "method 'btn_Login_Click'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word11, "method 'btn_Login_Click'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word12, "method 'btn_Login_Click'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // The nine sy_ppt views close the list, bringing the constructor to 42 listeners, one for each
    // of the 42 view fields.
    view = Utils.findRequiredView(source, R.id.sy_ppt01, "method 'btn_Login_Click'");
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt02, "method 'btn_Login_Click'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt03, "method 'btn_Login_Click'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt04, "method 'btn_Login_Click'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt05, "method 'btn_Login_Click'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt06, "method 'btn_Login_Click'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt07, "method 'btn_Login_Click'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt08, "method 'btn_Login_Click'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt09, "method 'btn_Login_Click'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the fragment's view fields are cleared first, then each stored click
   * view loses its listener and its reference.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled just below, while the fragment's fields
    // are still cleared through it.
    HomeFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the rest, a repeat call fails at the check above even if a
    // later line here throws.
    this.target = null;

    // The fragment keeps no references to these views after this call. Each of these fields is
    // null afterwards, so the fragment must not use banner, the lists or the tabs after unbind.
    target.banner = null;
    target.grid_view = null;
    target.fl_ts = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tv_excel = null;
    target.tv_word = null;
    target.tv_ppt = null;
    target.tab_excel = null;
    target.tab_word = null;
    target.tab_ppt = null;
    target.mrtwListView = null;

    // The listener must come off before the reference is dropped. Each anonymous listener holds
    // the final target parameter, so a view left with its listener would keep calling
    // btn_Login_Click on this fragment and keep it reachable.
    view2131296941.setOnClickListener(null);
    // Nulled only after its listener is removed; the pairs run in the constructor's binding order,
    // so every bound view has a matching clear.
    view2131296941 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    // The sy_excel, sy_word and sy_ppt views are cleared in the same order they were bound.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    // The last of the 42 pairs. A view added to the constructor needs a matching pair here, or its
    // listener keeps pointing at the fragment.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
