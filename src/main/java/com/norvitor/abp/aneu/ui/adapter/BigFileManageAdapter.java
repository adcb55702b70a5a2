/*
 * Shows a list of BigFile entries as checkable rows, each with the file name, a "time    size"
 * line in MB and a type icon picked from the path's extension. Tapping the row or its checkbox
 * flips the entry's own check flag, sets the checkbox to match and reports the bound position and
 * new state to the OnClickListener; with no listener set, a tap flips nothing. Because the flag
 * lives in the BigFile objects, a rebound or recycled row always redraws the stored state.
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
import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.view.RoundImageView;

import java.io.File;
import java.util.List;

public class BigFileManageAdapter extends RecyclerView.Adapter {

    /**
     * setImg compares suffixes case-sensitively against these entries by array index, so ".JPG"
     * for example matches none of them.
     */
    static String[] suffixs = {".mp3", ".ogg", ".zip", ".doc", ".docx", ".png", ".jpg", ".pdf"};
    private List<BigFile> fileList;
    private final Context ctx;
    private final LayoutInflater inflater;
    private OnClickListener listener;
    /**
     * Swaps the list reference only; the caller must notify the adapter before the rows redraw
     * from the new list.
     */
    public void setList(List<BigFile> fileList){
        this.fileList=fileList;
    }
    public BigFileManageAdapter(Context ctx, List<BigFile> fileList) {
        super();
        this.ctx = ctx;
        this.fileList = fileList;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    public int getItemViewType(int position) {

        // Returns the default type, so every row is built from the one layout in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_qq_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        // position is fixed when the row is bound and is the value later passed to the listener.
        final BigFile bigFile=fileList.get(position);
        File file=bigFile.getFile();
        normalViewHolder.checkbox.setChecked(bigFile.isCheck());
        normalViewHolder.tv_title.setText(file.getName());
        // The "MB" label is fixed text appended to the size FileUtil returns in MB.
        normalViewHolder.tv_date.setText(FileUtil.getFileTime(file) + "    " + FileUtil.getFileOrFilesSize(file.getAbsolutePath(), FileUtil.SIZETYPE_MB) + "MB");
        setImg(normalViewHolder.iv_type,file.getAbsolutePath());
        // The flag is read at tap time, so repeated taps alternate true, false, true, and the
        // checkbox is set from the same flipped value to keep the view and the entry in step.
        normalViewHolder.layout.setOnClickListener(view -> {
            boolean check=bigFile.isCheck();
            if (listener!=null){
                bigFile.setCheck(!check);
                normalViewHolder.checkbox.setChecked(!check);
                listener.onClick(position,!check);
            }
        });
        // A CheckBox toggles itself before its click handler runs; setting it to the flipped flag
        // afterwards leaves the view and the entry agreeing.
        normalViewHolder.checkbox.setOnClickListener(view -> {
            boolean check=bigFile.isCheck();
            if (listener!=null){
                bigFile.setCheck(!check);
                normalViewHolder.checkbox.setChecked(!check);
                listener.onClick(position,!check);
            }
        });
    }

    public void setImg(RoundImageView img, String url) {
        // The suffix runs from the last dot anywhere in the path, so "/sdcard/a.b/readme" gives
        // ".b/readme" and the generic icon; a path with no dot gives an empty suffix and also the
        // generic icon.
        int dot = url.lastIndexOf(".");
        String suffix = dot < 0 ? "" : url.substring(dot);
        // A recycled row may still be loading an earlier picture, which would cover the new icon.
        Glide.clear(img);
        if (suffix.equals(suffixs[0]) || suffix.equals(suffixs[1])) {
            img.setImageResource(R.drawable.icon_audio);
        } else if (suffix.equals(suffixs[2])) {
            img.setImageResource(R.drawable.icon_zip);
        } else if (suffix.equals(suffixs[3]) || suffix.equals(suffixs[4])) {
            img.setImageResource(R.drawable.icon_doc);
        } else if (suffix.equals(suffixs[5]) || suffix.equals(suffixs[6])) {
            // Only ".png" and ".jpg" files show their own picture through Glide; every other type
            // gets a fixed drawable.
            Glide.with(ctx).load(url).into(img);
        } else if (suffix.equals(suffixs[7])) {
            img.setImageResource(R.drawable.icon_pdf);
        } else {
            img.setImageResource(R.drawable.icon_else);
        }
    }

    @Override
    public int getItemCount() {
        // fileList must not be null.
        return fileList.size();
    }

    public void setListener(OnClickListener listener){
        this.listener=listener;
    }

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
