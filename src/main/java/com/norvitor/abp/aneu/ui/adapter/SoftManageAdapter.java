/*
 * Feeds a RecyclerView with application rows from a list of AppInfo entries, mixed with ad rows,
 * using the same three-way view type scheme as the package list. getItemViewType picks the type
 * from each entry, and onCreateViewHolder inflates either item_soft or item_ad. onBindViewHolder
 * hands ad rows to ADHelper and fills data rows from values the AppInfo already carries. A tap on
 * a data row reports only its position to the OnClickListener; no check state is tracked here.
 */
package com.norvitor.abp.aneu.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.AppInfo;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.util.UIUtils;

import java.util.List;

public class SoftManageAdapter extends RecyclerView.Adapter {
    static final int TYPE_DATA =0;
    static final int TYPE_AD_JRTT =1;
    static final int TYPE_AD_TENTCENT =2;

    /**
     * Must be an AppCompatActivity whenever ad entries are present, because ad binding casts it.
     */
    private final Context ctx;
    /**
     * This is the caller's list, not a copy; any change to it needs an adapter notification.
     */
    private List<AppInfo> appInfoList;
    private LayoutInflater inflater;
    private final PackageManager mPackageManager;
    private OnClickListener listener;
    private final int screenWidth;

    public SoftManageAdapter(Context ctx, List<AppInfo> appInfoList) {
        this.ctx = ctx;
        this.appInfoList=appInfoList;
        mPackageManager = ctx.getPackageManager();
        screenWidth = UIUtils.px2dip(ctx, UIUtils.getScreenWidth(ctx));
    }

    /**
     * Mapping from AppInfo.getType(): 1 gives TYPE_AD_JRTT, 2 gives TYPE_AD_TENTCENT, and anything
     * else, e.g. 0, gives TYPE_DATA.
     */
    @Override
    public int getItemViewType(int position) {
        switch (appInfoList.get(position).getType()){
            case 1:
                return TYPE_AD_JRTT;
            case 2:
                return TYPE_AD_TENTCENT;
            default:
                return TYPE_DATA;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                // Data rows inflate item_soft, but the holder reads the same view ids as the
                // package row, so item_soft must contain item_package_layout for the click wiring
                // below.
                holder = new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_soft, parent, false));
                break;
            case TYPE_AD_TENTCENT:
                holder = new AdTencentViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
                break;
            case TYPE_AD_JRTT:
                holder = new AdJRTTViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_ad, parent, false));
                break;
        }
        return holder;
    }

    /**
     * At most one of the instanceof branches runs for a given holder; ad rows ignore position and
     * always request the same ad slot from ADHelper.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  AdJRTTViewHolder){
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // The cast throws ClassCastException if ctx is not an AppCompatActivity.
            ADHelper.getInstance().showLeftInfoAD((AppCompatActivity)ctx,viewHolder.mLayout, 0);
        }
        if(holder instanceof  AdTencentViewHolder){
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            ADHelper.getInstance().showLeftInfoAD((AppCompatActivity)ctx,viewHolder.mLayout, 0);
        }
        if(holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            AppInfo appInfo = appInfoList.get(position);
            if(appInfo!=null){
                // Icon, version, name and size all come precomputed from AppInfo; nothing is
                // queried from PackageManager during binding.
                viewHolder.mIvIcon.setImageDrawable(appInfo.getIcon());
                viewHolder.mTvVersion.setText(appInfo.getVersion());
                viewHolder.mTvName.setText(appInfo.getName());
                // Tool.getFormatSize turns the byte count from getAppSize into display text.
                viewHolder.mTvSize.setText(Tool.getFormatSize(appInfo.getAppSize()));
            }
            // Only the position captured at bind time is passed on, and what a tap does is left to
            // the listener.
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Caches the row views once per inflated item_soft layout.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvVersion;
        private TextView mTvName;
        private TextView mTvSize;
        private LinearLayout mLayout;
        private CheckBox mCheckBox;
        public NormalViewHolder(View itemView) {
            super(itemView);
            mIvIcon=itemView.findViewById(R.id.iv_icon);
            mTvName=itemView.findViewById(R.id.tv_name);
            mTvVersion=itemView.findViewById(R.id.tv_version);
            mTvSize=itemView.findViewById(R.id.tv_size);
            mLayout = itemView.findViewById(R.id.item_package_layout);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Both ad holders expose only the FrameLayout that ADHelper fills.
     */
    private class AdJRTTViewHolder extends RecyclerView.ViewHolder{
        private FrameLayout mLayout;
        public AdJRTTViewHolder(View itemView) {
            super(itemView);
            mLayout=itemView.findViewById(R.id.item_ad_layout);
        }
    }

    private class AdTencentViewHolder extends RecyclerView.ViewHolder{
        private FrameLayout mLayout;
        public AdTencentViewHolder(View itemView) {
            super(itemView);
            mLayout=itemView.findViewById(R.id.item_ad_layout);
        }
    }

    /**
     * Counts ad and data entries together.
     */
    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives just the position of the tapped data row.
     */
    public interface OnClickListener {
        public void onClick(int position);
    }
}
