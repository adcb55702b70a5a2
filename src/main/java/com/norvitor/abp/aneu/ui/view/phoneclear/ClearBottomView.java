/*
 * Shows a progress bar until Constant.ISFINISH is true, then lists up to six files from
 * Constant.bigFiles, each with an icon, a name, a size in MB, a path and a checkbox. The static
 * mHandler advances the bar one step per 300 ms up to 99 and holds it there until the flag is set.
 * It then copies Constant.bigFiles into files, fills the rows through initBigFile and swaps the
 * loading layout for the list. Checking rows collects files in deleteList and shows ClearDialog;
 * confirming it runs deleteFile, which removes them from disk and from files and redraws the rows.
 * Views, lists and context are static, so each new instance repoints them, and the handler always
 * drives the most recently built view.
 */
package com.norvitor.abp.aneu.ui.view.phoneclear;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.ClearDialog;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.view.RoundImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 大文件
 * */
public class ClearBottomView extends LinearLayout implements ITangramViewLifeCycle {
    private LinearLayout layout;
    /**
     * The row views are static so that the static mHandler and initBigFile can reach them; each
     * instance's initView overwrites them with its own views.
     */
    private static LinearLayout ll_item_1;
    private static LinearLayout ll_item_2;
    private static LinearLayout ll_item_3;
    private static LinearLayout ll_item_4;
    private static LinearLayout ll_item_5;
    private static LinearLayout ll_item_6;
    private static RoundImageView item_iv_1;
    private static RoundImageView item_iv_2;
    private static RoundImageView item_iv_3;
    private static RoundImageView item_iv_4;
    private static RoundImageView item_iv_5;
    private static RoundImageView item_iv_6;
    private static TextView item_url_1;
    private static TextView item_url_2;
    private static TextView item_url_3;
    private static TextView item_url_4;
    private static TextView item_url_5;
    private static TextView item_url_6;
    private static TextView item_size_1;
    private static TextView item_size_2;
    private static TextView item_size_3;
    private static TextView item_size_4;
    private static TextView item_size_5;
    private static TextView item_size_6;
    private static TextView item_title_1;
    private static TextView item_title_2;
    private static TextView item_title_3;
    private static TextView item_title_4;
    private static TextView item_title_5;
    private static TextView item_title_6;
    private static CheckBox item_choose_1;
    private static CheckBox item_choose_2;
    private static CheckBox item_choose_3;
    private static CheckBox item_choose_4;
    private static CheckBox item_choose_5;
    private static CheckBox item_choose_6;

    /**
     * Held per instance, unlike the row views: created in initView, shown while deleteList is
     * non-empty and dismissed by ShowDialog or deleteFile.
     */
    private Dialog clearDialog;

    /**
     * Copy of Constant.bigFiles taken when loading finishes; row k shows files.get(lenth - k), so
     * the last element is in the top row.
     */
    private static List<BigFile> files;
    /**
     * files.size() as of the last initBigFile; the checkbox handlers index with it, so it has to
     * match the rows on screen.
     */
    private static int lenth;
    /**
     * Context of the most recently constructed view; setImg passes it to Glide.
     */
    private static Context context;
    private static LinearLayout ll_pro;
    private static ProgressBar progressBar;
    private static RelativeLayout rl_files;

    /**
     * Null until loading finishes; deleteFile replaces it with a new empty list after each
     * deletion.
     */
    private static List<BigFile> deleteList;//准备删除的列表

