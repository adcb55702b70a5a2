/*
 * Builds the home list with a Tangram engine from one array of the bundled data.json and sends
 * each cell tap to a screen. initData runs initTangram, which registers six cell views, binds the
 * engine to the RecyclerView, adds scroll and click support, loads the data and then calls
 * FileUtil.scanFile with MainCleanView's handler. onClick launches a few ids at once; all other
 * ids go through a storage-permission request. In those branches, shared Constant fields
 * (UninstallSize, Count, OPT, SPEED) can stop a launch with a toast. Permission results reach
 * PermissionUtil through onRequestPermissionsResult.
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
import android.widget.Toast;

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
import com.norvitor.abp.aneu.ui.activity.CesuActivity;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.OptimizeActivity;
import com.norvitor.abp.aneu.ui.activity.QQActivity;
import com.norvitor.abp.aneu.ui.activity.RubbishScanActivity;
import com.norvitor.abp.aneu.ui.activity.SettingActivity;
import com.norvitor.abp.aneu.ui.activity.SoftwareActivity;
import com.norvitor.abp.aneu.ui.activity.SpeedActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.activity.VrepairActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.ExitDialog;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.norvitor.abp.aneu.ui.view.ADView;
import com.norvitor.abp.aneu.ui.view.mImageView;
import com.norvitor.abp.aneu.ui.view.mTextView;
import com.norvitor.abp.aneu.ui.view.shouye.ItemCellView;
import com.norvitor.abp.aneu.ui.view.shouye.MainCleanView;
import com.norvitor.abp.aneu.ui.view.shouye.PhoneGradeView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home tab. Renders the "Main" array from assets data.json with Tangram. Taps are routed by id,
 * and most targets need storage permission first.
 */
