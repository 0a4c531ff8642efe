/*
 * Shows a paged grid of templates requested as "PPT" through the injected presenter, and opens the
 * one the user taps. The first load runs only once the views are set up and the fragment is
 * visible; after that, pull-to-refresh and load-more drive initData through pageNum. The presenter
 * answers through httpCallback, which appends rows to mList, the list the inner adapter reads
 * directly. It can also answer through httpError, which gives back a failed page. A tap opens the
 * detail screen, the VIP screen or the login screen, depending on login state and Util.pageTo.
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
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PptTemplateFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {
    /**
     * These three views are assigned by the fragment's view binding, so they are usable only once
     * binding has run and until it is undone.
     */
    SmartRefreshLayout mRefreshLayout;
    GridView mb_grid_view;
    ImageView img_top;
    private Context mContext;
    /**
     * Every row loaded since the last refresh, in arrival order. The adapter and the click handler
     * both index into it, so any change must be followed by notifyDataSetChanged.
     */
    private List<MbListResponse.MbListResponseInfo> mList = new ArrayList<>();
    /**
     * The page number starts at 1. The page size stays at 10 for every request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private MyAdapter myAdapter;

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initInject() {
        // The presenter must be injected before any call to initData, because that method uses
        // mPresenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        img_top.setImageResource(R.mipmap.ppt_top_mb);
        myAdapter = new MyAdapter();
        mb_grid_view.setAdapter(myAdapter);
        // isInit is set before setParam, so if the fragment is already visible the first load
        // starts here. Otherwise setUserVisibleHint starts it later.
        isInit = true;
        setParam();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and goes back to page 1, so the new results replace the
                // old ones instead of being appended. The grid is told at once, so it shows and
                // taps no row of the old list.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. For example, after page 1 a pull
                // asks for page 2, and if that fails httpError takes pageNum back to 1.
                pageNum++;
                initData();
            }
        });
        mb_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are three outcomes. A user who is not logged in goes to NotLoginActivity.
                // A logged-in user for whom Util.pageTo returns false goes to VipActivity. Anyone
                // else opens the template.
                if (CommUtils.isLogin(mContext)) {
                    if (Util.pageTo(mContext)) {
                        // The grid position indexes mList directly, because the adapter's rows are
                        // mList in order.
                        MbListResponse.MbListResponseInfo info = mList.get(position);
                        if (info != null&&!TextUtils.isEmpty(info.getId())) {
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            // The detail activity receives the template id under the key "resId".
                            intent.putExtra("resId", info.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    } else {
                        Intent intent=new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public boolean isVisible=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint and initViewAndData can arrive in either order. Both call setParam, so the
        // first load runs on whichever comes second.
        isVisible=isVisibleToUser;
        setParam();
    }

    public boolean isInit=false;
    /**
     * Set after the first automatic load, so showing the page again does not reload it. Later
     * loads happen only through refresh or load-more.
     */
    public boolean isLoadOver=false;
    private void setParam() {
        if(isInit&&!isLoadOver&&isVisible){
            isLoadOver=true;
            initData();
        }
    }

    private void initData() {
        // Each request carries the current page, the fixed size and a MbListInfo built from "PPT".
        MbItemListBean mbItemListBean = new MbItemListBean();
        mbItemListBean.setPageNum(pageNum);
        mbItemListBean.setPageSize(pageSize);
        mbItemListBean.setParam(new MbItemListBean.MbListInfo("PPT"));
        mPresenter.getMbList(mbItemListBean);
    }

    @Override
    public void httpCallback(MbListResponse response) {

        // Both finish calls run whichever request was made, so the active refresh or load-more
        // indicator always stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            List<MbListResponse.MbListResponseInfo> responseList = response.getList();
            if (responseList != null && responseList.size() > 0) {
                // Rows are appended. Because refresh cleared mList first, page 1 replaces the old
                // rows and later pages extend them.
                mList.addAll(responseList);
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows nothing. An empty later page shows a toast.
                if (pageNum > 1) {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }

            }
        } else {
            // An unsuccessful response shows the same toast as an empty later page.
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpError(String error) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count follows mList, so the grid grows as pages are appended.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the rows have no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row reuses its tagged holder, which skips both inflation and the
            // findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ppt_view_layout_item, null);
                viewHolder.img_tp = convertView.findViewById(R.id.img_tp);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            MbListResponse.MbListResponseInfo info = mList.get(position);
            // Null entries are skipped, so only rows with data get an image and a title set.
            if (info != null) {
                Util.displayRoundedImgView(mContext, viewHolder.img_tp, info.getCoverImgUrl(), R.mipmap.spjx);
                viewHolder.tv_title.setText(info.getName());
            }
            return convertView;
        }
    }

    class ViewHolder {
        ImageView img_tp;
        TextView tv_title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart here must match the one passed to onPageEnd in
        // onPause, so the analytics SDK pairs them into the time spent on this page.
        MobclickAgent.onPageStart("ppt模板Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ppt模板Fragment"); //统计页面
    }
}
