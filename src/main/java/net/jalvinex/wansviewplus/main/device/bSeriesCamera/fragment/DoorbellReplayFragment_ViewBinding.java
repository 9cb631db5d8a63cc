/*
 * ButterKnife binding for DoorbellReplayFragment. The constructor fills seventeen view fields on
 * the fragment by id and type. It routes debounced clicks on six views to the fragment's onClick,
 * four of which are also stored as fields. The clicked views are kept here so unbind can detach
 * their listeners. unbind clears both the fragment's fields and the listeners, and it may run only
 * once.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

public class DoorbellReplayFragment_ViewBinding implements Unbinder {
    private DoorbellReplayFragment target;

    private View viewCloudBuy;

    private View viewCloudIntroduction;

    private View viewDownload;

    private View viewDelete;

    private View viewMiddleDate;

    private View viewCloudJoin;

    @UiThread
    public DoorbellReplayFragment_ViewBinding(final DoorbellReplayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or if the view is not of
        // the given class, naming the field in the message.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mPlayRoot = Utils.findRequiredViewAsType(source, R.id.ll_play_root, "field 'mPlayRoot'", LinearLayout.class);
        target.ll_cloud_empty = Utils.findRequiredViewAsType(source, R.id.ll_cloud_empty, "field 'll_cloud_empty'", LinearLayout.class);
        target.ll_cloud_not_join = Utils.findRequiredViewAsType(source, R.id.ll_cloud_not_join, "field 'll_cloud_not_join'", LinearLayout.class);
        // A view that is both a field and a click target is found once, cast to its field type,
        // kept for unbind and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_cloud_buy, "field 'btn_cloud_buy' and method 'onClick'");
        target.btn_cloud_buy = Utils.castView(view, R.id.btn_cloud_buy, "field 'btn_cloud_buy'", Button.class);
        viewCloudBuy = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so one
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction' and method 'onClick'");
        target.tv_cloud_introduction = Utils.castView(view, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction'", TextView.class);
        viewCloudIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are stored as fields only; they get no click handling from this binding.
        target.tv_cloud_note_content = Utils.findRequiredViewAsType(source, R.id.tv_cloud_note_content, "field 'tv_cloud_note_content'", TextView.class);
        target.tv_cloud_note_title = Utils.findRequiredViewAsType(source, R.id.tv_cloud_note_title, "field 'tv_cloud_note_title'", TextView.class);
        target.fl_bottom_time = Utils.findRequiredViewAsType(source, R.id.fl_bottom_time, "field 'fl_bottom_time'", ConstraintLayout.class);
        target.lav_scale = Utils.findRequiredViewAsType(source, R.id.lav_scale, "field 'lav_scale'", LottieAnimationView.class);
        // Download and delete are frame layouts that are both fields and click targets, handled
        // the same way as the cloud buy button.
        view = Utils.findRequiredView(source, R.id.fl_download, "field 'fl_download' and method 'onClick'");
        target.fl_download = Utils.castView(view, R.id.fl_download, "field 'fl_download'", FrameLayout.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onClick'");
        target.fl_delete = Utils.castView(view, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_bottom_replay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_replay, "field 'll_bottom_replay'", ConstraintLayout.class);
        target.rl_bottom_normal = Utils.findRequiredViewAsType(source, R.id.rl_bottom_normal, "field 'rl_bottom_normal'", ConstraintLayout.class);
        target.tv_replay_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_replay_bottom_hint, "field 'tv_replay_bottom_hint'", TextView.class);
        target.replay_time = Utils.findRequiredViewAsType(source, R.id.replay_time, "field 'replay_time'", ReplayTimeAxisView.class);
        target.tv_middle_date = Utils.findRequiredViewAsType(source, R.id.tv_middle_date, "field 'tv_middle_date'", TextView.class);
        // ll_middle_date and btn_cloud_join take clicks only; no fragment field is set for them.
        view = Utils.findRequiredView(source, R.id.ll_middle_date, "method 'onClick'");
        viewMiddleDate = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the target reachable for nulling its fields after the binding's own
        // reference is cleared.
        DoorbellReplayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the fragment does not hold views past
        // its destroyed view.
        target.mRoot = null;
        target.mPlayRoot = null;
        target.ll_cloud_empty = null;
        target.ll_cloud_not_join = null;
        target.btn_cloud_buy = null;
        target.tv_cloud_introduction = null;
        target.tv_cloud_note_content = null;
        target.tv_cloud_note_title = null;
        target.fl_bottom_time = null;
        target.lav_scale = null;
        target.fl_download = null;
        target.fl_delete = null;
        target.ll_bottom_replay = null;
        target.rl_bottom_normal = null;
        target.tv_replay_bottom_hint = null;
        target.replay_time = null;
        target.tv_middle_date = null;

        // Removing the listeners drops each view's reference back to the fragment through
        // target.onClick.
        viewCloudBuy.setOnClickListener(null);
        viewCloudBuy = null;
        viewCloudIntroduction.setOnClickListener(null);
        viewCloudIntroduction = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewMiddleDate.setOnClickListener(null);
        viewMiddleDate = null;
        viewCloudJoin.setOnClickListener(null);
        viewCloudJoin = null;
    }
}
