/*
 * Shows a phone-cleaning list that a Tangram engine builds from one array of the bundled
 * data.json, and turns cell taps into screen launches. initData runs initTangram. It registers
 * four cell views, binds the engine to the RecyclerView that ButterKnife set in onCreateView, adds
 * scroll and click support, and loads the data. Each tap first goes through a storage-permission
 * request, and the cell id is matched to an activity only once permission is granted.
 * onDestroyView destroys the engine before it unbinds the views.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.util.PermissionUtil;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseFragment;
import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.norvitor.abp.aneu.support.CellClickSupport;
import com.norvitor.abp.aneu.ui.activity.BigFileActivity;
import com.norvitor.abp.aneu.ui.activity.QQActivity;
import com.norvitor.abp.aneu.ui.activity.SoftwareActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.ExitDialog;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.norvitor.abp.aneu.ui.view.ADView;
import com.norvitor.abp.aneu.ui.view.phoneclear.ClearBottomView;
import com.norvitor.abp.aneu.ui.view.phoneclear.ClearTopView;
import com.norvitor.abp.aneu.ui.view.phoneclear.PhoneClearItemView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Phone-clean tab. Renders the "PhoneClean" array from assets data.json with Tangram and routes
 * each cell tap by its id.
 */
public class ClearFragment extends BaseFragment implements RxOnClickListener {
    /**
     * ButterKnife sets this field from the inflated view. unbind sets it back to null in
     * onDestroyView. The engine renders into it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Handle returned by ButterKnife.bind. A second unbind on the same handle throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * Reused by every launch that adds an extra, so it only holds the most recent Intent built.
     */
    Intent intent;
    /**
     * Built in initTangram and destroyed in onDestroyView. The scroll listener also calls into it.
     */
    private TangramEngine mEngine;
    /**
     * The PhoneClean array given to the engine. It stays null if the asset is missing or parsing
     * fails.
     */
    JSONArray data;

    @Override
    protected int getContentId() {
        // The layout must contain recycler_view, because the binder throws if that view is not
        // found.
        return R.layout.fragment_clear;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // All list setup happens here, after the base class has run its own initData.
        initTangram();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRecyclerView before the view is returned. initTangram reads that field, so it
        // depends on this bind having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling the cells unbinds them, so they leave the buses; onViewCreated builds it all
        // again.
        mEngine.destroy();
        // Clears mRecyclerView after the engine is torn down.
        unbinder.unbind();
    }

    private void initTangram() {
        // Each cell view is registered under its simple class name. The type of a JSON item must
        // equal one of these names to get a view.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());

        //注册卡片
        builder.registerCell(ClearTopView.class.getSimpleName(), ClearTopView.class);
        builder.registerCell(ADView.class.getSimpleName(), ADView.class);
        builder.registerCell(PhoneClearItemView.class.getSimpleName(), PhoneClearItemView.class);
        builder.registerCell(ClearBottomView.class.getSimpleName(), ClearBottomView.class);
        // create engine
        mEngine = builder.build();
        // bind engine with recyclerView
        mEngine.bindView(mRecyclerView);
        // bind support for cell click events
        mEngine.addSimpleClickSupport(new CellClickSupport(this));

        // bind onScroll event
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Forwards every scroll of the list to the engine.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mEngine.onScrolled();
            }
        });

        // Reads the whole asset. If the result is null, loading is skipped and the engine gets no
        // data.
        byte[] jsonBytes = Utils.getAssetsFile(getContext(), "data.json");
        if (jsonBytes != null) {
            // Decoded with the platform default charset.
            String jsonString = new String(jsonBytes);
            try {
                JSONArray newData = new JSONArray(jsonString);
                // Constant.ClearJSONIndex picks the top-level object that holds PhoneClean. An
                // index that is out of range, or a missing key, throws JSONException, and setData
                // is then skipped.
                data = newData.getJSONObject(Constant.ClearJSONIndex).getJSONArray("PhoneClean");
                // load initial data
                mEngine.setData(data);
            } catch (JSONException e) {
                // A parse failure is only printed, and the list stays without data.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached through CellClickSupport for each tapped cell. Every tap first requests write access
     * to external storage. The id checks run only in AgreePermissions, and an id that matches no
     * branch does nothing.
     */
    @Override
    public void onClick(View view, final BaseCell cell, int position) {
        PermissionUtil.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtil.IPermissionsResult() {
            @Override
            public void AgreePermissions() {
                // equals is called on id, so each cell here needs one. Ids that match no branch
                // do nothing.
                if (cell.id.equals("pc_qq")) {
                    // Confirm dialog, then a reward video. QQActivity opens only in onVideoClose,
                    // with type true for pc_qq and false for pc_vx.
                    new ExitDialog(getContext(), "是否立即清理", new ExitDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    intent = new Intent(getContext(), QQActivity.class);
                                    intent.putExtra("type", true);
                                    startActivity(intent);
                                }
                            });
                        }
                    }).show();
                } else if (cell.id.equals("pc_vx")) {
                    new ExitDialog(getContext(), "是否立即清理", new ExitDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    intent = new Intent(getContext(), QQActivity.class);
                                    intent.putExtra("type", false);
                                    startActivity(intent);

                                }
                            });
                        }
                    }).show();
                } else if (cell.id.equals("pc_video")) {
                    // VideoActivity is shared: pc_video passes type 0 and pc_img passes type 1.
                    intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (cell.id.equals("pc_img")) {
                    intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (cell.id.equals("pc_app")) {
                    // SoftwareActivity is started without extras.
                    startActivity(new Intent(getContext(), SoftwareActivity.class));
                } else if (cell.id.equals("pc_big_file")) {
                    // BigFileActivity always receives type 0 from this tab.
                    intent = new Intent(getContext(), BigFileActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }

            }

            // When permission is refused, the tap has no effect.
            @Override
            public void DisAgreePermissions() {

            }
        });


    }
}
