/*
 * Shows the about-us screen: it loads its layout and sets a title bar with a middle title and a
 * back image that finishes the activity.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.utils.TitleBarUtils;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("关于我们");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        // Finishing pops this screen and returns to whichever screen started it.
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
