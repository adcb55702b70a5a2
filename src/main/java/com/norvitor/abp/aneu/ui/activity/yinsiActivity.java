/*
 * Shows one of two text documents bundled in assets. A "flg" extra of 1 shows ysxy.txt in mTvYinsi
 * and hides mTvYonghu; any other value shows yhxy.txt in mTvYonghu and hides mTvYinsi. The toolbar
 * title comes from the "title" extra, and its back icon finishes the activity. getString reads an
 * asset stream into a string.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvitor.abp.aneu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class yinsiActivity extends AppCompatActivity {
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;

    ImageView toolBarOnBack;
    TextView toolBarTitle;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        // Must run before initView, which uses the @BindView fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolBarOnBack = findViewById(R.id.tool_back);
        toolBarTitle = findViewById(R.id.tool_title);
        mTitle = getIntent().getStringExtra("title");
        toolBarOnBack.setImageResource(R.drawable.icon_back);
        toolBarTitle.setText(mTitle);
        toolBarOnBack.setOnClickListener(view -> finish());
        // A missing extra defaults to 0 and so shows the second document.
        if (getIntent().getIntExtra("flg",0) == 1) {
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
            try {
                String ysxy = getString(getAssets().open("ysxy.txt"));
                mTvYinsi.setText(ysxy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            try {
                String ysxy = getString(getAssets().open("yhxy.txt"));
                mTvYonghu.setText(ysxy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads UTF-8 text line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n"
     * and an empty stream gives "". After a read error it returns what was read so far.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            // Closing the reader also closes the asset stream, but only when reading succeeds.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
