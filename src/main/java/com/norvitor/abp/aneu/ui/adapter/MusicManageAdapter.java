/*
 * Shows local music as checkable rows with album artwork, the name, and the author plus formatted
 * duration. A tap on a row or its checkbox flips the tapped item's flag and passes the Music item
 * itself, not its index, to the OnClickListener. The list can be swapped or read back through
 * setList and getList.
 */
package com.norvitor.abp.aneu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.Music;
import com.norvitor.abp.aneu.ui.util.LocalMusicUtils;
import com.norvitor.abp.aneu.ui.view.RoundImageView;

import java.util.List;

/**
 * Each Music item carries its own check flag. The checkbox is always redrawn from that flag, and
 * select-all sets the flag of every item once.
 */
public class MusicManageAdapter extends RecyclerView.Adapter<MusicManageAdapter.ViewHolder> {
    private List<Music> list;
    private Context context;
    /**
     * Holds the last value given to setChecked; rows draw from each item's own flag instead.
     */
    private boolean Checked;
    private OnClickListener listener;
    public MusicManageAdapter(Context context,List<Music> list){
        this.context=context;
        this.list=list;

    }
    /**
     * Sets every item's flag. The caller must refresh the adapter to redraw visible rows.
     */
    public void setChecked(boolean checked){
        Checked=checked;
        for (Music music : list) {
            music.setCheck(Checked);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_musics, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Artwork is fetched again on every bind, by song id and album id.
        holder.iv.setImageBitmap(LocalMusicUtils.getArtwork(context, list.get(position).getId(), list.get(position).getAlbumId(), true, true));
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_date.setText(list.get(position).getAuthor()+"   "+LocalMusicUtils.formatTime(list.get(position).getDuration()));
        if(list.get(position).isCheck()){
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }
        // The flag is updated before the listener runs, so the listener sees the new state on the
        // item too; the checkbox is set last. With no listener set, taps change nothing.
        holder.ll_music.setOnClickListener(view -> {
            boolean isChecked=list.get(position).isCheck();
            if (listener!=null){
                list.get(position).setCheck(!isChecked);
                listener.onClick(list.get(position),!isChecked);
                holder.checkbox.setChecked(!isChecked);
            }
        });
        // The checkbox toggles itself on click; setting it to the flipped flag afterwards keeps
        // the view and the item aligned.
        holder.checkbox.setOnClickListener(view -> {
            boolean isChecked=list.get(position).isCheck();
            if (listener!=null){
                list.get(position).setCheck(!isChecked);
                listener.onClick(list.get(position),!isChecked);
                holder.checkbox.setChecked(!isChecked);
            }
        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the reference only: setChecked works on the new list at once, but rows redraw only
     * after the caller notifies the adapter.
     */
    public void setList(List<Music> list){
        this.list=list;
    }
    public List<Music> getList(){return list;}

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are looked up once per inflated row and reused by each later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_date;
        private CheckBox checkbox;
        private LinearLayout ll_music;
        private RoundImageView iv;

        public ViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_date = v.findViewById(R.id.tv_date);
            checkbox = v.findViewById(R.id.checkbox);
            ll_music = v.findViewById(R.id.ll_music);
            iv=v.findViewById(R.id.iv);
        }
    }

    public interface OnClickListener{
        void onClick(Music music,boolean isChecked);
    }
}
