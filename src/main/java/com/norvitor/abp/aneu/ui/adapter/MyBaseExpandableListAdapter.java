/*
 * Shows groups of Video items in an expandable list. Each group header has a title and a checkbox,
 * and each group's single child row holds a RecyclerView listing all of the group's items: a
 * four-column grid of VideoManageAdapter cells or, when isFile is set, FileManageAdapter rows.
 * Item taps come back from the inner adapter and are forwarded with the group index to
 * OnClickListener, while header checkbox taps go to OnGroupListener. After item flags change, the
 * caller calls update_check, which posts a refresh so the header checkboxes are recomputed from
 * the item flags.
 */
package com.norvitor.abp.aneu.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.Video;

import java.util.ArrayList;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> gData;
    private ArrayList<ArrayList<Video>> iData;
    private Context mContext;
    private OnGroupListener Grouplistener;
    private OnClickListener listener;
    private boolean isFile;
    private VideoManageAdapter videoManageAdapter;

    /**
     * 用于更新checkbox处于选中的状态
     */
    private Handler mDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes every group whatever the message code; new Handler() binds to the looper
            // of the thread that created the adapter, so this runs later on that thread.
            MyBaseExpandableListAdapter.this.notifyDataSetChanged();
        }

    };

    /**
     * @param gData 一级分组标题
     * @param iData 二级数据，每组的文件列表
     */
    public MyBaseExpandableListAdapter(ArrayList<String> gData, ArrayList<ArrayList<Video>> iData, Context mContext,boolean isFile) {
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
        this.isFile=isFile;
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: that single row shows the whole group through its RecyclerView.
        return 1;
    }

    @Override
    public String getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Video getChild(int groupPosition, int childPosition) {
        // Since each group has one child, the list only asks for child 0, so this returns the
        // group's first item.
        return iData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        ViewHolderGroup holderGroup;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.tv_group_name = convertView.findViewById(R.id.tv_expandable_title);
            holderGroup.checkBox = convertView.findViewById(R.id.checkbox);
            holderGroup.linearLayout=convertView.findViewById(R.id.ll_expandable);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        if (gData.size() > 0) {
            holderGroup.tv_group_name.setText(gData.get(groupPosition));
        }
        // Reports the checkbox state after its own toggle; the item flags are left for the
        // listener to change.
        holderGroup.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View feedBackView) {
                if (Grouplistener != null) {
                    Grouplistener.onClick(groupPosition, holderGroup.checkBox.isChecked());
                }
            }
        });
        // The header is checked only if every item is checked: the first unchecked item clears it
        // and stops the loop. For an empty group the loop does not run, and the reused view keeps
        // its previous state.
        if (iData.size() > 0) {
            for (int i = 0; i < iData.get(groupPosition).size(); i++) {
                if (!iData.get(groupPosition).get(i).isCheck()) {
                    holderGroup.checkBox.setChecked(false);
                    break;
                }
                if (i == iData.get(groupPosition).size() - 1) {
                    holderGroup.checkBox.setChecked(true);
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each call inflates a new child view and builds a new inner adapter; convertView is not
        // reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_child, parent, false);
        ViewHolderItem viewHolderItem;
        viewHolderItem= new ViewHolderItem();
        viewHolderItem.mRecyclerView = convertView.findViewById(R.id.recyclerView);
        if (!isFile){
            // The field keeps only the adapter of the most recently built child.
            videoManageAdapter = new VideoManageAdapter(mContext, iData.get(groupPosition));
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            viewHolderItem.mRecyclerView.setLayoutManager(manager);
            viewHolderItem.mRecyclerView.setAdapter(videoManageAdapter);
            // Keeps as many off-screen item views as the group has items, so scrolled-off cells
            // are kept rather than recycled.
            viewHolderItem.mRecyclerView.setItemViewCacheSize(iData.get(groupPosition).size());
            videoManageAdapter.setListener((position, ischeck) -> {
                if (listener != null) {
                    listener.onClick(groupPosition, position, ischeck);
                }
            });
            convertView.setTag(viewHolderItem);
        }else {
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            viewHolderItem.mRecyclerView.setLayoutManager(layoutManager);
            FileManageAdapter  fileManageAdapter = new FileManageAdapter(mContext,iData.get(groupPosition));
            viewHolderItem.mRecyclerView.setAdapter(fileManageAdapter);
            fileManageAdapter.setListener((position,ischeck)->{
                if (listener!=null){
                    listener.onClick(groupPosition,position,ischeck);
                }
            });
        }



        return convertView;
    }

    /**
     * 更新checkbox的状态
     *
     * @param groupPosition
     */
    public void update_check(int groupPosition) {
        // Counts checked items and posts a refresh when the count reaches size - 1 and again when
        // it reaches size. A group of 3 posts two refreshes with all 3 checked, one with 2 checked
        // and none with 1; a one-item group always posts one and an empty group posts none. These
        // are the cases where the header may need to switch between all checked and not all
        // checked.
        int count = 0;
        if (iData.get(groupPosition).size() == 1) {
            mDataHandler.obtainMessage(0).sendToTarget();
        } else {
            for (int i = 0; i < iData.get(groupPosition).size(); i++) {
                if (iData.get(groupPosition).get(i).isCheck()) {
                    count++;
                    if (count == iData.get(groupPosition).size()) {
                        mDataHandler.obtainMessage(groupPosition).sendToTarget();
                    } else if (count == iData.get(groupPosition).size() - 1) {
                        mDataHandler.obtainMessage(groupPosition).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children raise no click events of their own; selection comes only through the inner
        // adapters' listeners.
        return false;
    }

    private static class ViewHolderGroup {
        private CheckBox checkBox;
        private TextView tv_group_name;
        private LinearLayout linearLayout;
    }

    private static class ViewHolderItem {
        private RecyclerView mRecyclerView;
    }

    public void setGroupOnClick(OnGroupListener listener) {
        this.Grouplistener = listener;
    }

    /**
     * Without this listener, item taps still flip the flags in the inner lists, but the caller is
     * not told.
     */
    public void setExpandOnClick(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 一级点击事件的接口
     */
    public interface OnGroupListener {
        void onClick(int groupPosition, boolean isCheck);
    }

    /**
     * 二级点击事件的接口
     */
    public interface OnClickListener {
        void onClick(int groupPosition, int childPosition, boolean isCheck);
    }
}
