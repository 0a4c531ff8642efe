/*
 * Shows the user's notes as a paged list with pull-to-refresh and load-more, deletes single notes,
 * and opens the editor for a note's resource. Refresh, load-more and the editor's result each set
 * pageNum and call initData. httpCallback(NoteListResponse) then uses pageNum to decide whether to
 * replace or append to mList, and advances lastPage only when a page returned rows. A delete keeps
 * the tapped item in deleteItem until httpCallback(BaseResponse) removes it. The adapter reads
 * mList directly, so each change is followed by notifyDataSetChanged.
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
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.NoteListBean;
import com.jalvivan.officefamily.response.NoteListResponse;
import com.jalvivan.officefamily.ui.activity.contract.NoteListContract;
import com.jalvivan.officefamily.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记：分页列表，下拉刷新、上拉加载；删除一条；点击打开NoteToEditActivity，保存后（结果10）重新加载
 */
public class NoteListActivity extends BaseMvpActivity<NoteListPresenter> implements NoteListContract.View {

    SmartRefreshLayout mRefreshLayout;
    ListView listView;
    /**
     * Empty-state view, shown in place of the refresh layout when page 1 is empty or the last note
     * is deleted.
     */
    View custom_null_layout;
    TextView tv_context;
    TextView tv_dl;
    private Context mContext;
    /**
     * 最后一页有数据的页码，加载更多从下一页开始
     */
    private int lastPage = 1;
    // 请求中的页码
    private int pageNum = 1;
    /**
     * Rows requested per page; the same value is sent on every request.
     */
    private int pageSize = 10;
    private MyAdapter myAdapter;
    /**
     * Holds every loaded page in order; it is cleared only when a page-1 request succeeds.
     */
    private List<NoteListResponse.NoteListInfo> mList = new ArrayList<>();
    // 正在删除的笔记
    private NoteListResponse.NoteListInfo deleteItem;

    @Override
    protected int getLayout() {
        return R.layout.note_list_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smoothRefreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        custom_null_layout = findViewById(R.id.custom_null_layout);
        tv_context = (TextView) findViewById(R.id.tv_context);
        tv_dl = (TextView) findViewById(R.id.tv_dl);
        tv_context.setText("我的笔记为空，赶快去学习吧！");
        tv_dl.setVisibility(View.GONE);

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        //监听刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the callback clear mList and reset lastPage before adding rows.
                pageNum = 1;
                initData();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more always asks for the page after the last one that had rows. Example:
                // pages 1 and 2 returned rows and page 3 came back empty, so lastPage is still 2
                // and the next load-more requests page 3 again instead of 4.
                pageNum = lastPage + 1;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly; no header views are added to this ListView.
                NoteListResponse.NoteListInfo item = mList.get(position);
                // A note without a resource id cannot be opened, because the editor looks notes up
                // by resource id.
                if (item != null && !TextUtils.isEmpty(item.getResId())) {
                    Intent intent = new Intent(mContext, NoteToEditActivity.class);
                    intent.putExtra("resId", item.getResId());
                    intent.putExtra("resName", item.getResName());
                    // Only the result code is checked in onActivityResult; request code 10 is not
                    // compared.
                    startActivityForResult(intent, 10);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
        // The first load runs on creation with pageNum at its initial value 1.
        initData();
    }

    /**
     * 请求第pageNum页，不分课程和文章
     */
    private void initData() {
        NoteListBean noteListBean = new NoteListBean();
        // pageNum is read when the request is built, so callers set it before calling initData.
        noteListBean.setPageNum(pageNum);
        noteListBean.setPageSize(pageSize);
        noteListBean.setParam(new NoteListBean.NoteListInfo());
        mPresenter.noteList(noteListBean);
    }

    @Override
    public void httpCallback(NoteListResponse response) {
        // Both indicators are stopped on every outcome, because this one callback answers the
        // initial load, refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (response.isSuccess()) {
            List<NoteListResponse.NoteListInfo> list = response.getList();
            // 第一页替换原有数据
            if (pageNum == 1) {
                // Clearing happens only on success, so a failed refresh keeps the old rows on
                // screen.
                mList.clear();
                lastPage = 1;
            }
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                // lastPage moves only when rows arrived; this is what lets a later load-more retry
                // a page that came back empty.
                lastPage = pageNum;
                custom_null_layout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    // An empty later page keeps the existing rows and only tells the user.
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
            myAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * 删除笔记的结果
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            // List.remove(Object) matches by equals against the instance captured when delete was
            // tapped.
            mList.remove(deleteItem);
            myAdapter.notifyDataSetChanged();
            // Deleting the last note switches to the empty state, the same way an empty first page
            // does.
            if (mList.size() == 0) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
        // Cleared on both outcomes, so a later response cannot remove a stale item.
        deleteItem = null;
    }

    @Override
    public void httpError(String msg) {
        // Errors from the list and delete requests both arrive here.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 笔记保存后重新加载
        if (resultCode == 10) {
            pageNum = 1;
            initData();
        }
    }

    /**
     * Cached in each row's tag so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_delete;
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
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
                // Inflated with a null parent, so layout params from the row's root element are
                // not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.note_list_item, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NoteListResponse.NoteListInfo item = mList.get(position);
            if (item != null) {
                holder.tv_name.setText(item.getResName());
                holder.tv_content.setText(item.getContent());
                // A null creation time shows as an empty value after the label, not as the text
                // null.
                String time = (item.getCreateTime() == null ? "" : item.getCreateTime());
                holder.tv_time.setText(String.format("记录时间：%s", time));
                //删除
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before the request so httpCallback(BaseResponse) knows which row
                        // to drop; a second tap before the answer replaces it.
                        deleteItem = item;
                        mPresenter.deleteNote(item.getId());
                    }
                });
            }
            return convertView;
        }
    }
}
