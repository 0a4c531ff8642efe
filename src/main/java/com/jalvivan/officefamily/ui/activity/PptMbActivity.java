/*
 * Lists the user's downloaded templates in a paged grid. initData asks the presenter for page
 * pageNum of size 10, and httpCallback appends each non-empty page to mList and refreshes the
 * adapter, which reads mList directly. Pull-to-refresh clears the list and restarts at page 1,
 * load-more advances pageNum, and httpError steps it back. Tapping an item opens
 * PPTTemplateActivity with the item's id, or the login or VIP screen when those checks fail.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.ui.activity.contract.PptMbContract;
import com.jalvivan.officefamily.ui.activity.presenter.PptMbPreserter;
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

public class PptMbActivity extends BaseMvpActivity<PptMbPreserter> implements PptMbContract.View {

    SmartRefreshLayout mRefreshLayout;
    GridView mb_grid_view;
    TextView tv_context;
    TextView tv_dl;
    View null_layout;

    private MyAdapter myAdapter;
    /**
     * Backing list read directly by the adapter; it grows only in httpCallback and is emptied on
     * refresh.
     */
    private List<MbListResponse.MbListResponseInfo> mList = new ArrayList<>();
    /**
     * 1-based number of the page last requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.ppt_mb_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的下载");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_dl.setText("模板");
        tv_context.setText("我的下载为空，赶快去下载吧！");
        myAdapter = new MyAdapter();
        mb_grid_view.setAdapter(myAdapter);
        // The first page loads at start; refresh and load-more reuse the same request with a
        // changed pageNum.
        initData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so the new first page is not appended
                // after the old rows, and the adapter is told at once so the grid stops showing
                // rows that are gone.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; httpError steps it back if the call fails.
                pageNum++;
                initData();
            }
        });
        mb_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in order: without a login NotLoginActivity opens, and when
                // Util.pageTo is false VipActivity opens; only then is the item's id used.
                if (CommUtils.isLogin(mContext)) {
                    if (Util.pageTo(mContext)) {
                        MbListResponse.MbListResponseInfo info = mList.get(position);
                        if (info != null && !TextUtils.isEmpty(info.getId())) {
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            // PPTTemplateActivity fetches its template by this extra.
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

    private void initData() {
        MbListBean mb = new MbListBean();
        mb.setPageNum(pageNum);
        mb.setPageSize(pageSize);
        mPresenter.getYxzMbList(mb);
    }

    /**
     * Only tv_dl is bound to this handler; it broadcasts the switch_directory action with type mb
     * and closes this screen.
     */
    public void btn_Login_Click(View view) {
        if (view.getId() == R.id.tv_dl) {
            Intent intent = new Intent();
            intent.setAction("switch_directory");
            intent.putExtra("type", "mb");
            sendBroadcast(intent);
            finish();
        }
    }

    class ViewHolder {
        ImageView img_tp;
        TextView tv_title;
    }

    /**
     * Positions are indexes into mList, and getItemId returns the position itself.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.size() > 0 ? mList.get(i) : 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated and its holder stored as the tag only when the grid has no view to
            // reuse; reused rows get their holder back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.ppt_view_layout_item, null);
                holder.img_tp = view.findViewById(R.id.img_tp);
                holder.tv_title = view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MbListResponse.MbListResponseInfo info = mList.get(i);
            if (info != null) {
                Util.displayRoundedImgView(mContext, holder.img_tp, info.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_title.setText(info.getName());
            }
            return view;
        }
    }

    @Override
    public void httpCallback(MbListResponse response) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            List<MbListResponse.MbListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                null_layout.setVisibility(View.GONE);
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    mRefreshLayout.setVisibility(View.GONE);
                    null_layout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            null_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void httpError(String s) {
        // Errors stop the spinners, and a failed load-more gives its page back so the next one
        // asks for it again. The list and its visibility stay as they were.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // E.g. load-more moved pageNum from 2 to 3 and failed: it returns to 2, so the next
        // load-more asks for 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
