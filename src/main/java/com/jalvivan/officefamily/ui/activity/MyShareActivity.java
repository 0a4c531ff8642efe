/*
 * Shows the user's share list or viewing history, chosen by the "type" extra, as two paged lists,
 * articles and courses, that take turns in one ListView. initData builds a page request and calls
 * the presenter, which answers through httpCallback or httpError. The "wz"/"kc" tag sent with each
 * request tells httpCallback which list to append to. isWz, set by the tab clicks, decides which
 * list, adapter and pageNums slot refresh, load-more and item clicks use, while the single pageNum
 * holds the page of the latest request. The course list loads on start, and the article list loads
 * on the first switch to its tab.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.ShareListResponse;
import com.jalvivan.officefamily.ui.activity.contract.MyShareContract;
import com.jalvivan.officefamily.ui.activity.presenter.MySharePresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MyShareActivity extends BaseMvpActivity<MySharePresenter> implements MyShareContract.View {

    @BindView(R.id.smoothRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.img_w)
    public ImageView img_w;
    @BindView(R.id.tv_context)
    public TextView tv_context;
    @BindView(R.id.custom_null_layout)
    public View custom_null_layout;

    @BindView(R.id.tv_dl)
    public TextView tv_dl;

    @BindView(R.id.tv_wz)
    public TextView tv_wz;
    @BindView(R.id.img_wz)
    public View img_wz;
    @BindView(R.id.tv_kc)
    public TextView tv_kc;
    @BindView(R.id.img_kc)
    public View img_kc;
    /**
     * Intent extra: "fx" selects the share list and its texts, and any other value, null included,
     * selects the history list.
     */
    private String type;
    private Context mContext;
    private boolean isWz=false;
    /**
     * Last page that returned data for each tab: index 0 is articles, 1 is courses. It advances
     * only in httpCallback when a page comes back non-empty, so load-more after an empty or failed
     * page asks for the same page again. With pageNums[1]=2, load-more requests 3, and if page 3
     * is empty the next load-more requests 3 again.
     */
    private int [] pageNums= {1,1};
    /**
     * Page number sent by the next initData call; httpCallback copies it into pageNums for the tab
     * named in the response.
     */
    private int pageNum=1;
    private int pageSize=10;
    private MyWzAdapter myWzAdapter;
    private MyKcAdapter myKcAdapter;
    private List<ShareListResponse.ShareListInfo> mWzList=new ArrayList<>();
    private List<ShareListResponse.ShareListInfo> mKcList=new ArrayList<>();
    /**
     * True until the article tab is first opened; that first visit triggers the article list's
     * initial load.
     */
    private boolean isFrist=true;
    @Override
    protected void initInject() {
        // Injection fills mPresenter, which initData calls.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext=this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        if ("fx".equals(type)) {
            tv_context.setText("我的分享为空，赶快去学习吧！");
            titleBarUtils.setMiddleTitleText("我的分享");
        } else {
            tv_context.setText("我的历史为空，赶快去学习吧！");
            titleBarUtils.setMiddleTitleText("我的历史");
        }
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The screen starts on the course tab, so the action text and adapter match the course
        // list.
        tv_dl.setText("课程目录");
        myWzAdapter=new MyWzAdapter();
        myKcAdapter=new MyKcAdapter();
        listView.setAdapter(myKcAdapter);
        //监听刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts only the visible tab. Its list is emptied and its page slot
                // reset to 1 before page 1 is requested, so the other tab keeps its loaded pages.
                if (isWz){
                    pageNums[0]=1;
                    mWzList.clear();
                    myWzAdapter.notifyDataSetChanged();
                }else {
                    pageNums[1]=1;
                    mKcList.clear();
                    myKcAdapter.notifyDataSetChanged();
                }
                pageNum=1;
                initData(isWz);
            }

        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last one that returned data for the visible tab;
                // pageNums is left alone until the response arrives.
                if (isWz){
                    pageNum=pageNums[0]+1;
                }else {
                    pageNum=pageNums[1]+1;
                }
                initData(isWz);
            }
        });
        // Initial load of the course list, matching the adapter set above.
        initData(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareListResponse.ShareListInfo item;
                // position indexes the visible tab's list, because the ListView's adapter is
                // switched together with isWz.
                if (isWz){
                    item= mWzList.get(position);
                }else {
                    item= mKcList.get(position);
                }
                if (item!=null){
                    if (CommUtils.isLogin(mContext)) {
                        if (!isWz){
                            Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                            intent.putExtra("resId", item.getId());
                            intent.putExtra("parentId", item.getParentId());
                            // pos is orderNo minus one, e.g. orderNo 3 gives pos 2.
                            intent.putExtra("pos", item.getOrderNo()-1);
                            startActivity(intent);
                        }else {
                            // Articles open in WebUrlActivity with url "tw" only when Util.pageTo
                            // returns true; otherwise VipActivity is opened.
                            if (Util.pageTo(mContext)){
                                Intent intent = new Intent(mContext, WebUrlActivity.class);
                                intent.putExtra("url", "tw");
                                intent.putExtra("resId", item.getId());
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, VipActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent = new Intent(mContext, NotLoginActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }


    /**
     * Builds one page request from the shared pageNum and pageSize (10), with resType 1 for
     * articles and 0 for courses, and sends it to the share or history call depending on type. The
     * "wz"/"kc" tag travels with the request so the callback fills the right list. Because
     * httpCallback appends, callers clear the list first when reloading page 1.
     */
    private void initData(boolean isWz) {
        NoteListBean noteListBean=new NoteListBean();
        NoteListBean.NoteListInfo noteListInfo=new NoteListBean.NoteListInfo();
        noteListInfo.setResType(isWz?1:0);
        noteListBean.setPageNum(pageNum);
        noteListBean.setPageSize(pageSize);
        noteListBean.setParam(noteListInfo);
        if ("fx".equals(type)){
            mPresenter.getShareList(noteListBean,isWz?"wz":"kc");
        }else {
            mPresenter.getGklsList(noteListBean,isWz?"wz":"kc");
        }
    }

    /**
     * Handles the action text and the two tab headers. The selected tab gets colour text_2A, size
     * 17 and bold; the other gets text_57, size 14 and the default typeface. Only the selected
     * tab's indicator view is visible.
     */
    @OnClick({ R.id.fl_wz, R.id.fl_sp,R.id.tv_dl})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_dl:
                // The action leaves this screen either way: from articles it opens
                // SkillsTweetsActivity, and from courses it broadcasts "switch_directory" with
                // type "spjc".
                if (isWz){
                    startActivity(new Intent(mContext, SkillsTweetsActivity.class));
                }else {
                    Intent intent=new Intent();
                    intent.setAction("switch_directory");
                    intent.putExtra("type","spjc");
                    sendBroadcast(intent);
                }
                finish();
                break;
            case R.id.fl_wz://文章
                isWz=true;
                tv_wz.setTextColor(getResources().getColor(R.color.text_2A));
                img_wz.setVisibility(View.VISIBLE);

                tv_kc.setTextColor(getResources().getColor(R.color.text_57));
                img_kc.setVisibility(View.INVISIBLE);
                tv_kc.setTextSize(14);
                tv_kc.setTypeface(Typeface.DEFAULT);
                tv_wz.setTextSize(17);
                tv_wz.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_dl.setText("技巧");
                // First visit shows the list and loads article page 1. Later visits only reshow
                // what was loaded, or the empty view when nothing was.
                if (isFrist){
                    pageNum=1;
                    isFrist=false;
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(myWzAdapter);
                    initData(isWz);
                }else {
                    if (mWzList.size()>0){
                        custom_null_layout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        listView.setAdapter(myWzAdapter);
                        myWzAdapter.notifyDataSetChanged();
                    }else {
                        custom_null_layout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.fl_sp://课程
                isWz=false;
                tv_wz.setTextColor(getResources().getColor(R.color.text_57));
                img_wz.setVisibility(View.INVISIBLE);

                tv_kc.setTextColor(getResources().getColor(R.color.text_2A));
                tv_kc.setTextSize(17);
                tv_kc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_wz.setTextSize(14);
                tv_wz.setTypeface(Typeface.DEFAULT);
                img_kc.setVisibility(View.VISIBLE);
                tv_dl.setText("课程目录");
                // No request is made here, because courses load at start and by refresh or
                // load-more; an empty list just shows the empty view.
                if (mKcList.size()>0){
                    custom_null_layout.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(myKcAdapter);
                    myKcAdapter.notifyDataSetChanged();
                }else {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void httpCallback(ShareListResponse bean,String types) {
        // Both spinners are stopped because the response may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean.isSuccess()){
            List<ShareListResponse.ShareListInfo> list = bean.getList();
            // A non-empty page is appended to the list named by types and recorded as that tab's
            // last page.
            if (list!=null&&list.size()>0){
                if ("wz".equals(types)){
                    mWzList.addAll(list);
                    pageNums[0]=pageNum;
                    myWzAdapter.notifyDataSetChanged();
                }else if ("kc".equals(types)){
                    mKcList.addAll(list);
                    pageNums[1]=pageNum;
                    myKcAdapter.notifyDataSetChanged();
                }
            }else {
                // An empty page 1 means the tab has no entries, so the empty view replaces the
                // list. An empty later page only means the end was reached.
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }else {
            ToastUtils.shortShowStr(mContext,bean.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.shortShowStr(mContext,getResources().getString(R.string.erro));
    }

    /**
     * Shared by both adapters. The article row fills only img_tp, tv_name and tv_context, so
     * tv_sc_sum stays null there.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_name;
        TextView tv_context;
        TextView tv_sc_sum;

    }

    /**
     * Adapter for mWzList: image, name and a publish-time line per row, recycling rows through
     * ViewHolder tags.
     */
    public class MyWzAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mWzList == null ? 0 : mWzList.size();
        }

        @Override
        public Object getItem(int position) {
            return mWzList.size() > 0 ? mWzList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wz_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_bj);
                // The article layout's time view is stored in tv_context.
                holder.tv_context= convertView.findViewById(R.id.tv_time);
                holder.tv_name= convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ShareListResponse.ShareListInfo item= mWzList.get(position);
            if (item!=null){
                Util.displayRoundedImgView(mContext, holder.img_tp,item.getCoverImgUrl(),R.mipmap.spjx);
                holder.tv_name.setText(item.getName());
                // A missing createTime prints as an empty string rather than "null".
                String time= (item.getCreateTime()==null?"":item.getCreateTime());
                holder.tv_context.setText(String.format("发布时间：%s",time));
            }
            return convertView;
        }

    }

    /**
     * Adapter for mKcList: title, short description, star count and cover per row, recycling rows
     * through ViewHolder tags.
     */
    public class MyKcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mKcList == null ? 0 : mKcList.size();
        }

        @Override
        public Object getItem(int position) {
            return mKcList.size() > 0 ? mKcList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kc_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_name= convertView.findViewById(R.id.tv_title);
                holder.tv_context= convertView.findViewById(R.id.tv_context);
                holder.tv_sc_sum= convertView.findViewById(R.id.tv_sc_sum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ShareListResponse.ShareListInfo item= mKcList.get(position);
            if (item!=null){
                holder.tv_name.setText(item.getName());
                holder.tv_context.setText(item.getStDesc());
                holder.tv_sc_sum.setText(String.format("%d",item.getStarTimes()));
                Util.displayRoundedImgView(mContext,holder.img_tp,item.getCoverImgUrl(),R.mipmap.xtkc_icom);
            }
            return convertView;
        }

    }

    @Override
    protected int getLayout() {
        // Layout resource holding the views bound by MyShareActivity_ViewBinding.
        return R.layout.my_share_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
