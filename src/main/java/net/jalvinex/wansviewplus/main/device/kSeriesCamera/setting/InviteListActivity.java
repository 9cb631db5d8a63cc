/*
 * Shows the invites for one device, whose id arrives as the "deviceId" extra set by start(), with
 * pull-to-refresh and a share button. loadInvites runs on every onResume and on each swipe: it
 * turns the refresh spinner on, asks UserApiUnit for the invites, stores their count in the
 * application's device cache and passes the bean to the adapter. share asks for a share URL and,
 * when one comes back, opens the system chooser with it as plain text. In both requests, each
 * callback closes the progress indicator that the request opened.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.InviteListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.tools.Logger;

public class InviteListActivity extends BaseTittleActivity {


    /**
     * Tapping this button requests a share link for deviceId.
     */
    private ImageView shareButton;
    private RecyclerView recyclerView;
    private InviteListAdapter inviteAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read once from the intent in initData; every request made here is for this device.
     */
    private String deviceId;

    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.set_invite_family_member));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        shareButton = findViewById(R.id.iv_share);
        swipeRefreshLayout = findViewById(R.id.sfl_set_invite_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = findViewById(R.id.rv_set_invite_recycle);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        // The 0.5 delay is a fraction of the 200 ms fade, so each row starts fading in 100 ms
        // after the one before it, in layout order (ORDER_NORMAL).
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        inviteAdapter = new InviteListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TimezoneDecoration(this));
        recyclerView.setAdapter(inviteAdapter);
        LinearLayout emptyLayout = findViewById(R.id.ll_invite_share);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadInvites();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up invites that changed while another screen was in front.
        loadInvites();
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_invite_list;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Opens this screen for a device; the extra key must match the one read in initData.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, InviteListActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private void share() {
        // The "SHARE" tag pairs this dialog with the dismiss calls in both callbacks.
        progressDialogManager.show("SHARE", this);
        new UserApiUnit(this).getShareUrl(deviceId, new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                progressDialogManager.dismiss("SHARE",0);
                // A null bean or an empty URL only closes the dialog; no chooser opens and no
                // message is shown.
                if(shareBean != null && !TextUtils.isEmpty(shareBean.shareurl)) {
                    Logger.debug(TAG,"share");
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBean.shareurl);
                    shareIntent.setType("text/plain");
                    // The chooser makes the user pick an app every time instead of reusing a
                    // default sender.
                    startActivity(Intent.createChooser(shareIntent, "share"));
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                progressDialogManager.dismiss("SHARE",0);
                // The server's message is shown as a snackbar on the root view.
                ToastUtil.showSnackbar(InviteListActivity.this.getRootView(),message);
            }
        });
    }

    private void loadInvites() {
        swipeRefreshLayout.setRefreshing(true);
        UserApiUnit userApiUnit = new UserApiUnit(this);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        userApiUnit.getInvites(deviceId, new ApiCallback<InvitesBean>() {
            @Override
            public void onSuccess(InvitesBean invitesBean) {
                // The spinner started in loadInvites stops here and in onFail, whatever the
                // result.
                swipeRefreshLayout.setRefreshing(false);
                // A null body only redraws the current rows. A body whose list is null
                // leaves the adapter's data as it was.
                if (invitesBean == null) {
                    inviteAdapter.notifyDataSetChanged();
                } else {
                    List<InvitesBean.Invite> inviteList = invitesBean.invites;
                    // The count is saved before the list is checked, so a missing list stores 0;
                    // three invites store 3.
                    MainApplication.getInstance().getDeviceCache().setInvitesNum(deviceId, inviteList == null ? 0 : inviteList.size());
                    if (inviteList != null) {
                        inviteAdapter.setInvites(invitesBean);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // On failure the list already on screen stays as it is.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
