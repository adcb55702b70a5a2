/*
 * Base activity that runs a fixed startup sequence and releases its view binding on destroy. The
 * sequence is the pre-create hook, status bar setup, layout inflation, view binding, then the
 * overridable init steps in order. Subclasses supply only the layout id and override the hooks
 * they need.
 */
package com.norvitor.abp.aneu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onShaxiang runs before super.onCreate, so overrides of it take effect before the
        // framework sets up the activity.
        onShaxiang();
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(getContentId());
        // Binding must follow setContentView so the annotated views exist in the inflated layout;
        // every hook after it can then use bound views.
        mUnbinder = ButterKnife.bind(this);
        initTangram();
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    /*始终以 nonRoot = true 移到后台*/
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored, so the task moves back even when this activity is not the root.
        return super.moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null if onCreate did not reach the bind step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 获取主布局ID
     */
    protected abstract int getContentId();

    /**
     * 初始化 Tangram
     */
    protected void initTangram() {

    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 初始化View
     */
    protected void initWidget() {

    }

    /**
     * 初始化事件
     */
    protected void initClick() {

    }

    /**
     * 处理逻辑数据
     */
    protected void processLogic() {

    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {

    }

    protected void onShaxiang () {

    };


    /**
     * Launches the given activity class with an explicit Intent from this activity.
     */
    protected void startActivity(Class<? extends AppCompatActivity> clazz) {
        startActivity(new Intent(this, clazz));
    }
}
