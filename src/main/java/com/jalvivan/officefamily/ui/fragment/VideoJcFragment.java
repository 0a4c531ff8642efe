/*
 * Shows three course pages under a tab strip and controls which one is visible. initViewAndData
 * builds index-aligned title and fragment lists and binds them to the ViewPager through
 * MyViewPagerAdapter. It links the TabLayout, then picks a page from the "selectType" argument.
 * KcmlTypeBean events arriving later on EventBus move the pager with the same excel, word, ppt to
 * 0, 1, 2 mapping. They are handled only while the fragment is subscribed, from initViewAndData
 * until onDestroyView.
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

public class VideoJcFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {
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
        // Title order must match the fragment order below: 0 Excel, 1 Word, 2 PPT. onEvent and
        // setCurrentItem use these indices. A view built again on this fragment starts from empty
        // lists, or the tabs and pages would be added twice.
        titles.clear();
        titles.add("Excel课程");
        titles.add("Word课程");
        titles.add("PPT课程");

        CommUtils.setImmerseLayout(ll_view,getBindingActivity());

        // Registering a subscriber that is already registered makes EventBus throw; the unregister
        // in onDestroyView keeps a rebuilt view from hitting that.
        EventBus.getDefault().register(this);

        CutTheHitFragment fragment = new CutTheHitFragment();
        MediaEditorFragment mediaEditorFragment = new MediaEditorFragment();
        QuickShearFragment quickShearFragment = new QuickShearFragment();

        fragments.clear();
        fragments.add(fragment);
        fragments.add(mediaEditorFragment);
        fragments.add(quickShearFragment);

        // getItem is asked only for positions the child FragmentManager holds no fragment for.
        // After a view rebuild, fragments the manager kept may be shown in place of the new list
        // entries.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Placed after setAdapter because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        setCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page timer that onPause closes under the same name.
        MobclickAgent.onPageStart("课程目录Fragment");
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("课程目录Fragment");
    }

    /**
     * Main-thread delivery is needed because the handler changes the ViewPager. Types other than
     * excel, word and ppt, or an empty one, change nothing; "excel" selects index 0.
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
        // Without arguments, or with a selectType that matches none of the three, the current item
        // is left as it is.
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
        return R.layout.video_jc_layout;
    }

    @Override
    public void httpCallback(String json) {

    }

    @Override
    public void httpError(String error) {

    }

    /**
     * Inner class reading the fragment's lists by position. getCount follows fragments, so titles
     * must be at least as long.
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
