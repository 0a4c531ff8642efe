/*
 * Shows a paged list in a ListView inside a SmartRefreshLayout. initData builds a request for the
 * current pageNum, 10 items per page, and hands it to the presenter, which answers through
 * httpCallback or httpError. Non-empty successful pages are appended to mList and the adapter is
 * notified. Pull-to-refresh clears the list and restarts at page 1; load-more raises pageNum
 * first, and the callbacks lower it again when nothing comes back. Tapping a row checks login,
 * then Util.pageTo, before opening WebUrlActivity with the row's id.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.JqListBean;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.contract.SkillsTweetsContract;
import com.jalvivan.officefamily.ui.activity.presenter.SkillsTweetsPresenter;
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
import java.util.List;

public class SkillsTweetsActivity extends BaseMvpActivity<SkillsTweetsPresenter> implements SkillsTweetsContract.View {
    /**
     * Set at the start of initViewAndData and used by the listeners and the adapter afterwards.
     */
    private Context mContext;
    /**
     * Assigned only by SkillsTweetsActivity_ViewBinding, like listView below; both must be bound
     * before initViewAndData runs.
     */
    SmartRefreshLayout mRefreshLayout;
    ListView listView;
    private MyAdapter myAdapter;

    /**
     * 1-based number of the last page requested. Example: after two successful load-mores it is 3;
     * a third load-more raises it to 4, and an empty reply brings it back to 3.
     */
    private int pageNum = 1;
    /**
     * Backing list shared by the adapter, the refresh listener and httpCallback.
     */
    List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.skills_tweets_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils mTitleBarUtils = new TitleBarUtils(this);
        mTitleBarUtils.setMiddleTitleText("技巧");
        mTitleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        mTitleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before the first request, so the callback's notifyDataSetChanged
        // has a list to update.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        initData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps the page 1 reply from being appended after the
                // old rows.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. An empty page, a refusal or an error undoes this, so
                // the next attempt asks for the same page again.
                pageNum++;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Not logged in opens NotLoginActivity; logged in with Util.pageTo false opens
                // VipActivity; otherwise the row's id picks WebUrlActivity or a toast.
                if (CommUtils.isLogin(mContext)) {
                    if (Util.pageTo(mContext)) {
                        // The adapter maps position i straight to mList.get(i), so the same index
                        // finds the tapped item here.
                        TreeListResponse.TreeListResponseInfo mInfo = mList.get(i);
                        if (!TextUtils.isEmpty(mInfo.getId())) {
                            Intent mIntent = new Intent(mContext, WebUrlActivity.class);
                            // WebUrlActivity receives the fixed "url" value "tw" plus the item id
                            // under "resId".
                            mIntent.putExtra("url", "tw");
                            mIntent.putExtra("resId", mInfo.getId());
                            startActivity(mIntent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                        }
                    } else {
                        Intent mIntent = new Intent(mContext, VipActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    Intent mIntent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(mIntent);
                }
            }
        });
    }

    private void initData() {
        JqListBean mJqListBean = new JqListBean();
        mJqListBean.setPageNum(pageNum);
        mJqListBean.setPageSize(10);
        // Every request carries the same JqListInfo arguments, 3 and 1; only the page number
        // changes.
        JqListBean.JqListInfo mJqListInfo = new JqListBean.JqListInfo(3, 1);
        mJqListBean.setParam(mJqListInfo);
        mPresenter.getSkillsList(mJqListBean);
    }

    @Override
    public void httpCallback(TreeListResponse response) {
        // Both finish calls run on every reply, whichever gesture started the request, so neither
        // indicator is left running.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // On an unsuccessful response nothing is shown and a later page is given back.
        if (response.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> mResList = response.getList();
            // A null or empty list means the end was passed. On page 1 nothing happens; on later
            // pages pageNum steps back and a toast says there is no more data for now.
            if (mResList != null && mResList.size() > 0) {
                mList.addAll(mResList);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void httpError(String msg) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Page 1 is never lowered, so pageNum stays at least 1.
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtils.shortShowStr(mContext, msg);
    }

    /**
     * Presents mList to the ListView; item ids are simply positions.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // A row is inflated and its three views cached in a ViewHolder tag only when no
            // recycled view is given; otherwise the cached holder is reused.
            if (view == null) {
                mViewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.wz_layout_item, null);
                mViewHolder.img_bj = view.findViewById(R.id.img_bj);

                mViewHolder.tv_name = view.findViewById(R.id.tv_name);
                mViewHolder.tv_time = view.findViewById(R.id.tv_time);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            TreeListResponse.TreeListResponseInfo mInfo = mList.get(i);

            // A null entry leaves a recycled row showing its previous item's text and image.
            if (mInfo != null) {
                // A null createTime shows as an empty string after the "publish time:" prefix.
                mViewHolder.tv_time.setText(String.format("发布时间：%s", mInfo.getCreateTime() == null ? "" : mInfo.getCreateTime()));
                mViewHolder.tv_name.setText(mInfo.getName());
                Util.displayRoundedImgView(mContext, mViewHolder.img_bj, mInfo.getCoverImgUrl(), R.mipmap.spjx);
            }
            return view;
        }
    }

    /**
     * Caches one row's views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        ShapedImageView img_bj;
        TextView tv_name, tv_time;
    }
}