public class ShouYeFragment extends BaseFragment implements RxOnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Overwritten by each launch that adds an extra or builds its Intent first. The video
     * callbacks assign it only when the video closes.
     */
    Intent intent;
    /**
     * Built in initTangram and destroyed in onDestroyView. The scroll listener also uses it.
     */
    private TangramEngine mEngine;
    /**
     * The Main array given to the engine. It stays null when the asset is missing or fails to
     * parse.
     */
    JSONArray data;

    @Override
    protected int getContentId() {
        return R.layout.fragment_shouye;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTangram();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initTangram reads mRecyclerView, so it depends on this bind having set the field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling the cells unbinds them, so they leave the buses; onViewCreated builds it all
        // again.
        mEngine.destroy();
        // Nulls mRecyclerView after the engine is destroyed. A second unbind throws.
        unbinder.unbind();
    }

    private void initTangram() {
        // Each of the six views is registered under its simple class name, and a JSON item's type
        // must equal one of them to be rendered.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());

        //注册卡片
        builder.registerCell(mTextView.class.getSimpleName(), mTextView.class);
        builder.registerCell(mImageView.class.getSimpleName(), mImageView.class);
        builder.registerCell(ADView.class.getSimpleName(), ADView.class);
        builder.registerCell(PhoneGradeView.class.getSimpleName(), PhoneGradeView.class);

        builder.registerCell(MainCleanView.class.getSimpleName(), MainCleanView.class);
        builder.registerCell(ItemCellView.class.getSimpleName(), ItemCellView.class);

        // create engine
        mEngine = builder.build();
        // bind engine with recyclerView
        mEngine.bindView(mRecyclerView);
        // bind support for cell click events
        mEngine.addSimpleClickSupport(new CellClickSupport(this));

        // bind onScroll event
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Forwards every scroll to the engine.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mEngine.onScrolled();
            }
        });

        // If the asset cannot be read, setData is skipped and the list stays empty.
        byte[] jsonBytes = Utils.getAssetsFile(getContext(), "data.json");
        if (jsonBytes != null) {
            String jsonString = new String(jsonBytes);
            try {
                JSONArray newData = new JSONArray(jsonString);
                // Constant.MainJSONIndex picks the top-level object holding Main. A bad index or a
                // missing key throws JSONException, which is only printed below.
                data = newData.getJSONObject(Constant.MainJSONIndex).getJSONArray("Main");
                // load initial data
                mEngine.setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs whether or not the JSON loaded. It passes the static MainCleanView.mHandler,
        // FileUtil.path and 0.
        FileUtil.scanFile(MainCleanView.mHandler, FileUtil.path, 0);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionUtil, which received the callbacks in onClick.
        PermissionUtil.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view, final BaseCell cell, int position) {
        // setting has its own if, separate from the chain below. These three ids launch without
        // permission, yet the permission request below still follows for every tap, these
        // included.
        if (cell.id.equals("setting")) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        }
        if (cell.id.equals("CleanCell")) {
            //一键修复
            startActivity(new Intent(getContext(), VrepairActivity.class));
        } else if (cell.id.equals("CleanNetwork")) {
            //网络加速
            intent = new Intent(getContext(), CesuActivity.class);
            startActivity(intent);
        }

        PermissionUtil.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtil.IPermissionsResult() {
            @Override
            public void AgreePermissions() {
                // CleanDepth, optimize and CleanSpeed pass the cell's data param on as the data
                // extra.
                if (cell.id.equals("CleanDepth")) {
                    //深度清理
                    intent = new Intent(getContext(), DeepCleanActivity.class);
                    intent.putExtra("data", cell.optStringParam("data"));
                    startActivity(intent);
                } else if (cell.id.equals("RubbishClean")) {
                    // When Constant.UninstallSize is 0, only a toast is shown. Any other value
                    // goes on to the dialog, then the reward video, and RubbishScanActivity opens
                    // when the video closes.
                    if (Constant.UninstallSize == 0) {
                        Toast.makeText(getContext(), "暂无垃圾可清理", Toast.LENGTH_SHORT).show();
                    } else {

                        new ExitDialog(getContext(), "是否立即清理", new ExitDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                    @Override
                                    public void onVideoClose() {
                                        startActivity(new Intent(getContext(), RubbishScanActivity.class));
                                    }
                                });
                            }
                        }).show();
                    }
                } else if (cell.id.equals("optimize")) {
                    // When Count is above 97, only a toast is shown. At 97 or below, the cooldown
                    // is checked.
                    if (Constant.Count > 97) {
                        Toast.makeText(getContext(), "手机状态良好，无法再优化了", Toast.LENGTH_SHORT).show();
                    } else {
                        // The cooldown is 6 minutes (360000 ms) measured from Constant.OPT. The
                        // remaining minutes are rounded up: 150000 ms elapsed gives 210000 ms, so
                        // 4. Only once 360000 ms have passed is the result 0 and a run allowed.
                        long times = 1000 * 60 * 6;
                        long currentTime = System.currentTimeMillis() - Constant.OPT;
                        long time = (times - currentTime + 1000 * 60 - 1) / (1000 * 60);
                        // Long after the cooldown the numerator turns negative. For example,
                        // 500000 ms elapsed gives -80001 / 60000 = -1, which this test still
                        // accepts.
                        if (time <= 0) {
                            intent = new Intent(getContext(), OptimizeActivity.class);

                            intent.putExtra("data", cell.optStringParam("data"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "您已经优化过了 请" + time + "分钟后再优化", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (cell.id.equals("CleanSpeed")) {
                    // When SPEED is true, SpeedActivity is not opened and only the speedFinish
                    // toast is shown.
                    if (Constant.SPEED) {
                        Toast.makeText(getContext(), R.string.speedFinish, Toast.LENGTH_SHORT).show();
                    } else {
                        intent = new Intent(getContext(), SpeedActivity.class);
                        intent.putExtra("data", cell.optStringParam("data"));
                        startActivity(intent);
                    }
                } else if (cell.id.equals("video_clear")) {
                    // Same VideoActivity mapping as the clean tab: video_clear passes type 0 and
                    // img_clear passes type 1.
                    intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (cell.id.equals("img_clear")) {
                    intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (cell.id.equals("CleanApp")) {
                    startActivity(new Intent(getContext(), SoftwareActivity.class));
                } else if (cell.id.equals("video_vx")) {
                    // Confirm dialog, then a reward video. QQActivity opens when the video closes,
                    // with type false here and true for video_qq below.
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
                } else if (cell.id.equals("video_qq")) {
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
                }
            }

            // When permission is refused, nothing happens, including for the ids that already
            // launched above.
            @Override
            public void DisAgreePermissions() {

            }
        });


    }


}
