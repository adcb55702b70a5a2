/*
 * Feeds a RecyclerView with rows built from a list of Package entries, mixing ad rows with rows
 * that describe APK files. getItemViewType maps each entry's type to one of three view types, and
 * onCreateViewHolder inflates the matching layout for it. onBindViewHolder then either asks
 * ADHelper to fill an ad container or reads the APK archive through PackageManager to show its
 * icon, label, version and file size. A tap on a row or its checkbox goes to the OnClickListener
 * set through setListener, with the position and the check state the tap asks for. The list is
 * kept by reference, so whoever changes it must also notify the adapter.
 */
package com.norvitor.abp.aneu.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import com.norvitor.abp.aneu.bean.Package;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.util.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageManageAdapter extends RecyclerView.Adapter {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder;
     * data rows use 0, and each ad row kind has its own id.
     */
    static final int TYPE_DATA =0;
    static final int TYPE_AD_JRTT =1;
    static final int TYPE_AD_TENTCENT =2;

    public static final int ad = 0;
    public static final int normal = 1;
    /**
     * Used for inflation and for the PackageManager, and cast to AppCompatActivity when ad rows
     * are bound, so it must be an AppCompatActivity whenever the list holds ad entries.
     */
    private final Context ctx;
    /**
     * This is the caller's list, not a copy; getItemCount and every bind read it directly.
     */
    private List<Package> packageList;
    private final LayoutInflater inflater;
    private final int screenWidth;
    private final PackageManager mPackageManager;
    /**
     * Optional; while it is null, taps on data rows change nothing.
     */
    private OnClickListener listener;

    public PackageManageAdapter(Context ctx, List<Package> packageList) {
        this.ctx = ctx;
        this.packageList=packageList;
        mPackageManager = ctx.getPackageManager();
        inflater = LayoutInflater.from(this.ctx);
        screenWidth = UIUtils.px2dip(ctx, UIUtils.getScreenWidth(ctx));
    }

    /**
     * Maps Package.getType() to a view type: 1 gives TYPE_AD_JRTT, 2 gives TYPE_AD_TENTCENT, and
     * any other value, such as 0 or 7, falls through to TYPE_DATA.
     */
    @Override
    public int getItemViewType(int position) {
        switch (packageList.get(position).getType()){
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
        // Stays null only for a view type outside the three constants, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                holder = new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_package, parent, false));
                break;
            // Both ad view types inflate the same item_ad layout and differ only in holder class.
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
     * Dispatches on the holder's class rather than on viewType; at most one instanceof check
     * matches, because the three holder classes are unrelated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  AdJRTTViewHolder){
            AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
            // ADHelper places an ad into the holder's FrameLayout; the cast throws
            // ClassCastException if ctx is not an AppCompatActivity.
            ADHelper.getInstance().showLeftInfoAD((AppCompatActivity)ctx,viewHolder.mLayout, 0);
        }
        if(holder instanceof  AdTencentViewHolder){
            AdTencentViewHolder viewHolder = (AdTencentViewHolder) holder;
            ADHelper.getInstance().showLeftInfoAD((AppCompatActivity)ctx,viewHolder.mLayout, 0);
        }
        if(holder instanceof NormalViewHolder) {
            final NormalViewHolder viewHolder = (NormalViewHolder) holder;
            final Package anPackage = packageList.get(position);
            // Parses the APK file without installing it; a null result, for an unreadable or
            // non-APK file, skips icon, version and name, so only size and check state are bound.
            PackageInfo packageInfo= mPackageManager.getPackageArchiveInfo(anPackage.getFile().getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // Pointing both source paths at the archive lets getApplicationIcon and
                // getApplicationLabel load resources from the file itself instead of looking for
                // an installed package.
                applicationInfo.sourceDir = anPackage.getFile().getAbsolutePath();
                applicationInfo.publicSourceDir = anPackage.getFile().getAbsolutePath();
                viewHolder.mIvIcon.setImageDrawable(mPackageManager.getApplicationIcon(applicationInfo));
                // The concatenation turns a null versionName into the text null rather than
                // passing null to setText.
                viewHolder.mTvVersion.setText(packageInfo.versionName + "");
                viewHolder.mTvName.setText(mPackageManager.getApplicationLabel(applicationInfo));
            }
            File file= anPackage.getFile();
            // The size comes from File.length(), which is 0 for a missing file, and is formatted
            // by Tool.getFormatSize.
            viewHolder.mTvSize.setText(Tool.getFormatSize(file.length()));
            viewHolder.mCheckBox.setChecked(anPackage.isCheck());
            // The row and the checkbox share the same toggle logic, so a tap on either reports the
            // same event.
            viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The requested state is the opposite of the Package's current flag, e.g.
                    // false asks for true. The adapter never writes the flag, so the listener must
                    // update the Package for the next tap to toggle back; position is the value
                    // captured at bind time.
                    boolean check=anPackage.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        // Set after the listener returns, to the value that was reported rather
                        // than one read again from the Package.
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check=anPackage.isCheck();
                    if (listener != null) {
                        listener.onClick(position, !check);
                        viewHolder.mCheckBox.setChecked(!check);
                    }
                }
            });
        }
    }

    /**
     * Looks up the item_package views once per inflated row, so rebinding avoids repeated
     * findViewById calls.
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
     * Ad holders expose only the container that ADHelper fills.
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
    // Returns the file's last-modified date as yyyy-MM-dd, or null if the file cannot be opened
    private String getFileTime(File file) {
        FileInputStream fos = null;
        String str = null;
        try {
            // The stream is opened only to test that the file can be read; if opening throws, str
            // stays null and no date is formatted.
            fos = new FileInputStream(file);
            // Formats the modification time with the default time zone; File.lastModified returns
            // 0 for a missing file, but that case fails at the open above first.
            str=new SimpleDateFormat("yyyy-MM-dd").format(new Date(file.lastModified()));
            System.out.println("文件文件创建时间"+str);


        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }
    /**
     * Counts every entry, ads and data alike.
     */
    @Override
    public int getItemCount() {
        return packageList.size();
    }
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row position and the check state the tap asks for.
     */
    public interface OnClickListener {
        public void onClick(int position, boolean check);
    }

}
