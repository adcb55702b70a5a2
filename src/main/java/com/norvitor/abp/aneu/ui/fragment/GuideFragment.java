/*
 * Shows one page of a three-page intro and gives its background a tap action, both chosen by the
 * type argument. initData reads the argument and sets the drawable and click listener on guideBg.
 * ButterKnife binds guideBg in onCreateView and clears it in onDestroyView, so the listener must
 * be set while the view is bound.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseFragment;
import com.norvitor.abp.aneu.eventType.GuideEvent;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of the guide. The "type" argument 0, 1 or 2 picks the background. A tap on page 0 or 1
 * posts a GuideEvent, which advances the pager; only page 2 leaves the guide.
 */
public class GuideFragment extends BaseFragment {
    /**
     * Filled by the binder. It is null after onDestroyView.
     */
    @BindView(R.id.guide_bg)
    RelativeLayout guideBg;
    Unbinder unbinder;

    @Override
    protected int getContentId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A fragment created without arguments throws NullPointerException here. A Bundle without
        // a type key gives 0, which is the first page. A value other than 0, 1 or 2 matches no
        // case, and the page keeps its default background with no tap action.
        int type = getArguments().getInt("type");
        switch (type) {
            case 1:
                guideBg.setBackgroundResource(R.drawable.guide_two);
                // Posts a new GuideEvent on the default EventBus. This fragment does not subscribe
                // to it.
                guideBg.setOnClickListener(v -> EventBus.getDefault().post(new GuideEvent()));
                break;
            case 2:
                guideBg.setBackgroundResource(R.drawable.guide_three);
                guideBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Last page: opens MainActivity, finishes the host activity and then
                        // stores IS_GUIDE as true. finish only schedules the close, so the write
                        // after it still runs.
                        startActivity(new Intent(getContext(), MainActivity.class));
                        getActivity().finish();
                        SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
                    }
                });
                break;
            case 0:
                guideBg.setBackgroundResource(R.drawable.guide_one);
                guideBg.setOnClickListener(v -> EventBus.getDefault().post(new GuideEvent()));
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls guideBg. A second unbind on the same handle throws.
        unbinder.unbind();
    }
}
