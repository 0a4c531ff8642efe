/*
 * Loads WORD templates page by page through the presenter and shows them in a grid with
 * pull-to-refresh and load-more. The first request waits until the views are set up and the page
 * is visible, and it is sent only once; later requests come from refresh and load-more. initData
 * sends the current pageNum and pageSize. httpCallback appends results to mList and redraws the
 * grid, while httpError steps a failed page back. Tapping a cell opens PPTTemplateActivity,
 * VipActivity or NotLoginActivity depending on login state and Util.pageTo.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.PPTTemplateActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:WORD模板
 **/
public class WordTemplateFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {
    GridView mb_grid_view;
    SmartRefreshLayout mRefreshLayout;
    ImageView img_top;
    /**
     * Holds every loaded row in page order; the adapter and the click handler both index into it
     * by grid position.
     */
    private List<MbListResponse.MbListResponseInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * pageNum counts from 1 and is changed by refresh, load-more and httpError; pageSize stays 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;

    /**
     * Lazy-load gate read by setParam. isVisible comes from setUserVisibleHint, isInit is set once
     * the views exist, and isLoadOver marks that the first load was sent.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");

        img_top.setImageResource(R.mipmap.word_top_mb);
        myAdapter = new MyAdapter();
        mb_grid_view.setAdapter(myAdapter);

        // isInit is set before setParam, so if setUserVisibleHint(true) came earlier the first
        // load starts now; otherwise it waits for the page to become visible.
        isInit = true;
        setParam();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Drops the loaded rows (the grid is told at once) and restarts at page 1;
                // httpCallback then appends the fresh results.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mList and appends the next page after it. For example, with 20
                // rows from pages 1 and 2, this asks for page 3 and its rows go to the end.
                pageNum++;
                initData();
            }
        });
        mb_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in order. Not logged in opens NotLoginActivity, and logged in with
                // Util.pageTo false opens VipActivity. Otherwise the tapped row's id goes as
                // "resId" to PPTTemplateActivity, and a row without an id shows the R.string.w_res
                // toast.
                if (CommUtils.isLogin(mContext)) {
                    boolean res = Util.pageTo(mContext);
                    if (res) {
                        MbListResponse.MbListResponseInfo responseInfo = mList.get(position);
                        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getId()) ) {
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            intent.putExtra("resId", responseInfo.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    } else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records visibility for setParam. This can arrive before the views exist, when isInit is
        // still false, and then nothing loads yet.
        this.isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // All three must hold: views built, page visible and no first load yet. For example, a
        // page built while hidden loads nothing; when the user swipes to it, one load runs, and
        // swiping away and back does not load again.
        if (this.isInit && !this.isLoadOver && this.isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    private void initData() {
        MbItemListBean mbItemListBean = new MbItemListBean();
        mbItemListBean.setPageNum(pageNum);
        mbItemListBean.setPageSize(pageSize);
        MbItemListBean.MbListInfo mbListInfo = new MbItemListBean.MbListInfo("WORD");
        mbItemListBean.setParam(mbListInfo);
        mPresenter.getMbList(mbItemListBean);
    }

    @Override
    public void httpCallback(MbListResponse mbListResponse) {
        // Both indicators are stopped first, whatever the outcome.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mbListResponse.isSuccess()) {
            List<MbListResponse.MbListResponseInfo> list = mbListResponse.getList();
            // A null or empty page appends nothing, and the no-more-data toast shows only past
            // page 1, so an empty first page stays silent. A response that is not a success shows
            // the toast on any page. In neither case is pageNum stepped back.
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum > 1) {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpError(String error) {
        // On error the refresh and load-more indicators are stopped and a failed load-more gives
        // its page back, so the next pull asks for it again; no message is shown.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("word模板Fragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("word模板Fragment");
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    /**
     * Caches a cell's two child views so that recycled cells skip findViewById.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_title;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled convertView already carries its ViewHolder as its tag; only new cells
            // inflate the item layout.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ppt_view_layout_item, null);
                holder.img_tp = convertView.findViewById(R.id.img_tp);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MbListResponse.MbListResponseInfo responseInfo = mList.get(position);
            if (responseInfo != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, responseInfo.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_title.setText(responseInfo.getName());
            }
            return convertView;
        }
    }
}
