// Stands in for com.youth.banner.BannerConfig (Banner library): the indicator positions.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CENTER = Gravity.CENTER;
}
