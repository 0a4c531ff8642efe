/*
 * Shows a paged grid of templates of type EXCEL, fetched through the injected
 * GraphicTutorialsFragmentPresenter, and opens the one the user taps. The first load needs two
 * conditions. initViewAndData sets isInit, setUserVisibleHint sets isVisible, and setParam fetches
 * only when both hold and isLoadOver is still false, so the first load runs once. After that,
 * pull-to-refresh and load-more change pageNum and call initData, and httpCallback appends each
 * returned page to mList, which the inner MyAdapter draws. A tap must pass a login check and
 * Util.pageTo before PPTTemplateActivity opens with the item's id.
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

import butterknife.BindView;

public class GraphicTuFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {

    @BindView(R.id.smoothRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mb_grid_view)
    GridView mb_grid_view;
    @BindView(R.id.img_top)
    ImageView img_top;

    /**
     * Set to the binding activity in initViewAndData. Every inflate, toast and intent in this
     * fragment uses it, so it is null until that method runs.
     */
    private Context mContext;
    private MyAdapter myAdapter;
    /**
     * The grid's only data source. The adapter reads it, a refresh clears it, and each non-empty
     * successful page is appended to it.
     */
    private List<MbListResponse.MbListResponseInfo> mList = new ArrayList<>();
    /**
     * The page that initData asks for next. It starts at 1 and moves up with load-more, while
     * pageSize stays 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();

        img_top.setImageResource(R.mipmap.excel_top_mb);
        myAdapter = new MyAdapter();
        mb_grid_view.setAdapter(myAdapter);

        // Setting isInit and calling setParam here covers the case where the page became visible
        // before the views were ready. setUserVisibleHint covers the other order.
        isInit = true;
        setParam();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh empties the list and restarts at page 1 before it fetches, so the
                // response replaces the old items instead of being appended to them. The grid is
                // told at once, so it shows and taps no row of the old list.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request. httpError rolls it back, an empty page
                // does not.
                pageNum++;
                initData();
            }
        });

        mb_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user who is not logged in goes to NotLoginActivity. A logged-in user for whom
                // Util.pageTo returns false goes to VipActivity. The template opens only when both
                // checks pass.
                boolean isLogin = CommUtils.isLogin(mContext);
                if (isLogin) {
                    boolean onLine = Util.pageTo(mContext);
                    if (onLine) {
                        // position indexes mList directly, as the adapter's getItem does. An entry
                        // with no id shows the w_res string instead of opening anything.
                        MbListResponse.MbListResponseInfo info = mList.get(position);
                        if (info != null && !TextUtils.isEmpty(info.getId())) {
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            intent.putExtra("resId", info.getId());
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

    /**
     * These three flags gate the first load. isLoadOver is never reset in this class, so later
     * visibility changes do not fetch again, and new data comes only from refresh or load-more.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;

        setParam();
    }

    private void setParam() {
        // For example, if the fragment becomes visible first (isVisible true, isInit false),
        // nothing happens. initViewAndData then sets isInit, and its setParam call fetches page 1
        // and sets isLoadOver. A later visible hint finds isLoadOver true and returns.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            initData();
        }
    }

    /**
     * Requests page pageNum with pageSize 10 and type EXCEL. For example, after two load-more
     * pulls it asks for page 3. The answer arrives later in httpCallback or httpError.
     */
    private void initData() {
        MbItemListBean mbItemListBean = new MbItemListBean();
        mbItemListBean.setPageNum(pageNum);
        mbItemListBean.setPageSize(pageSize);
        MbItemListBean.MbListInfo param = new MbItemListBean.MbListInfo("EXCEL");
        mbItemListBean.setParam(param);
        mPresenter.getMbList(mbItemListBean);
    }

    @Override
    public void httpCallback(MbListResponse mbListResponse) {
        // Both indicators are stopped whatever the outcome, because this one callback answers both
        // refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mbListResponse.isSuccess()) {
            List<MbListResponse.MbListResponseInfo> list = mbListResponse.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows no toast, while an empty later page does. pageNum
                // stays on the empty page, so if page 3 comes back empty, the next load-more asks
                // for page 4.
                if (pageNum > 1) {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            // An unsuccessful response shows the same toast even on page 1. Unlike httpError, it
            // leaves pageNum where it is.
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpError(String error) {
        // An error stops the indicators and gives a failed load-more's page back, so the next
        // pull asks for it again. No message is shown and the loaded items stay in place.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * Holds the two child views of a cell and is stored as the cell's tag. A recycled cell then
     * skips the findViewById lookups.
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
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.ppt_view_layout_item, null);
                viewHolder.img_tp = view.findViewById(R.id.img_tp);
                viewHolder.tv_title = view.findViewById(R.id.tv_title);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            MbListResponse.MbListResponseInfo info = mList.get(position);
            if (info != null) {
                Util.displayRoundedImgView(mContext, viewHolder.img_tp, info.getCoverImgUrl(), R.mipmap.spjx);
                viewHolder.tv_title.setText(info.getName());
            }

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name. The analytics span
        // therefore matches the time the fragment is resumed.
        MobclickAgent.onPageStart("excel模板Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("excel模板Fragment");
    }
}
