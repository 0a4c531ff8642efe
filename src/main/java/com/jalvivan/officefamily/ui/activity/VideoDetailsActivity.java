/*
 * Plays one courseware video and lists the other courseware in its chapter, with favourite, share
 * and note actions. Creation reads resId, parentId, pos and isScJr from the intent and requests
 * the resource details and the chapter tree. The details callback stores the resource in result,
 * sets up the player and favourite state, and reports learning time. The tree callback fills mList
 * with sorted level-3 items. Tapping a row moves pos and requests that resource. The actions read
 * result and do nothing until it is loaded.
 */
package com.jalvivan.officefamily.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.EnshrineBean;
import com.jalvivan.officefamily.bean.LearningTimeBean;
import com.jalvivan.officefamily.bean.ShareBean;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.response.EnshrineResponse;
import com.jalvivan.officefamily.response.LearningTimeResponse;
import com.jalvivan.officefamily.response.NodeListResponse;
import com.jalvivan.officefamily.response.ResInformationResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.officefamily.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 视频详情：播放课件视频，收藏、分享、笔记，右侧（下方）列出同一章节的课件
 */
public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    // 以下控件由VideoDetailsActivity_ViewBinding赋值
    JzvdStd jzvdStd;
    TextView tv_name;
    TextView tv_sc_sum;
    ImageView img_sc;
    ImageView img_h_sc;
    ListView listView;
    FrameLayout fl_sp;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Chapter id, used only to request the sibling courseware list.
     */
    private String parentId;
    /**
     * Index into mList of the courseware being played; it starts from the intent's pos extra
     * (default 0) and drives the adapter's highlight.
     */
    private int pos;
    /**
     * True when opened from the favourites list; a successful favourite change then sets result
     * code 10.
     */
    private boolean isScJr;
    private int isEnshrine = 2;//是否收藏   1：是，2：否
    /**
     * The favourite count shown in tv_sc_sum; it is adjusted locally on each confirmed toggle and
     * is not fetched again.
     */
    private int starTimes;
    /**
     * The loaded resource; it is null until a details response succeeds, and it guards the
     * favourite, share and note actions.
     */
    private ResInformationResponse.ResInformationInfo result;
    //同一章节的课件
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected int getLayout() {
        return R.layout.video_details_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        String resId = getIntent().getStringExtra("resId");
        parentId = getIntent().getStringExtra("parentId");
        // pos can arrive before the list does; it is applied to the scroll position only after the
        // tree response is sorted.
        pos = getIntent().getIntExtra("pos", 0);
        isScJr = getIntent().getBooleanExtra("isScJr", false);

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo info = mList.get(position);
                if (info != null && !TextUtils.isEmpty(info.getId())) {
                    // 播放点击的课件，并标记为当前
                    pos = position;
                    myAdapter.notifyDataSetChanged();
                    mPresenter.getResInformation(info.getId());
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });

        // 笔记：打开当前课件的笔记（VideoDetailsActivity_ViewBinding不绑定，在这里设置点击）
        findViewById(R.id.tv_bj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any details response there is no resource id to attach a note to.
                if (result == null) {
                    return;
                }
                Intent intent = new Intent(mContext, NoteToEditActivity.class);
                intent.putExtra("resId", result.getId());
                intent.putExtra("resName", result.getName());
                // Started without requesting a result, so the editor's result code is not read
                // here.
                startActivity(intent);
            }
        });

        // resId为空时不请求
        if (!TextUtils.isEmpty(resId)) {
            mPresenter.getResInformation(resId);
        }
        // 同一章节的课件列表
        if (!TextUtils.isEmpty(parentId)) {
            TreeListBean treeListBean = new TreeListBean();
            treeListBean.setParam(new TreeListBean.TreeListInfo(parentId));
            mPresenter.treeList(treeListBean);
        }
    }

    /**
     * Handles the favourite, share and back buttons by view id.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {
            case R.id.img_sc:
                // 资源未加载时不能收藏
                if (result == null) {
                    return;
                }
                // 先切换状态再请求，失败时在httpCallback(EnshrineResponse)中还原
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(result.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
            case R.id.img_fx:
                if (result == null) {
                    return;
                }
                showSelectDialog();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * 弹窗
     */
    private void showSelectDialog() {
        View view1 = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view1.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view1.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view1.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view1);
        AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog is pinned to the bottom, stretched to the display width, and given a
        // transparent window background so only the sheet layout shows.
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置显示动画
        window.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = d.getWidth(); //设置宽度
        // Attributes are applied after show(), once the dialog's window exists.
        dialog.getWindow().setAttributes(lp);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is attempted only when the matching app is installed; the dialog closes
                // in both cases.
                if (Util.isQQClientAvailable(mContext)) {
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    private void share(String type) {
        // The download link stored under apkUrl is preferred; an empty value falls back to the
        // fixed link below.
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String image = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(type);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // share is reached only from the sheet, which btn_Login_Click opens only when result is
        // non-null.
        shareParams.setText(result.getDetail());
        shareParams.setTitle(result.getName());
        shareParams.setUrl(TextUtils.isEmpty(apkUrl) ? "http://app.example/download/app.apk" : apkUrl);
        shareParams.setImagePath(image);
        shareParams.setShareType(4);
        platform.setPlatformActionListener(new PlatformActionListener() {
            // 分享成功后记录分享
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                ShareBean bean = new ShareBean();
                bean.setParam(new ShareBean.ShareInfo(result.getId()));
                mPresenter.share(bean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        platform.share(shareParams);
    }

    @Override
    public void httpCallback(ResInformationResponse info) {
        if (info.isSuccess()) {
            // A successful response with a null result sets result back to null, so the action
            // guards apply again.
            result = info.getResult();
            if (result != null) {
                tv_name.setText(result.getName());
                // 换课件时先释放正在播放的视频
                Jzvd.releaseAllVideos();
                jzvdStd.setUp(result.getResContent(), result.getName());
                // starType 1：已收藏
                if (result.getStarType() == 1) {
                    isEnshrine = 1;
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                } else {
                    // Any starType other than 1 is treated as not favourited.
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                }
                //收藏数
                starTimes = result.getStarTimes();
                tv_sc_sum.setText(String.valueOf(starTimes));
                //进入学习页面时调用添加学习时长的接口（learningTime接口），时长为课程时长加随机秒数
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // Sent again each time another courseware is loaded from the list, not only on
                // first entry.
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(result.getId(), result.getResTime() + Util.randomNum(), 1));
                mPresenter.learningTime(learningTimeBean);
            }
        } else {
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpCallback(TreeListResponse info) {
        if (info.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = info.getList();
            // An empty list keeps the previous rows, and a failed response shows no message.
            if (list != null && list.size() > 0) {
                mList.clear();
                // 只取第3级，即课件
                for (int i = 0; i < list.size(); i++) {
                    TreeListResponse.TreeListResponseInfo item = list.get(i);
                    // Null entries are skipped as well.
                    if (item != null && item.getLevel() == 3) {
                        mList.add(item);
                    }
                }
                //按orderNo升序排列
                Collections.sort(mList, new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {
                        // Subtraction gives ascending order; for example, orderNo 2 sorts before 5
                        // because 2 - 5 is negative.
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                });
                myAdapter.notifyDataSetChanged();
                // pos indexes this filtered, sorted list; an out-of-range value skips the scroll,
                // and no row is highlighted.
                if (pos >= 0 && pos < mList.size()) {
                    listView.setSelection(pos);
                }
            }
        }
    }

    /**
     * Node list responses are received but not used on this screen.
     */
    @Override
    public void httpCallback(NodeListResponse info) {

    }

    @Override
    public void httpCallback(LearningTimeResponse info) {
        // Code "0" means success here; any other code shows the server message.
        if (!"0".equals(info.getCode())) {
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse info) {
        // The icon and count change only after the server confirms, although isEnshrine was
        // already flipped on tap. Example: a count of 7 becomes 8 on add, and a count of 0 stays 0
        // on remove.
        if ("0".equals(info.getCode())) {
            if (isEnshrine == 1) {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                starTimes++;
            } else {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                if (starTimes > 0) {
                    starTimes--;
                }
            }
            tv_sc_sum.setText(String.valueOf(starTimes));
            // 从收藏列表进入时返回10，让列表刷新
            if (isScJr) {
                setResult(10);
            }
        } else {
            // 失败时还原状态
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpCallback(BaseResponse info) {
        // Answers the share report; only failures are shown.
        if (!info.isSuccess()) {
            ToastUtils.shortShowStr(mContext, info.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // Unlike the other screens, this shows the error text passed in.
        ToastUtils.shortShowStr(this, error);
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback through Jzvd's static player state while the screen is not visible.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any video still playing when the screen closes.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    class ViewHolder {
        TextView tv_name;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // mList is assigned at declaration and never reassigned, so no null check is needed.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Inflated against the parent without attaching, so the row keeps its root layout
                // params.
                view = LayoutInflater.from(mContext).inflate(R.layout.video_details_item, viewGroup, false);
                holder.tv_name = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TreeListResponse.TreeListResponseInfo info = mList.get(position);
            if (info != null) {
                holder.tv_name.setText(info.getName());
            }
            // 当前播放的课件高亮
            if (position == pos) {
                // The colour is set in both branches because a recycled row would otherwise keep
                // its previous colour.
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_2A));
            } else {
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_33));
            }
            return view;
        }
    }
}