    /**
     * Each message's obj must be an Integer, and each message queues the next one 300 ms later, so
     * a single chain runs until loading finishes. Starting from 0, the bar reaches 99 after 99
     * messages, about 29.7 s, and then 99 is posted again every 300 ms until Constant.ISFINISH is
     * true.
     */
    public static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast unboxes obj, so a message without an Integer obj throws here.
            int value = (int) msg.obj;
            if (value < 99) {
                Message message = mHandler.obtainMessage();
                // Pre-increment, so the queued message and the bar both get value + 1.
                message.obj = ++value;
                mHandler.sendMessageDelayed(message, 300);
                progressBar.setProgress(value);
            } else {
                // At 99 the bar stops advancing and the handler polls the flag instead.
                if (!Constant.ISFINISH){
                    Message message=mHandler.obtainMessage();
                    message.obj=99;
                    mHandler.sendMessageDelayed(message, 300);
                    progressBar.setProgress(99);
                }else{
                    // The copy is a resizable list; the fixed-size list from Arrays.asList would
                    // throw on the removals in deleteFile.
                    files=new ArrayList<>(Arrays.asList(Constant.bigFiles));
                    // Earlier selections are dropped because the rows are about to be refilled.
                    deleteList=new ArrayList<>();
                    initBigFile();
                    // The loading layout is hidden only after the rows are filled.
                    ll_pro.setVisibility(GONE);
                    rl_files.setVisibility(VISIBLE);
                }
            }
        }
    };

    /**
     * Fills the rows from the end of files: with [a, b, c], row 1 shows c, row 2 shows b, row 3
     * shows a, and rows 4 to 6 are hidden.
     */
    private static void initBigFile(){
        // lenth is reassigned inside the visibility check, and the checkbox handlers rely on it
        // afterwards.
        ll_item_1.setVisibility((lenth = files.size()) > 0 ? VISIBLE : GONE);
        if (lenth > 0) {
            setImg(item_iv_1, files.get(lenth - 1).getFile().getAbsolutePath());
            item_title_1.setText(files.get(lenth - 1).getFile().getName());
            // FileUtil formats the size in its MB unit, and the MB suffix is appended here.
            item_size_1.setText(FileUtil.FormetFileSize(files.get(lenth - 1).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_1.setText(files.get(lenth - 1).getFile().getPath());
        }
        // Each further row needs one more file, so at most six rows are shown; a row that the
        // list does not fill is hidden.
        ll_item_2.setVisibility(lenth > 1 ? VISIBLE : GONE);
        if (lenth > 1) {
            setImg(item_iv_2, files.get(lenth - 2).getFile().getAbsolutePath());
            item_title_2.setText(files.get(lenth - 2).getFile().getName());
            item_size_2.setText(FileUtil.FormetFileSize(files.get(lenth - 2).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_2.setText(files.get(lenth - 2).getFile().getPath());
        }
        ll_item_3.setVisibility(lenth > 2 ? VISIBLE : GONE);
        if (lenth > 2) {
            setImg(item_iv_3, files.get(lenth - 3).getFile().getAbsolutePath());
            item_title_3.setText(files.get(lenth - 3).getFile().getName());
            item_size_3.setText(FileUtil.FormetFileSize(files.get(lenth - 3).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_3.setText(files.get(lenth - 3).getFile().getPath());
        }
        ll_item_4.setVisibility(lenth > 3 ? VISIBLE : GONE);
        if (lenth > 3) {
            setImg(item_iv_4, files.get(lenth - 4).getFile().getAbsolutePath());
            item_title_4.setText(files.get(lenth - 4).getFile().getName());
            item_size_4.setText(FileUtil.FormetFileSize(files.get(lenth - 4).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_4.setText(files.get(lenth - 4).getFile().getPath());
        }
        ll_item_5.setVisibility(lenth > 4 ? VISIBLE : GONE);
        if (lenth > 4) {
            setImg(item_iv_5, files.get(lenth - 5).getFile().getAbsolutePath());
            item_title_5.setText(files.get(lenth - 5).getFile().getName());
            item_size_5.setText(FileUtil.FormetFileSize(files.get(lenth - 5).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_5.setText(files.get(lenth - 5).getFile().getPath());
        }
        ll_item_6.setVisibility(lenth > 5 ? VISIBLE : GONE);
        if (lenth > 5) {
            setImg(item_iv_6, files.get(lenth - 6).getFile().getAbsolutePath());
            item_title_6.setText(files.get(lenth - 6).getFile().getName());
            item_size_6.setText(FileUtil.FormetFileSize(files.get(lenth - 6).getSize(), FileUtil.SIZETYPE_MB) + "MB");
            item_url_6.setText(files.get(lenth - 6).getFile().getPath());
        }
    }

    public ClearBottomView(Context context) {
        super(context);
        init();
    }

    public ClearBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
         // Saved in the static field before any code that may call setImg.
         context = getContext();
        initView();
        initCheckbox();
        // Resets the shared bar to 0 out of 100; the handler never sets more than 99.
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    /**设置图片*/
    static String[] suffixs={".mp3",".ogg",".zip",".doc",".docx",".png",".jpg",".pdf"};
    /**
     * The icon is chosen from the text after the last '.'. A path with no '.' has no suffix and
     * gets icon_else. Matching is case-sensitive, so ".JPG" gets icon_else. Only .png and .jpg load the
     * file itself, through Glide.
     */
    public static void setImg(RoundImageView imageView, String filPath){
       int dot=filPath.lastIndexOf(".");
       String suffix=dot<0?"":filPath.substring(dot);
      // Indexes into suffixs: 0 and 1 get the audio icon, 2 zip, 3 and 4 doc, 5 and 6 the image
      // itself, 7 pdf. Reordering the array changes which icon each suffix gets.
      if (suffix.equals(suffixs[0])||suffix.equals(suffixs[1])){//音频
          imageView.setImageResource(R.drawable.icon_audio);
      }else if (suffix.equals(suffixs[2])){//压缩包
          imageView.setImageResource(R.drawable.icon_zip);
      }else if(suffix.equals(suffixs[3])||suffix.equals(suffixs[4])){
          imageView.setImageResource(R.drawable.icon_doc);
      }else if (suffix.equals(suffixs[5])||suffix.equals(suffixs[6])){
          // Glide is bound to the static context, which is the one saved by the most recently
          // constructed view.
          Glide.with(context).load(filPath).into(imageView);
      }else if (suffix.equals(suffixs[7])){
          imageView.setImageResource(R.drawable.icon_pdf);
      }else{
          imageView.setImageResource(R.drawable.icon_else);
      }
    }

    //选中
    private void initCheckbox() {
        // Box k maps to files.get(lenth - k), the same element initBigFile shows in row k.
        // Checking adds that file to deleteList, unchecking removes the first equal element, and
        // ShowDialog follows. files and deleteList exist only after mHandler's finish branch has
        // run.
        item_choose_1.setOnClickListener(v -> {
            if (item_choose_1.isChecked()) {//选中
                deleteList.add(files.get(lenth - 1));
            } else {
                deleteList.remove(files.get(lenth - 1));
            }
            ShowDialog();
        });
        item_choose_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_choose_2.isChecked()) {//选中
                    deleteList.add(files.get(lenth - 2));
                } else {
                    deleteList.remove(files.get(lenth - 2));
                }
                ShowDialog();
            }
        });
        item_choose_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_choose_3.isChecked()) {//选中
                    deleteList.add(files.get(lenth - 3));
                } else {
                    deleteList.remove(files.get(lenth - 3));
                }
                ShowDialog();
            }
        });
        item_choose_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_choose_4.isChecked()) {//选中
                    deleteList.add(files.get(lenth - 4));
                } else {
                    deleteList.remove(files.get(lenth - 4));
                }
                ShowDialog();
            }
        });
        item_choose_5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_choose_5.isChecked()) {//选中
                    deleteList.add(files.get(lenth - 5));
                } else {
                    deleteList.remove(files.get(lenth - 5));
                }
                ShowDialog();
            }
        });
        item_choose_6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_choose_6.isChecked()) {//选中
                    deleteList.add(files.get(lenth - 6));
                } else {
                    deleteList.remove(files.get(lenth - 6));
                }
                ShowDialog();
            }
        });
    }
    //显示Dialog
    private void ShowDialog(){
        // The dialog stays up while anything is selected; unchecking the last box closes it.
        if (deleteList.size() > 0) {
            clearDialog.show();
        } else {
            clearDialog.dismiss();
        }
    }
    private void initView() {
        inflate(getContext(), R.layout.layout_clear_bottom, this);
        layout = findViewById(R.id.layout);
        //initdata
        ll_pro = findViewById(R.id.ll_pro);//呆加载的布局
        progressBar = findViewById(R.id.progressBar);//呆加载的布局进度
        rl_files = findViewById(R.id.rl_files);//正常展示的布局
        ll_item_1 = findViewById(R.id.ll_file_1);//item1
        ll_item_2 = findViewById(R.id.ll_file_2);//item2
        ll_item_3 = findViewById(R.id.ll_file_3);//item3
        ll_item_4 = findViewById(R.id.ll_file_4);//item4
        ll_item_5 = findViewById(R.id.ll_file_5);//item5
        ll_item_6 = findViewById(R.id.ll_file_6);//item6

        item_iv_1 = findViewById(R.id.item_iv_1);//图片
        item_iv_2 = findViewById(R.id.item_iv_2);//图片
        item_iv_3 = findViewById(R.id.item_iv_3);//图片
        item_iv_4 = findViewById(R.id.item_iv_4);//图片
        item_iv_5 = findViewById(R.id.item_iv_5);//图片
        item_iv_6 = findViewById(R.id.item_iv_6);//图片

        item_url_1 = findViewById(R.id.item_url_1);//路径
        item_url_2 = findViewById(R.id.item_url_2);//路径
        item_url_3 = findViewById(R.id.item_url_3);//路径
        item_url_4 = findViewById(R.id.item_url_4);//路径
        item_url_5 = findViewById(R.id.item_url_5);//路径
        item_url_6 = findViewById(R.id.item_url_6);//路径

        item_title_1 = findViewById(R.id.item_title_1);//标题
        item_title_2 = findViewById(R.id.item_title_2);//标题
        item_title_3 = findViewById(R.id.item_title_3);//标题
        item_title_4 = findViewById(R.id.item_title_4);//标题
        item_title_5 = findViewById(R.id.item_title_5);//标题
        item_title_6 = findViewById(R.id.item_title_6);//标题

        item_choose_1 = findViewById(R.id.checkbox_1);//选中
        item_choose_2 = findViewById(R.id.checkbox_2);//选中
        item_choose_3 = findViewById(R.id.checkbox_3);//选中
        item_choose_4 = findViewById(R.id.checkbox_4);//选中
        item_choose_5 = findViewById(R.id.checkbox_5);//选中
        item_choose_6 = findViewById(R.id.checkbox_6);//选中

        item_size_1 = findViewById(R.id.item_size_1);//大小
        item_size_2 = findViewById(R.id.item_size_2);//大小
        item_size_3 = findViewById(R.id.item_size_3);//大小
        item_size_4 = findViewById(R.id.item_size_4);//大小
        item_size_5 = findViewById(R.id.item_size_5);//大小
        item_size_6 = findViewById(R.id.item_size_6);//大小

        // The dialog's callback is the only caller of deleteFile.
        clearDialog = new ClearDialog(getContext(), new ClearDialog.OnClickListener() {
            @Override
            public void onClick() {
                deleteFile();
            }
        });

    }
    //删除文件
    private void deleteFile(){
        // Index i walks deleteList, which the loop does not change; removals happen only in files
        // and on disk.
        for (int i = 0; i <deleteList.size(); i++) {
            File file=deleteList.get(i).getFile();
            files.remove(deleteList.get(i));
            file.delete();
        }
        Log.e("kd","---------------");
        // A new list, so the next selection starts empty.
        deleteList=new ArrayList<>();
        clearDialog.dismiss();
        Log.e("kd"," clearDialog.dismiss()---------------");
        Toast.makeText(getContext(),"清理成功",Toast.LENGTH_SHORT).show();
        // setChecked does not fire the click listeners, so clearing the boxes leaves the new
        // deleteList empty.
        item_choose_1.setChecked(false);
        item_choose_2.setChecked(false);
        item_choose_3.setChecked(false);
        item_choose_4.setChecked(false);
        item_choose_5.setChecked(false);
        item_choose_6.setChecked(false);
        Log.e("kd","setChecked---------------");
        // Redraws from the shortened files: with [a, b, c, d] and rows 1 and 3 (d and b) deleted,
        // files becomes [a, c], row 1 shows c, row 2 shows a, and rows 3 to 6 are hidden.
        initBigFile();
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Taps on the whole view go to the cell, and exposure is reported only when the cell's
        // service manager provides ExposureSupport.
        this.setOnClickListener(cell);

        if (cell.serviceManager != null) {
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, cell, cell.type);
            }
        }
    }

    /**
     * Empty: the rows come from Constant.bigFiles through mHandler, not from cell params.
     */
    @Override
    public void postBindView(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    /**
     * Returns the id of the drawable called name in this package, or 0 when none matches or the
     * lookup throws.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
