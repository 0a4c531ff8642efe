/*
 * Runs the app's main screen: five bottom tabs, each pairing a label and an icon, swap fragments
 * inside one container. The chosen fragment is shown and every other fragment in the manager is
 * hidden, so tabs keep their state instead of being rebuilt. Fragments are tagged by class name,
 * which lets a tap or a "switch_directory" broadcast find and reuse the existing instance.
 * Broadcasts can open the video or template tab and pass a selectType both as fragment arguments
 * and as an EventBus event. Back presses either show a rating dialog or send the user to the
 * launcher, depending on two stored preference values.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.base.BaseFragment;
import com.jalvivan.officefamily.bean.KcmlTypeBean;
import com.jalvivan.officefamily.bean.MarketPkgsBean;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    /**
     * Tab labels and icons, filled in by MainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; unselected and the tab handlers dereference them, so neither may run before that
     * bind.
     */
    public TextView navHome;
    public TextView navMessage;
    public TextView navMine;
    public TextView navConference;
    public TextView ygConference;
    public ImageView imgHome;
    public ImageView imgMessage;
    public ImageView imgMine;
    public ImageView imgConference;
    public ImageView ygImgConference;
    /**
     * Kept for the broadcast receiver and the dialog listeners, which are inner classes where this
     * does not refer to the activity.
     */
    private Context mContext;

    /**
     * One field per tab; only the class of each instance reaches addFragment, which finds or
     * creates the fragment it shows by tag.
     */
    private HomeFragment homeFragment;
    private VideoJcFragment videoCourseFragment;
    private MineFragment mineFragment;
    private TemplateFragment templateFragment;
    private PurchaseFragment purchaseFragment;


    /**
     * Preferences file named "Shared", read for the device id, the startNumber counter and the
     * openComment flag.
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Shows the home tab first, stores a device id on first run and starts listening for
     * tab-switch broadcasts; the receiver registered here is released in onDestroy, so the two
     * must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Binding must come before any call to unselected or the tab handlers, since they use the
        // bound label and icon fields.
        ButterKnife.bind(this);

        homeFragment = new HomeFragment();
        addFragment(getSupportFragmentManager(), homeFragment.getClass(), R.id.fragment_container, null);

        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // The id is written only when the stored value is empty, so the first one stored is kept
        // on later launches.
        if (TextUtils.isEmpty((String) mySharedPreferences.getValue("uuid", ""))) {
            mySharedPreferences.putValue("uuid", CommUtils.getUniqueID(mContext));
        }

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("switch_directory");
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * Resets all five tabs to the normal icon and the text_B0 color; every tab switch calls this
     * first and then highlights one tab with its "_on" icon and text_57, so exactly one tab looks
     * selected.
     */
    public void unselected(){
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar01);
        Drawable drawable1 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar02);
        Drawable drawable2 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar03);
        Drawable drawable3 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar04);
        Drawable drawable4 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar05);
        navHome.setTextColor(ContextCompat.getColor(this,R.color.text_B0));
        imgHome.setImageDrawable(drawable);
        navMessage.setTextColor(ContextCompat.getColor(this,R.color.text_B0));
        imgMessage.setImageDrawable(drawable1);
        navConference.setTextColor(ContextCompat.getColor(this,R.color.text_B0));
        imgConference.setImageDrawable(drawable2);
        navMine.setTextColor(ContextCompat.getColor(this,R.color.text_B0));
        imgMine.setImageDrawable(drawable3);
        ygConference.setTextColor(ContextCompat.getColor(this,R.color.text_B0));
        ygImgConference.setImageDrawable(drawable4);
    }

    /**
     * Click handler for the five tab containers, wired by MainActivity_ViewBinding; the container
     * id picks which tab is highlighted and which fragment class is shown, and any other id does
     * nothing.
     */
    public void btn_Nav_Click(View v) {
        switch (v.getId()) {
            case R.id.l_home:
                unselected();
                Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar01_on);
                imgHome.setImageDrawable(drawable);
                navHome.setTextColor(ContextCompat.getColor(this,R.color.text_57));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                addFragment(getSupportFragmentManager(), homeFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_message:
                unselected();
                Drawable drawable1 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(drawable1);
                navMessage.setTextColor(ContextCompat.getColor(this,R.color.text_57));
                if (videoCourseFragment == null) {
                    videoCourseFragment = new VideoJcFragment();
                }
                addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_zh:
                unselected();
                Drawable drawable2 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar03_on);
                imgConference.setImageDrawable(drawable2);
                navConference.setTextColor(ContextCompat.getColor(this,R.color.text_57));
                if (templateFragment == null) {
                    templateFragment = new TemplateFragment();
                }
                addFragment(getSupportFragmentManager(), templateFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_mine:
                unselected();
                Drawable drawable3 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar04_on);
                imgMine.setImageDrawable(drawable3);
                navMine.setTextColor(ContextCompat.getColor(this,R.color.text_57));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                addFragment(getSupportFragmentManager(), mineFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_yg:
                unselected();
                Drawable drawable4 = ContextCompat.getDrawable(this,R.mipmap.icon_tabbar05_on);
                ygImgConference.setImageDrawable(drawable4);
                ygConference.setTextColor(ContextCompat.getColor(this,R.color.text_57));
                if (purchaseFragment == null) {
                    purchaseFragment = new PurchaseFragment();
                }
                addFragment(getSupportFragmentManager(), purchaseFragment.getClass(), R.id.fragment_container, null);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment of class cla in container id, tagged by its class name, and hides the
     * rest in one transaction. For example, the first tap on the mine tab finds no fragment tagged
     * with MineFragment's name, so one is created through its no-argument constructor and added,
     * the visible home fragment is hidden, and the transaction is committed; a later tap finds it
     * by tag and only shows it again.
     */
    protected void addFragment(FragmentManager manager, Class<? extends BaseFragment> cla, int id, Bundle bundle) {
        String tag = cla.getName();
        Fragment addFragment = manager.findFragmentByTag(tag);
        FragmentTransaction ft = manager.beginTransaction();
        if (addFragment == null) {
            try {
                // newInstance needs a public no-argument constructor; if it throws, the trace is
                // printed, addFragment stays null and nothing is committed.
                addFragment = cla.newInstance();
                ft.add(id, addFragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An already visible fragment gets no show call, and one known by tag but not added to
            // the manager is added again under the same tag.
            if (addFragment.isAdded()) {
                if (addFragment.isHidden()) {
                    ft.show(addFragment);
                }
            } else {
                ft.add(id, addFragment, tag);
            }
        }
        if (addFragment != null) {
            // Arguments are set only once; a fragment that already has arguments keeps them, so a
            // later selectType reaches it only through the EventBus event the receiver posts.
            if (bundle != null && null == addFragment.getArguments()) {
                addFragment.setArguments(bundle);
            }
            hideBeforeFragment(manager, ft, addFragment);
            // Allows the commit even after the activity state is saved, as when a broadcast
            // arrives while the screen is in the background; the change may then be lost on
            // restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides every fragment the manager holds except the target, skipping those already hidden, so
     * only one fragment in the container stays visible.
     */
    private void hideBeforeFragment(FragmentManager manager, FragmentTransaction ft, Fragment addFragment) {
        List<Fragment> fragmentList = manager.getFragments();
        for (Fragment item : fragmentList) {
            if (item != addFragment && !item.isHidden()) {
                ft.hide(item);
            }
        }
    }

    /**
     * Handles "switch_directory" broadcasts: type "spjc" opens the video tab, type "mb" opens the
     * template tab, and any other type is ignored. A non-empty selectType is posted as a
     * KcmlTypeBean and put into the fragment arguments; without it the bundle stays null and the
     * arguments are left untouched.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("switch_directory".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if ("spjc".equals(type)) {
                    unselected();
                    Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.icon_tabbar02_on);
                    imgMessage.setImageDrawable(drawable);
                    navMessage.setTextColor(ContextCompat.getColor(mContext,R.color.text_57));
                    if (videoCourseFragment == null) {
                        videoCourseFragment = new VideoJcFragment();
                    }
                    Bundle bundle = null;
                    String selectType = intent.getStringExtra("selectType");
                    if (!TextUtils.isEmpty(selectType)) {
                        KcmlTypeBean kcmlTypeBean = new KcmlTypeBean();
                        kcmlTypeBean.setKcmlType(selectType);
                        EventBus.getDefault().post(kcmlTypeBean);

                        bundle = new Bundle();
                        bundle.putString("selectType", selectType);
                    }
                    addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(), R.id.fragment_container, bundle);
                } else {
                    if ("mb".equals(type)) {
                        unselected();
                        Drawable drawable2 = ContextCompat.getDrawable(mContext,R.mipmap.icon_tabbar03_on);
                        imgConference.setImageDrawable(drawable2);
                        navConference.setTextColor(ContextCompat.getColor(mContext,R.color.text_57));
                        if (templateFragment == null) {
                            templateFragment = new TemplateFragment();
                        }
                        Bundle bundle = null;
                        String selectType = intent.getStringExtra("selectType");
                        if (!TextUtils.isEmpty(selectType)) {
                            KcmlTypeBean kcmlTypeBean = new KcmlTypeBean();
                            kcmlTypeBean.setKcmlType(selectType);
                            EventBus.getDefault().post(kcmlTypeBean);

                            bundle = new Bundle();
                            bundle.putString("selectType", selectType);
                        }
                        addFragment(getSupportFragmentManager(), templateFragment.getClass(), R.id.fragment_container, bundle);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver, and the
        // activity it refers to, registered after destruction.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Back shows the rating dialog and keeps the activity open only when the stored startNumber is
     * exactly 3 and openComment is still true, its default. Otherwise it starts the home launcher
     * and then runs the default back handling, which closes the activity. startNumber defaults to
     * 0, so with nothing stored the dialog never shows.
     */
    @Override
    public void onBackPressed() {
        int startNumber = (int) mySharedPreferences.getValue("startNumber", 0);
        if (startNumber == 3) {
            boolean isOpenComment = (boolean) mySharedPreferences.getValue("openComment", true);
            if (isOpenComment){
                normalWakeUp();
            }else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                super.onBackPressed();
            }
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            super.onBackPressed();
        }
    }

    /**
     * 显示弹窗
     */
    private void normalWakeUp() {
        // Builds the rating dialog from show_back_dialog; the close icon only dismisses it, so
        // openComment stays true and the dialog returns on the next qualifying back press.
        View dialogView = View.inflate(mContext, R.layout.show_back_dialog, null);
        ImageView tvWk = dialogView.findViewById(R.id.tv_crjj);
        ImageView tvHp = dialogView.findViewById(R.id.tv_h);
        ImageView imgClose = dialogView.findViewById(R.id.img_close);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        //创建对话框
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The size is set after show(), once the window exists; the width is 95% of the display
        // width, e.g. 1080 px gives (int) 1026.0 = 1026 px.
        Window window = dialog.getWindow();
        //得到当前设备的尺寸
        Display d = getWindowManager().getDefaultDisplay();
        //得到属性对象
        WindowManager.LayoutParams params = window.getAttributes();
        //设置为当前设备宽度的0.95
        params.width = (int) (d.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        //设置属性
        window.setAttributes(params);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //差评拒绝
        tvWk.setOnClickListener(new View.OnClickListener() {
            // Dismisses the dialog, opens the launcher and finishes the activity, leaving
            // openComment unchanged.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                finish();
            }
        });
        //好评继续
        tvHp.setOnClickListener(new View.OnClickListener() {
            // Opens this app's detail page in the first installed store the helper returns, or
            // shows a short toast when that list is empty; both paths set openComment to false, so
            // later back presses skip the dialog.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ArrayList<MarketPkgsBean> marketLists = CommUtils.getInstalledMarketPkgs(mContext);
                if (marketLists.size() > 0) {
                    MarketPkgsBean bean = marketLists.get(0);
                    String myPkgName = CommUtils.getApkPkgName(mContext);
                    CommUtils.launchAppDetail(mContext, myPkgName, bean.getPkgName());
                    mySharedPreferences.putValue("openComment", false);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无应用商店");
                    mySharedPreferences.putValue("openComment", false);
                }
            }
        });
    }
}
