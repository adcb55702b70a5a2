/*
 * Shows a list of Video entries as thumbnail rows, each with a file size and a checkbox, all of a
 * single view type. Each bind loads the file into the image view through Glide and shows its
 * formatted size and check state. The row and the checkbox run the same toggle: it writes the new
 * state into the Video, updates the checkbox, and then tells the OnClickListener. The list is kept
 * by reference.
 */
package com.norvitor.abp.aneu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.ui.util.Tool;

import java.io.File;
import java.util.List;

public class VideoManageAdapter extends RecyclerView.Adapter {

    private final Context ctx;
    private List<Video> videoList;
    private final LayoutInflater inflater;
    private OnClickListener listener;

    public VideoManageAdapter(Context ctx, List<Video> videoList) {
        this.ctx = ctx;
        this.videoList=videoList;
        inflater = LayoutInflater.from(this.ctx);
    }

    /**
     * Defers to the base class, which returns 0 for every position, so onCreateViewHolder can
     * ignore viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_album.
        return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        final Video video = videoList.get(position);
        File file= video.getFile();
        // Glide loads the file asynchronously and sets the result on mIvIcon once it is ready.
        Glide.with(ctx).load(file).into(viewHolder.mIvIcon);
        viewHolder.mTvSize.setText(Tool.getFormatSize(file.length()));
        viewHolder.mCheckBox.setChecked(video.isCheck());
        // The toggle writes the Video first, so the listener already sees the new flag; e.g. a row
        // at false becomes true in the model, the checkbox and the callback alike. With no
        // listener set, a tap changes nothing.
        viewHolder.mLayout.setOnClickListener(v -> {
            boolean check=video.isCheck();
            if (listener != null) {
                video.setCheck(!check);
                viewHolder.mCheckBox.setChecked(!check);
                listener.onClick(position, !check);
            }
        });
        // The checkbox repeats the row's toggle, so both paths leave the model and the view in the
        // same state.
        viewHolder.mCheckBox.setOnClickListener(v -> {
            boolean check=video.isCheck();
            if (listener != null) {
                video.setCheck(!check);
                viewHolder.mCheckBox.setChecked(!check);
                listener.onClick(position, !check);
            }
        });
    }


    /**
     * Looks up the item_album views once per inflated row.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvSize;
        private CheckBox mCheckBox;
        private RelativeLayout mLayout;
        public NormalViewHolder(View itemView) {
            super(itemView);
            mIvIcon=itemView.findViewById(R.id.iv_data);
            mTvSize=itemView.findViewById(R.id.tv_size);
            mCheckBox=itemView.findViewById(R.id.checkbox);
            mLayout=itemView.findViewById(R.id.layout);
        }
    }

    /**
     * One row per Video entry.
     */
    @Override
    public int getItemCount() {
        return videoList.size();
    }
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped position and the check state already stored in that Video.
     */
    public interface OnClickListener {
        void onClick(int position, boolean check);
    }

}
