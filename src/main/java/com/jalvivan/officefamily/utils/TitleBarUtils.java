/*
 * Looks up the three title-bar views once from an activity whose layout already contains them.
 * Callers then set the left image, the middle title and the right text, and attach click listeners
 * to the left image and the right text.
 */
package com.jalvivan.officefamily.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;

/**
 * 标题栏（title_bar.xml）：左侧图片、中间标题、右侧文字
 */
public class TitleBarUtils {

    private ImageView img_title_left;
    private TextView tv_title_middle;
    private TextView tv_title_right;

    /**
     * Must run after the activity's content view is set. If an id is absent, findViewById returns
     * null and the matching setter later throws NullPointerException.
     */
    public TitleBarUtils(Activity activity) {
        img_title_left = (ImageView) activity.findViewById(R.id.img_title_left);
        tv_title_middle = (TextView) activity.findViewById(R.id.tv_title_middle);
        tv_title_right = (TextView) activity.findViewById(R.id.tv_title_right);
    }

    public void setMiddleTitleText(String text) {
        tv_title_middle.setText(text);
    }

    public void setLeftImageRes(int resId) {
        img_title_left.setImageResource(resId);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        img_title_left.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        tv_title_right.setText(text);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        tv_title_right.setOnClickListener(listener);
    }
}
