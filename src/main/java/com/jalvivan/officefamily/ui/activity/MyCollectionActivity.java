/*
 * Shows a two-tab list of collected items, the wz tab and the kc tab, each with its own list,
 * adapter and last-loaded page number, plus pull-to-refresh, load-more and a multi-select delete
 * mode. Tab clicks, refresh and load-more go through initData, which asks the presenter for one
 * page. The presenter answers through httpCallback(ShareListResponse, String), whose type string
 * picks the list the page is appended to. While isGl is true, row taps toggle ids in resIdList
 * instead of opening a detail screen, and the delete button sends those ids; the BaseResponse
 * callback then drops the matching items locally. isWz decides which tab every shared handler acts
 * on, so it has to be set before those handlers run.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.DeleteScBean;
import com.jalvivan.officefamily.bean.DeleteScBean.DeleteScInfo;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.ShareListResponse;
import com.jalvivan.officefamily.response.ShareListResponse.ShareListInfo;
import com.jalvivan.officefamily.ui.activity.contract.MyCollectionContract;
import com.jalvivan.officefamily.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.officefamily.ui.view.ShapedImageView;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the MyCollectionContract.View callbacks that the presenter uses to deliver list
 * pages, delete results and request errors.
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public TextView tv_wz, tv_kc;
    public View img_wz, img_kc;
    public TextView tv_dl;
    private TitleBarUtils titleBarUtils;
    public TextView tv_context;
    public View custom_null_layout;
    public RelativeLayout rl_gl;
    public ImageView img_qx;
    public ImageView img_w;
    private Context mContext;
    private MyColletionAdapter myColletionAdapter;
    private MyKcColletionAdapter myKcColletionAdapter;
    /**
     * True while the multi-select delete mode is on; the adapters then show the selection icon,
     * and row taps toggle selection instead of navigating.
     */
    private boolean isGl = false;
    /**
     * Last page successfully loaded for each tab, index 0 for wz and 1 for kc. Load-more requests
     * one past this value, and it only advances when a non-empty page arrives.
     */
    private int[] pageNums = new int[]{1, 1};
    private List<ShareListInfo> mWzList = new ArrayList<>();
    private List<ShareListInfo> mKcList = new ArrayList<>();
    /**
     * Ids of the items currently picked for deletion on the active tab; every add path checks
     * contains first, so the list never holds the same id twice.
     */
    private List<String> resIdList = new ArrayList<>();
    /**
     * Page number of the request in flight, shared by both tabs. httpCallback copies it into
     * pageNums on success, so it must be set before initData is called.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Which tab is active: true for wz, false for kc. It starts false, matching the kc adapter
     * installed in initViewAndData.
     */
    private boolean isWz = false;
    /**
     * Stays true until the wz tab is first selected; that first selection is what starts the wz
     * tab's initial load.
     */
    private boolean isFrist = true;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.my_collection_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        tv_context.setText("我的收藏课程为空，赶快去学习吧！");
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的收藏");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        // The right title-bar text toggles delete mode. Leaving the mode clears all selection
        // state; entering it turns off refresh and load-more so the list cannot change under the
        // selection. Both adapters are then redrawn so the selection icons appear or disappear.
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGl) {
                    isGl = false;
                    rl_gl.setVisibility(View.GONE);
                    img_qx.setSelected(false);
                    // setXzSelect resets only the active tab's items, as chosen by isWz.
                    setXzSelect(false);
                    resIdList.clear();
                    img_qx.setImageResource(R.mipmap.select_no);
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    isGl = true;
                    rl_gl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                myColletionAdapter.notifyDataSetChanged();
                myKcColletionAdapter.notifyDataSetChanged();
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_dl.setText("课程目录");
        myColletionAdapter = new MyColletionAdapter();
        myKcColletionAdapter = new MyKcColletionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myKcColletionAdapter);
        // Pull-to-refresh resets only the active tab: its page counter goes back to 1 and its list
        // is emptied before the reload, so page 1 is not appended on top of the old rows.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isWz) {
                    pageNums[0] = 1;
                    mWzList.clear();
                    myColletionAdapter.notifyDataSetChanged();
                } else {
                    pageNums[1] = 1;
                    mKcList.clear();
                    myKcColletionAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                initData(isWz);
            }
        });
        // Load-more asks for the page after the last one that arrived for this tab; for example,
        // pageNums[1] = 2 gives pageNum 3. If page 3 comes back empty, pageNums[1] stays 2, so the
        // next pull asks for page 3 again.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isWz) {
                    pageNum = pageNums[0] + 1;
                } else {
                    pageNum = pageNums[1] + 1;
                }
                initData(isWz);
            }
        });
        // Only the kc tab loads at startup; the wz tab waits for its first selection (see
        // isFrist).
        initData(false);
    }

    /**
     * Builds one page request from the current pageNum and pageSize, with resType 1 for wz and 0
     * for kc, and tags it "wz" or "kc". httpCallback receives that tag and uses it to choose which
     * list the page goes into.
     */
    private void initData(boolean iswz) {
        NoteListBean noteListBean = new NoteListBean();
        NoteListBean.NoteListInfo noteListInfo = new NoteListBean.NoteListInfo();
        noteListInfo.setResType(iswz ? 1:0);
        noteListBean.setPageNum(pageNum);
        noteListBean.setPageSize(pageSize);
        noteListBean.setParam(noteListInfo);
        mPresenter.getScList(noteListBean, iswz?"wz":"kc");
    }


    /**
     * Click handler for the two tab headers, the delete button, the select-all row and the tv_dl
     * link, dispatched by view id. Both tab cases leave delete mode, hide rl_gl and clear
     * resIdList, because a selection belongs to one tab only.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.fl_wz:
                isWz = true;
                isGl = false;
                tv_wz.setTextColor(getResources().getColor(R.color.text_2A));
                img_wz.setVisibility(View.VISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_57));
                img_kc.setVisibility(View.INVISIBLE);
                tv_wz.setTextSize(17);
                tv_wz.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_kc.setTextSize(14);
                tv_kc.setTypeface(Typeface.DEFAULT);
                img_qx.setSelected(false);
                tv_dl.setText("技巧");
                resIdList.clear();
                img_qx.setSelected(false);
                // isWz has already been updated, so this clears the select flags of the tab being
                // switched to.
                setXzSelect(false);
                img_qx.setImageResource(R.mipmap.select_no);
                // The first visit to wz installs its adapter and fetches page 1. Later visits
                // reuse mWzList and show the empty layout only when it holds nothing.
                if (isFrist) {
                    pageNum = 1;
                    isFrist = false;
                    titleBarUtils.setRightText("管理");
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setAdapter(myColletionAdapter);
                    rl_gl.setVisibility(View.GONE);
                    myColletionAdapter.notifyDataSetChanged();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                    initData(isWz);
                } else if (mWzList.size() > 0) {
                    titleBarUtils.setRightText("管理");
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setAdapter(myColletionAdapter);
                    rl_gl.setVisibility(View.GONE);
                    myColletionAdapter.notifyDataSetChanged();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty tab hides the right title-bar text, so delete mode cannot be
                    // entered with nothing to select.
                    titleBarUtils.setRightText("");
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    rl_gl.setVisibility(View.GONE);
                }
                break;
            case R.id.fl_sp:
                isWz = false;
                isGl = false;
                tv_wz.setTextColor(getResources().getColor(R.color.text_57));
                img_wz.setVisibility(View.INVISIBLE);
                tv_kc.setTextColor(getResources().getColor(R.color.text_2A));
                img_kc.setVisibility(View.VISIBLE);
                tv_wz.setTextSize(14);
                tv_wz.setTypeface(Typeface.DEFAULT);
                tv_kc.setTextSize(17);
                tv_kc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                img_qx.setSelected(false);
                tv_dl.setText("课程目录");
                resIdList.clear();
                img_qx.setSelected(false);
                setXzSelect(false);
                img_qx.setImageResource(R.mipmap.select_no);
                // kc has no first-visit branch because its page 1 is already requested in
                // initViewAndData.
                if (mKcList.size() > 0) {
                    titleBarUtils.setRightText("管理");
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setAdapter(myKcColletionAdapter);
                    rl_gl.setVisibility(View.GONE);
                    myKcColletionAdapter.notifyDataSetChanged();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    titleBarUtils.setRightText("");
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    rl_gl.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_del:
                // Sends every selected id in one request; the local lists are trimmed only later,
                // in httpCallback(BaseResponse), once the server reports success.
                if (resIdList.size() > 0) {
                    DeleteScBean deleteScBean = new DeleteScBean();
                    DeleteScInfo deleteScInfo = new DeleteScInfo(2, resIdList);
                    deleteScBean.setParam(deleteScInfo);
                    mPresenter.deleteSc(deleteScBean);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要删除的内容");
                }
                break;
            case R.id.ll_qx:
                // img_qx's selected state is the select-all flag. Turning it off clears every
                // item's flag and resIdList. Turning it on marks all loaded items of the active
                // tab and adds their ids, skipping ids already present. Items on pages not yet
                // loaded are not covered.
                if (img_qx.isSelected()) {
                    img_qx.setSelected(false);
                    setXzSelect(false);
                    img_qx.setImageResource(R.mipmap.select_no);
                    resIdList.clear();
                    if (isWz) {
                        myColletionAdapter.notifyDataSetChanged();
                    } else {
                        myKcColletionAdapter.notifyDataSetChanged();
                    }
                } else {
                    img_qx.setSelected(true);
                    setXzSelect(true);
                    img_qx.setImageResource(R.mipmap.select_yes);
                    if (isWz) {
                        for (int i = 0; i < mWzList.size(); i++) {
                            ShareListInfo shareListInfo = mWzList.get(i);
                            if (!resIdList.contains(shareListInfo.getId())) {
                                resIdList.add(shareListInfo.getId());
                            }
                        }
                        myColletionAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < mKcList.size(); i++) {
                            ShareListInfo shareListInfo = mKcList.get(i);
                            if (!resIdList.contains(shareListInfo.getId())) {
                                resIdList.add(shareListInfo.getId());
                            }
                        }
                        myKcColletionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_dl:
                // For wz a new screen is started; for kc a broadcast with action switch_directory
                // and type spjc is sent. In both cases this screen closes.
                if (isWz) {
                    startActivity(new Intent(mContext, SkillsTweetsActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setAction("switch_directory");
                    intent.putExtra("type", "spjc");
                    sendBroadcast(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Sets the select flag on every item of the active tab, chosen by isWz. The adapters read this
     * flag only when binding, so callers still have to notify the matching adapter.
     */
    private void setXzSelect(boolean b) {
        if (isWz) {
            for (int i = 0; i < mWzList.size(); i++) {
                ShareListInfo shareListInfo = mWzList.get(i);
                shareListInfo.setSelect(b);
            }
        } else {
            for (int i = 0; i < mKcList.size(); i++) {
                ShareListInfo shareListInfo = mKcList.get(i);
                shareListInfo.setSelect(b);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles a list page. Both the refresh and load-more indicators are stopped first, whichever
     * one started the request. A non-empty page is appended to the list named by type, and pageNum
     * is recorded as that tab's last loaded page. An empty result on page 1 switches to the empty
     * layout; on a later page it only shows a toast and leaves pageNums unchanged.
     */
    @Override
    public void httpCallback(ShareListResponse baseResponse, String type) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (baseResponse.isSuccess()) {
            List<ShareListInfo> list = baseResponse.getList();
            if (list != null && list.size() > 0) {
                if ("wz".equals(type)) {
                    pageNums[0] = pageNum;
                    addList(list, mWzList, type);
                    myColletionAdapter.notifyDataSetChanged();
                } else if ("kc".equals(type)) {
                    pageNums[1] = pageNum;
                    addList(list, mKcList, type);
                    myKcColletionAdapter.notifyDataSetChanged();
                }
            } else {
                if (pageNum == 1) {
                    titleBarUtils.setRightText("");
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }

            }
        } else {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    /**
     * Appends a fetched page to whichever tab's list is passed in. Only the kc tab restores the
     * manage label and list view here; the wz tab does this when it is first selected.
     */
    private void addList(List<ShareListInfo> list, List<ShareListInfo> tabList, String type) {
        // Appends rather than replaces; refresh and onActivityResult empty the list first, so page
        // 1 is not duplicated.
        tabList.addAll(list);
        if (tabList.size() > 0) {
            if ("kc".equals(type)) {
                titleBarUtils.setRightText("管理");
                custom_null_layout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            custom_null_layout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the delete result. On success, every item whose id is in resIdList is removed from
     * the active tab's list, and then the selection is cleared. The inner loop calls it.remove()
     * once per matching id, so it depends on resIdList holding each id once. A second remove of
     * the same element would make the iterator throw IllegalStateException.
     */
    @Override
    public void httpCallback(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            if (isWz) {
                Iterator<ShareListInfo> it=mWzList.iterator();
                while (it.hasNext()){
                    ShareListInfo shareListInfo=it.next();
                    for (int i = 0; i < resIdList.size(); i++) {
                        if(resIdList.get(i).equals(shareListInfo.getId())){
                            it.remove();
                        }
                    }
                }
            } else {
                Iterator<ShareListInfo> it=mKcList.iterator();
                while (it.hasNext()){
                    ShareListInfo shareListInfo=it.next();
                    for (int i = 0; i < resIdList.size(); i++) {
                        if(resIdList.get(i).equals(shareListInfo.getId())){
                            it.remove();
                        }
                    }
                }
            }
            // If the tab is now empty, delete mode ends and the empty layout is shown with no
            // right title-bar text; otherwise the adapter redraws the remaining rows.
            resIdList.clear();
            if (isWz) {
                if (mWzList.size() <= 0) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    titleBarUtils.setRightText("");
                    isGl = false;
                    rl_gl.setVisibility(View.GONE);
                } else {
                    myColletionAdapter.notifyDataSetChanged();
                }
            } else {
                if (mKcList.size() <= 0) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    titleBarUtils.setRightText("");
                    isGl = false;
                    rl_gl.setVisibility(View.GONE);
                } else {
                    myKcColletionAdapter.notifyDataSetChanged();
                }
            }
            ToastUtils.shortShowStr(mContext, "删除收藏成功");
        } else {
            ToastUtils.shortShowStr(mContext, baseResponse.getMsg());
        }
    }

    /**
     * A failed request still stops both indicators so no spinner keeps running. The page counters
     * are left alone, so a retry asks for the same page.
     */
    @Override
    public void httpError(String e) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This tests the result code, not the request code; both detail screens are started with
        // request code 10. The current tab's list is cleared and reloaded.
        if (resultCode == 10) {
            pageNum = 1;
            (isWz ? mWzList : mKcList).clear();
            (isWz ? myColletionAdapter : myKcColletionAdapter).notifyDataSetChanged();
            initData(isWz);
        }
    }

    /**
     * Back first leaves delete mode, resetting the same state the title-bar toggle resets; only
     * outside delete mode does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if (isGl) {
            isGl = false;
            rl_gl.setVisibility(View.GONE);
            img_qx.setSelected(false);
            img_qx.setImageResource(R.mipmap.select_no);
            myColletionAdapter.notifyDataSetChanged();
            myKcColletionAdapter.notifyDataSetChanged();
            setXzSelect(false);
            resIdList.clear();
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the views of one wz row, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_xz;
        ShapedImageView img_tp;
        TextView tv_title;
        TextView tv_time;

        public MyViewHolder(View view) {
            super(view);
            img_xz = view.findViewById(R.id.img_xz);
            img_tp = view.findViewById(R.id.img_tp);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Adapter for the wz tab that reads mWzList directly, so any change to that list has to be
     * followed by notifyDataSetChanged on this adapter. It is also the click listener for every
     * row it inflates.
     */
    public class MyColletionAdapter extends RecyclerView.Adapter<MyViewHolder> implements View.OnClickListener {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.sc_layout_item, parent, false);
            MyViewHolder mVh = new MyViewHolder(mView);
            mView.setOnClickListener(this);
            return mVh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ShareListInfo shareListInfo = mWzList.get(position);
            if (shareListInfo != null) {
                holder.tv_title.setText(shareListInfo.getName());
                holder.tv_time.setText(String.format("发布时间：%s", shareListInfo.getCreateTime()));
                Util.displayRoundedImgView(mContext, holder.img_tp, shareListInfo.getCoverImgUrl(), R.mipmap.spjx);
                // The item is stored as the row's tag so onClick can reach it without a position
                // lookup.
                holder.itemView.setTag(shareListInfo);
                // Rows are recycled, so the selection icon is set in both branches; otherwise a
                // reused row could keep the select_yes image of another item.
                if (isGl) {
                    holder.img_xz.setVisibility(View.VISIBLE);
                    if (shareListInfo.isSelect()) {
                        holder.img_xz.setSelected(true);
                        holder.img_xz.setImageResource(R.mipmap.select_yes);
                    } else {
                        holder.img_xz.setSelected(false);
                        holder.img_xz.setImageResource(R.mipmap.select_no);
                    }
                } else {
                    holder.img_xz.setVisibility(View.GONE);
                    holder.img_xz.setImageResource(R.mipmap.select_no);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mWzList.size();
        }

        /**
         * In delete mode a tap toggles the item. Deselecting removes its id from resIdList and
         * also turns off select-all, since not every item is selected any more; selecting adds the
         * id only once. Outside delete mode the tap needs a login, and Util.pageTo then decides
         * between the web view and the VIP screen.
         */
        @Override
        public void onClick(View view) {
            ImageView imageView = view.findViewById(R.id.img_xz);
            ShareListInfo infob = (ShareListInfo) view.getTag();
            if (isGl) {
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                    imageView.setImageResource(R.mipmap.select_no);
                    if(img_qx.isSelected()){
                        img_qx.setSelected(false);
                        img_qx.setImageResource(R.mipmap.select_no);
                    }
                    infob.setSelect(false);
                    resIdList.remove(infob.getId());
                } else {
                    imageView.setSelected(true);
                    imageView.setImageResource(R.mipmap.select_yes);
                    infob.setSelect(true);
                    if (!resIdList.contains(infob.getId())) {
                        resIdList.add(infob.getId());
                    }
                }
                myColletionAdapter.notifyDataSetChanged();
            } else {
                if (CommUtils.isLogin(mContext)) {
                    if (Util.pageTo(mContext)) {
                        Intent intent = new Intent(mContext, WebUrlActivity.class);
                        intent.putExtra("url", "tw");
                        intent.putExtra("resId", infob.getId());
                        intent.putExtra("isScJr", true);
                        // Started for a result so that a result code of 10 from the web view makes
                        // onActivityResult reload this tab.
                        startActivityForResult(intent, 10);
                    } else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    class MyKcViewHolder extends RecyclerView.ViewHolder {
        ImageView img_xz;
        ImageView img_tp;
        TextView tv_title;
        TextView tv_context;
        TextView tv_sc_sum;

        public MyKcViewHolder(View view) {
            super(view);
            img_xz = view.findViewById(R.id.img_xz);
            img_tp = view.findViewById(R.id.img_tp);
            tv_title = view.findViewById(R.id.tv_title);
            tv_context = view.findViewById(R.id.tv_context);
            tv_sc_sum = view.findViewById(R.id.tv_sc_sum);
        }
    }

    /**
     * Adapter for the kc tab over mKcList. It follows the same selection and tag rules as the wz
     * adapter, with a different row layout and fields.
     */
    public class MyKcColletionAdapter extends RecyclerView.Adapter<MyKcViewHolder> implements View.OnClickListener {

        @Override
        public MyKcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, parent, false);
            MyKcViewHolder mVh = new MyKcViewHolder(mView);
            mView.setOnClickListener(this);
            return mVh;
        }

        @Override
        public void onBindViewHolder(MyKcViewHolder holder, int position) {
            ShareListInfo shareListInfo = mKcList.get(position);
            if (shareListInfo != null) {
                holder.tv_title.setText(shareListInfo.getName());
                // A null description or cover URL is replaced by an empty string before use; the
                // cover is passed to the loader together with the spjx placeholder resource.
                holder.tv_context.setText(shareListInfo.getStDesc() == null ? "" : shareListInfo.getStDesc());
                holder.tv_sc_sum.setText(String.format("%d", shareListInfo.getStarTimes()));
                Util.displayRoundedImgView(mContext, holder.img_tp, shareListInfo.getCoverImgUrl() != null ? shareListInfo.getCoverImgUrl() : "", R.mipmap.spjx);
                holder.itemView.setTag(mKcList.get(position));
                if (isGl) {
                    holder.img_xz.setVisibility(View.VISIBLE);
                    if (shareListInfo.isSelect()) {
                        holder.img_xz.setSelected(true);
                        holder.img_xz.setImageResource(R.mipmap.select_yes);
                    } else {
                        holder.img_xz.setSelected(false);
                        holder.img_xz.setImageResource(R.mipmap.select_no);
                    }
                } else {
                    holder.img_xz.setVisibility(View.GONE);
                    holder.img_xz.setImageResource(R.mipmap.select_no);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mKcList.size();
        }

        @Override
        public void onClick(View view) {
            ImageView imageView = view.findViewById(R.id.img_xz);
            ShareListInfo infob = (ShareListInfo) view.getTag();
            // Selection handling is the same as in the wz adapter; for opening an item, this
            // adapter checks only the login and skips the Util.pageTo check.
            if (isGl) {
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                    imageView.setImageResource(R.mipmap.select_no);
                    if(img_qx.isSelected()){
                        img_qx.setSelected(false);
                        img_qx.setImageResource(R.mipmap.select_no);
                    }
                    infob.setSelect(false);
                    resIdList.remove(infob.getId());
                } else {
                    imageView.setSelected(true);
                    imageView.setImageResource(R.mipmap.select_yes);
                    infob.setSelect(true);
                    if (!resIdList.contains(infob.getId())) {
                        resIdList.add(infob.getId());
                    }
                }
                myKcColletionAdapter.notifyDataSetChanged();
            } else {
                if (CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId", infob.getId());
                    intent.putExtra("parentId", infob.getParentId());
                    intent.putExtra("isScJr", true);
                    // pos is orderNo minus one, so an item with orderNo 3 is sent as pos 2.
                    intent.putExtra("pos", infob.getOrderNo() - 1);
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

}
