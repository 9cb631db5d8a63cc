/*
 * ButterKnife binding that sends clicks on eight views of the replay layout to
 * BatteryReplayFragment.onClick. It sets no fields on the fragment. Each found view is kept here
 * only so that unbind can remove its listener later. Both the constructor and unbind run on the UI
 * thread, and unbind may be called once.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.universal.R;

public class BatteryReplayFragment_ViewBinding implements Unbinder {
    private BatteryReplayFragment target;

    /**
     * Each of these fields holds a clicked view so that unbind can detach its listener; none of
     * them is exposed to the fragment.
     */
    private View viewMiddleDate;

    private View viewDelete;

    private View viewDownload;

    private View viewCloudBuy;

    private View viewCloudBuyDirect;

    private View viewCloudJoin;

    private View viewLanRefresh;

    private View viewCloudIntroduction;

    @UiThread
    public BatteryReplayFragment_ViewBinding(final BatteryReplayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the message names the
        // onClick method that needed it.
        view = Utils.findRequiredView(source, R.id.ll_middle_date, "method 'onClick'");
        viewMiddleDate = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Delete, download, the cloud buttons, LAN refresh and the cloud introduction follow the
        // same pattern: find the view, keep it, and route its debounced click to onClick.
        view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_download, "method 'onClick'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cloud_buy, "method 'onClick'");
        viewCloudBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cloud_buy_direct, "method 'onClick'");
        viewCloudBuyDirect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cloud_join, "method 'onClick'");
        viewCloudJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_lan_refresh, "method 'onClick'");
        viewLanRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cloud_introduction, "method 'onClick'");
        viewCloudIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Each listener holds the fragment through target.onClick, so removing every listener lets the
     * fragment be collected after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first; a second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewMiddleDate.setOnClickListener(null);
        viewMiddleDate = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewCloudBuy.setOnClickListener(null);
        viewCloudBuy = null;
        viewCloudBuyDirect.setOnClickListener(null);
        viewCloudBuyDirect = null;
        viewCloudJoin.setOnClickListener(null);
        viewCloudJoin = null;
        viewLanRefresh.setOnClickListener(null);
        viewLanRefresh = null;
        viewCloudIntroduction.setOnClickListener(null);
        viewCloudIntroduction = null;
    }
}
