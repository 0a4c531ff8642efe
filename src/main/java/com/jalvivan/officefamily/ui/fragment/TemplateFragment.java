/*
 * Shows three template pages under a tab strip and chooses which one is visible. initViewAndData
 * fills index-aligned title and fragment lists and hands them to the ViewPager through
 * MyViewPagerAdapter. It then links the TabLayout and selects a page from the "selectType"
 * argument. Afterwards, KcmlTypeBean events on EventBus switch pages with the same mapping of
 * excel, word and ppt to indices 0, 1 and 2. The subscription opens in initViewAndData and closes
 * in onDestroyView.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.KcmlTypeBean;
import com.jalvivan.officefamily.ui.fragment.contract.VideoCourseFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.VideoCourseFragmentPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:模板页面
 **/
public class TemplateFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll_view;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // Title order must match the fragment order below: index 0 Excel, 1 Word, 2 PPT. These are
        // the same indices that onEvent and setCurrentItem select. A view built again on this
        // fragment starts from empty lists, or the tabs and pages would be added twice.
        titles.clear();
        titles.add("Excel模板");
        titles.add("Word模板");
        titles.add("PPT模板");

        CommUtils.setImmerseLayout(ll_view,getBindingActivity());

        // EventBus throws if the same subscriber registers twice, so this relies on onDestroyView
        // having unregistered for the previous view.
        EventBus.getDefault().register(this);

        GraphicTuFragment graphicTuFragment = new GraphicTuFragment();
        WordTemplateFragment wordTemplateFragment = new WordTemplateFragment();
        PptTemplateFragment pptTemplateFragment = new PptTemplateFragment();

        fragments.clear();
        fragments.add(graphicTuFragment);
        fragments.add(wordTemplateFragment);
        fragments.add(pptTemplateFragment);

        // FragmentPagerAdapter calls getItem only for positions whose fragment the child
        // FragmentManager does not already hold. On a rebuilt view the manager's kept fragments
        // can therefore be shown instead of the new list entries.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        setCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer that onPause ends under the same page name.
        MobclickAgent.onPageStart("模板Fragment");
    }
    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("模板Fragment");
    }
    /**
     * Runs on the main thread because it moves the ViewPager. A null or empty type, or any value
     * besides excel, word and ppt, leaves the page as it is; "ppt" selects index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean kcmlTypeBean) {
        if (!TextUtils.isEmpty(kcmlTypeBean.getKcmlType())) {
            if ("excel".equals(kcmlTypeBean.getKcmlType())) {
                viewPager.setCurrentItem(0);
            } else if ("word".equals(kcmlTypeBean.getKcmlType())) {
                viewPager.setCurrentItem(1);
            } else if ("ppt".equals(kcmlTypeBean.getKcmlType())) {
                viewPager.setCurrentItem(2);
            }
        }

    }
    private void setCurrentItem(){
        // With no arguments, or a selectType outside the three values, the pager keeps the item it
        // already shows.
        if(getArguments() != null){
            String selectType = getArguments().getString("selectType");
            if("excel".equals(selectType)){
                viewPager.setCurrentItem(0);
            }else if("word".equals(selectType)){
                viewPager.setCurrentItem(1);
            }else if("ppt".equals(selectType)){
                viewPager.setCurrentItem(2);
            }

        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.template_layout;
    }

    @Override
    public void httpCallback(String json) {

    }

    @Override
    public void httpError(String error) {

    }

    /**
     * An inner class, so it reads the fragment's own lists. getCount follows fragments, so titles
     * must hold at least as many entries.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
