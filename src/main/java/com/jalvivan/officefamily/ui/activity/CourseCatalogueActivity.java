/*
 * Shows a course's catalogue as an expandable list of chapters, each holding its items.
 * initViewAndData reads the title and resId extras, sets up the title bar and an empty adapter,
 * and asks the presenter for the tree under resId. httpCallback then splits the flat reply into
 * chapters and items, links items to chapters by parent id, sorts both by orderNo and expands
 * every chapter. The adapter reads mKcList directly, so that list and each chapter's child list
 * are the state it shares with the callback. Tapping an item opens its video for a logged-in user
 * and the login prompt otherwise.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.KcmlChapterBean;
import com.jalvivan.officefamily.bean.TreeListBean;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.contract.CourseCatalogueContract;
import com.jalvivan.officefamily.ui.activity.presenter.CourseCataloguePresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 课程目录
 */
public class CourseCatalogueActivity extends BaseMvpActivity<CourseCataloguePresenter> implements CourseCatalogueContract.View {
    /**
     * Assigned by the view binding from R.id.listView, and package-private so the binding can set
     * it.
     */
    ExpandableListView expandableListView;
    private Context mContext;
    /**
     * Level-2 nodes as chapters, each carrying its sorted level-3 children; this is the adapter's
     * whole data set.
     */
    private List<KcmlChapterBean> mKcList = new ArrayList<>();
    /**
     * Level-3 nodes gathered first and attached to chapters afterwards; only httpCallback reads
     * it.
     */
    private List<TreeListResponse.TreeListResponseInfo> mItemList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.course_catalogue_activity;
    }

    /**
     * Created in initViewAndData before the request is sent, so it exists by the time httpCallback
     * notifies it.
     */
    private MyItemAdapter myItemAdapter;

    @Override
    protected void initViewAndData() {
        mContext = this;
        final String title = getIntent().getStringExtra("title");
        // resId names the root node whose tree is requested; title is only shown in the title bar.
        final String resId = getIntent().getStringExtra("resId");

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myItemAdapter = new MyItemAdapter();
        // The adapter starts with no rows; rows appear once httpCallback fills mKcList and
        // notifies it.
        expandableListView.setAdapter(myItemAdapter);

        initData(resId);
        // Returning true consumes group clicks, so chapters cannot be collapsed; with the
        // expandGroup calls in httpCallback, every chapter stays open.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                // Both positions index the sorted child list of the tapped chapter, the same list
                // getChildView draws from.
                TreeListResponse.TreeListResponseInfo treeListResponseInfo =
                        mKcList.get(groupPosition).getList().get(childPosition);
                // Items without an id cannot be opened and get the w_res toast instead.
                if (treeListResponseInfo != null && !TextUtils.isEmpty(treeListResponseInfo.getId())) {
                    if (CommUtils.isLogin(mContext)) {
                        String itemResId = treeListResponseInfo.getId();
                        String parentId = treeListResponseInfo.getParentId();
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId", itemResId);
                        intent.putExtra("parentId", parentId);
                        // pos is the item's index within its chapter after sorting by orderNo.
                        intent.putExtra("pos", childPosition);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NotLoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
    }

    /**
     * Wraps resId in a TreeListInfo inside a TreeListBean and passes it to the presenter;
     * httpCallback below takes the TreeListResponse.
     */
    private void initData(String resId) {
        TreeListBean treeListBean = new TreeListBean();
        TreeListBean.TreeListInfo treeListInfo = new TreeListBean.TreeListInfo(resId);
        treeListBean.setParam(treeListInfo);
        mPresenter.treeList(treeListBean);
    }

    @Override
    public void httpCallback(TreeListResponse response) {
        // On a failed response nothing changes: the list is not rebuilt and the adapter is not
        // notified.
        if (response.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> dataList = response.getList();
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    TreeListResponse.TreeListResponseInfo treeListResponseInfo = dataList.get(i);
                    if (treeListResponseInfo != null) {
                        // Null entries and nodes at any level other than 2 or 3 are skipped.
                        int level = treeListResponseInfo.getLevel();
                        String name = treeListResponseInfo.getName();
                        int orderNo = treeListResponseInfo.getOrderNo();
                        String id = treeListResponseInfo.getId();
                        // 获取第2级，即课时
                        if (level == 2) {
                            // A chapter keeps only level, name, orderNo and id; its children are
                            // attached below.
                            mKcList.add(new KcmlChapterBean(level, name, orderNo, id));
                        } else if (level == 3) {
                            // 获取第3级，即课件
                            mItemList.add(treeListResponseInfo);
                        }
                    }
                }

                // Every chapter is compared with every item, so an item lands under the chapter
                // whose id equals its parentId. An item whose parent is not a level-2 node is
                // never shown. With 5 chapters and 40 items this makes 200 comparisons.
                for (int i = 0; i < mKcList.size(); i++) {
                    String kcId = mKcList.get(i).getId();
                    for (int j = 0; j < mItemList.size(); j++) {
                        if (kcId.equals(mItemList.get(j).getParentId())) {
                            KcmlChapterBean kcmlChapterBean = mKcList.get(i);
                            TreeListResponse.TreeListResponseInfo treeListResponseInfo = mItemList.get(j);
                            // A chapter may start with no list; a new one is created and stored
                            // back through setList.
                            List<TreeListResponse.TreeListResponseInfo> list = kcmlChapterBean.getList();
                            if (list != null) {
                                list.add(treeListResponseInfo);
                            } else {
                                list = new ArrayList<>();
                                list.add(treeListResponseInfo);
                            }
                            kcmlChapterBean.setList(list);
                        }
                    }
                }

                //构建比较器
                Comparator comparator = new Comparator<KcmlChapterBean>() {
                    public int compare(KcmlChapterBean kcmlChapterBean, KcmlChapterBean t1) {
                        // 按升序排列
                        return kcmlChapterBean.getOrderNo() - t1.getOrderNo();
                    }
                };
                // Sorts chapters by ascending orderNo. For chapters with orders 2 and 1, the
                // chapter with 1 becomes group 0.
                Collections.sort(mKcList, comparator);

                //构建比较器
                Comparator comparatorItem = new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    public int compare(TreeListResponse.TreeListResponseInfo treeListResponseInfo, TreeListResponse.TreeListResponseInfo t1) {
                        // 按升序排列
                        return treeListResponseInfo.getOrderNo() - t1.getOrderNo();
                    }
                };

                // Sorts each chapter's children in place by ascending orderNo. For children with
                // orders 3 and 1, the one with 1 becomes child 0 and is sent as pos 0 when tapped.
                for (int i = 0; i < mKcList.size(); i++) {
                    KcmlChapterBean kcmlChapterBean = mKcList.get(i);
                    List<TreeListResponse.TreeListResponseInfo> list = kcmlChapterBean.getList();
                    if (list != null && list.size() > 0) {
                        Collections.sort(list, comparatorItem);
                        mKcList.get(i).setList(list);
                    }
                }
            }

            // Expands every group so all items show without tapping a chapter, which the
            // group-click listener would block anyway.
            if (mKcList != null && mKcList.size() > 0) {
                for (int i = 0; i < mKcList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            // Redraws the list from the rebuilt mKcList.
            myItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpError(String errorInfo) {
        // Shows the error text as a short toast; the list stays as it was.
        ToastUtils.shortShowStr(mContext, errorInfo);
    }

    /**
     * Caches the one TextView a row needs so a recycled row skips findViewById; both row layouts
     * must contain R.id.tv_name.
     */
    class ViewHolder {

        TextView tv_name;

    }

    /**
     * Draws mKcList as groups and each chapter's child list as children, reading the activity's
     * fields directly.
     */
    public class MyItemAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mKcList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Chapters whose list is null or empty report zero children, so the list never asks
            // for a child row under them.
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> list = mKcList.get(groupPosition).getList();
                if (list != null && list.size() > 0) {
                    return list.size();
                }
            }
            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mKcList.size() > 0 ? mKcList.get(groupPosition) : 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (mKcList.size() > 0) {
                List<TreeListResponse.TreeListResponseInfo> list = mKcList.get(groupPosition).getList();
                if (list != null && list.size() > 0) {
                    return list.get(childPosition);
                }
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are only positions and hasStableIds is false, so the list does not rely on ids
            // surviving a data change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Chapters use the video_fitem_list layout; items use video_item_list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_fitem_list, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                // The holder is kept in the view's tag so a recycled convertView gets its TextView
                // back without a lookup.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            KcmlChapterBean kcmlChapterBean = mKcList.get(groupPosition);
            if (kcmlChapterBean != null) {
                holder.tv_name.setText(kcmlChapterBean.getName());
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_item_list, parent, false);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The child list is non-null here because getChildrenCount reports zero for chapters
            // without one, so no child row is requested for them.
            TreeListResponse.TreeListResponseInfo treeListResponseInfo =
                    mKcList.get(groupPosition).getList().get(childPosition);
            if (treeListResponseInfo != null) {
                String itemTitle = treeListResponseInfo.getName();
                holder.tv_name.setText(itemTitle);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Items must be selectable for the child click listener to fire.
            return true;
        }
    }

}
