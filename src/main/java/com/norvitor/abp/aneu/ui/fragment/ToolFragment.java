/*
 * Shows a grid of tool tiles that a Tangram engine builds from the "Tool" array in the assets file
 * data.json, and turns taps on those tiles into screen launches or an event-bus post. It also
 * registers a battery receiver whose readings go out as BatteryEvent posts on the default
 * EventBus. initTangram reads mRecyclerView, so it only works after the ButterKnife binding in
 * onCreateView has filled that field. onDestroyView tears down the engine, the bindings and the
 * receiver.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseFragment;
import com.norvitor.abp.aneu.eventType.BatteryEvent;
import com.norvitor.abp.aneu.eventType.batteryN;
import com.norvitor.abp.aneu.listener.OnBatteryListener;
import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.norvitor.abp.aneu.receiver.mBroadcastReceiver;
import com.norvitor.abp.aneu.support.CellClickSupport;
import com.norvitor.abp.aneu.ui.activity.CesuActivity;
import com.norvitor.abp.aneu.ui.activity.FlashlightActivity;
import com.norvitor.abp.aneu.ui.activity.VrepairActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.norvitor.abp.aneu.ui.view.mImageView;
import com.norvitor.abp.aneu.ui.view.tool.ToolItemView;
import com.norvitor.abp.aneu.ui.view.tool.ToolTopView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class ToolFragment extends BaseFragment implements RxOnClickListener {

    /**
     * Set by the ButterKnife binding and set back to null by unbind, so it holds a view only
     * between onCreateView and onDestroyView.
     */
    RecyclerView mRecyclerView;
    /**
     * Built in initTangram; the scroll listener and onDestroyView both use it and assume
     * initTangram has run.
     */
    private TangramEngine mEngine;

    Unbinder unbinder;

    FrameLayout frameLayout;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Writes a random number from Tool.createRandomNum(70, 90) into the shared static
        // Constants.STATUS, where other code can read it.
        Constants.STATUS = Tool.createRandomNum(70, 90);
        initTangram();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder is kept so that onDestroyView can clear the view fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling the cells unbinds them, so they leave the buses; onViewCreated builds it all
        // again, with a new battery receiver.
        mEngine.destroy();
        unbinder.unbind();
        receiver.unreceiver();
    }

    /**
     * The "Tool" array handed to the engine; it stays null if the asset is missing or fails to
     * parse.
     */
    JSONArray data;
    private mBroadcastReceiver receiver;

    private void initTangram() {

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Each cell type is keyed by its simple class name, so a type string in the JSON has to
        // match a name such as "ToolItemView".
        builder.registerCell(mImageView.class.getSimpleName(), mImageView.class);
        builder.registerCell(ToolTopView.class.getSimpleName(), ToolTopView.class);
        builder.registerCell(ToolItemView.class.getSimpleName(), ToolItemView.class);
        mEngine = builder.build();
        mEngine.bindView(mRecyclerView);
        // CellClickSupport sends simple clicks back to this fragment's onClick.
        mEngine.addSimpleClickSupport(new CellClickSupport(this));


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes every scroll of the list on to the engine.
                mEngine.onScrolled();
            }
        });

        // If the asset cannot be read, no data is set and the list stays empty, but the receiver
        // below is still registered.
        byte[] JSON = Utils.getAssetsFile(getContext(), "data.json");
        if (JSON != null) {
            String json = new String(JSON);
            try {
                // Takes the element at Constant.ToolJSONIndex of the top-level array, then its
                // "Tool" array; a bad index or a missing key throws JSONException, which leaves
                // the list empty.
                data = new JSONArray(json).
                        getJSONObject(Constant.ToolJSONIndex).
                        getJSONArray("Tool");
                mEngine.setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the JSON loaded.
        receiver = initReciver(getContext());
    }

    /**
     * Static, so the listener holds no reference to the fragment; each reading is posted as a new
     * BatteryEvent.
     */
    private static mBroadcastReceiver initReciver(Context context) {
        mBroadcastReceiver mBroadcastReceiver = new mBroadcastReceiver(context, new OnBatteryListener() {
            @Override
            public void OnBatteryData(int level, int voltage, int temperature) {
                BatteryEvent event = new BatteryEvent(level, voltage, temperature);
                EventBus.getDefault().post(event);
            }
        });
        // Starts listening; the unreceiver call in onDestroyView undoes this.
        mBroadcastReceiver.receiver();
        return mBroadcastReceiver;
    }

    @Override
    public void onClick(final View view, final BaseCell cell, final int position) {

        // Dispatch is on the cell's id string, which must be non-null. Ids not listed here do
        // nothing.
        if (cell.id.equals("tool_battery")) {
            Intent intent = new Intent(getContext(), VrepairActivity.class);
            startActivity(intent);
        } else if (cell.id.equals("tool_cooling")) {
            // This tile opens no screen; it only posts batteryN(1) for whichever subscribers
            // handle it.
            EventBus.getDefault().post(new batteryN(1));
        } else if (cell.id.equals("tool_network")) {
            Intent intent = new Intent(getContext(), CesuActivity.class);
            startActivity(intent);
        } else if (cell.id.equals("tool_shoudian")) {
            Intent intent = new Intent(getContext(), FlashlightActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getContentId() {
        // This layout must contain the recycler_view and frame_ad ids that the view binding looks
        // up.
        return R.layout.fragment_tool;
    }
}
