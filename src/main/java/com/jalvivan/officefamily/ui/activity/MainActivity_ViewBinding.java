/*
 * Connects MainActivity's five tab labels and five tab icons to views found by id, and routes
 * clicks on the containers l_home, l_message, l_zh, l_mine and l_yg to btn_Nav_Click. The
 * constructor runs during ButterKnife.bind, and unbind later clears the same fields and listeners
 * so the views can be released.
 */
package com.jalvivan.officefamily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private MainActivity target;
    /**
     * The click containers are kept only so unbind can remove their listeners.
     */
    private View lHomeView;
    private View lMessageView;
    private View lZhView;
    private View lMineView;
    private View lYgView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", TextView.class);
        target.navMessage = Utils.findRequiredViewAsType(source, R.id.nav_message, "field 'navMessage'", TextView.class);
        target.navMine = Utils.findRequiredViewAsType(source, R.id.nav_mine, "field 'navMine'", TextView.class);
        target.navConference = Utils.findRequiredViewAsType(source, R.id.nav_conference, "field 'navConference'", TextView.class);
        target.ygConference = Utils.findRequiredViewAsType(source, R.id.yg_conference, "field 'ygConference'", TextView.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
        target.imgConference = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgConference'", ImageView.class);
        target.ygImgConference = Utils.findRequiredViewAsType(source, R.id.img_yg, "field 'ygImgConference'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.l_home, "method 'btn_Nav_Click'");
        lHomeView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the first, so a quick double tap runs btn_Nav_Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Nav_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_message, "method 'btn_Nav_Click'");
        lMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Nav_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_zh, "method 'btn_Nav_Click'");
        lZhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Nav_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_mine, "method 'btn_Nav_Click'");
        lMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Nav_Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_yg, "method 'btn_Nav_Click'");
        lYgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Nav_Click(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException if called twice; afterwards the activity's tab fields are null,
     * so its tab methods must not run after unbind.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navHome = null;
        target.navMessage = null;
        target.navMine = null;
        target.navConference = null;
        target.ygConference = null;
        target.imgHome = null;
        target.imgMessage = null;
        target.imgMine = null;
        target.imgConference = null;
        target.ygImgConference = null;

        lHomeView.setOnClickListener(null);
        lHomeView = null;
        lMessageView.setOnClickListener(null);
        lMessageView = null;
        lZhView.setOnClickListener(null);
        lZhView = null;
        lMineView.setOnClickListener(null);
        lMineView = null;
        lYgView.setOnClickListener(null);
        lYgView = null;
    }
}
