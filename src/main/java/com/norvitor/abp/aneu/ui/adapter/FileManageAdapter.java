/*
 * Lists the Video entries of one group as checkable rows showing the file name, a "time    size"
 * line in KB and a type icon picked from the path's extension. Tapping the row or its checkbox
 * flips the entry's own check flag, mirrors it in the checkbox and hands the bound position and
 * new state to the OnClickListener, which MyBaseExpandableListAdapter forwards together with the
 * group index. The flag lives in each Video, so a rebound row redraws from it.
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

import com.bumptech.glide.Glide;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.view.RoundImageView;

import java.io.File;
import java.util.List;

public class FileManageAdapter extends RecyclerView.Adapter {

    /**
     * setImg compares against these entries case-sensitively and by array index.
     */
    static String[] suffixs = {".mp3", ".ogg", ".zip", ".doc", ".docx", ".png", ".jpg", ".pdf"};
    private List<Video> videoList;
    private final Context ctx;
    private final LayoutInflater inflater;

    private OnClickListener listener;

    /**
     * The list is used as passed; there is no setter, so showing a different list takes a new
     * adapter.
     */
    public FileManageAdapter(Context ctx, List<Video> videoList) {
        super();
        this.ctx = ctx;
        this.videoList = videoList;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getItemViewType(int position) {

        // Default type only, so onCreateViewHolder always inflates item_qq_file.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_qq_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        final Video video=videoList.get(position);
        File file=video.getFile();
        normalViewHolder.checkbox.setChecked(video.isCheck());
        normalViewHolder.tv_title.setText(file.getName());
        // "KB" is appended as fixed text to the size FileUtil returns in KB.
        normalViewHolder.tv_date.setText(FileUtil.getFileTime(file) + "    " + FileUtil.getFileOrFilesSize(file.getAbsolutePath(), FileUtil.SIZETYPE_KB) + "KB");
        setImg(normalViewHolder.iv_type,file.getAbsolutePath());
        // With no listener set, a row tap changes nothing; the flag is read at tap time, so
        // successive taps alternate.
        normalViewHolder.layout.setOnClickListener(view -> {
            boolean check=video.isCheck();
            if (listener!=null){
                video.setCheck(!check);
                normalViewHolder.checkbox.setChecked(!check);
                listener.onClick(position,!check);
            }
        });
        // The CheckBox toggles itself before this handler runs; it is then set to the flipped flag
        // so the view and the entry agree.
        normalViewHolder.checkbox.setOnClickListener(view -> {
            boolean check=video.isCheck();
            if (listener!=null){
                video.setCheck(!check);
                normalViewHolder.checkbox.setChecked(!check);
                listener.onClick(position,!check);
            }
        });
    }

    public void setImg(RoundImageView img, String url) {
        // The suffix starts at the last dot anywhere in the absolute path: "/x/y.mp3" gives ".mp3"
        // and the audio icon, while "/x/y" has no dot and gets the generic icon.
        int dot = url.lastIndexOf(".");
        String suffix = dot < 0 ? "" : url.substring(dot);
        if (suffix.equals(suffixs[0]) || suffix.equals(suffixs[1])) {
            img.setImageResource(R.drawable.icon_audio);
        } else if (suffix.equals(suffixs[2])) {
            img.setImageResource(R.drawable.icon_zip);
        } else if (suffix.equals(suffixs[3]) || suffix.equals(suffixs[4])) {
            img.setImageResource(R.drawable.icon_doc);
        } else if (suffix.equals(suffixs[5]) || suffix.equals(suffixs[6])) {
            // ".png" and ".jpg" show the file itself through Glide instead of a fixed icon.
            Glide.with(ctx).load(url).into(img);
        } else if (suffix.equals(suffixs[7])) {
            img.setImageResource(R.drawable.icon_pdf);
        } else {
            img.setImageResource(R.drawable.icon_else);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setListener(OnClickListener listener){
        this.listener=listener;
    }

    /**
     * Holds the row's views, found once when the row is inflated so that each bind does no
     * lookups.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_type;
        private TextView tv_title;
        private CheckBox checkbox;
        private TextView tv_date;
        private LinearLayout layout;
        public NormalViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_title = itemView.findViewById(R.id.tv_title);
            checkbox = itemView.findViewById(R.id.checkbox);
            tv_date = itemView.findViewById(R.id.tv_date);
            layout=itemView.findViewById(R.id.layout);
        }
    }
    public interface OnClickListener{
        void onClick(int position,boolean ischeck);
    }
}
