// Stands in for com.youth.banner.Transformer (Banner library): the page animations Banner takes.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain slide of ViewPager: pages are left where ViewPager puts them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
