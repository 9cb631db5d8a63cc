/*
 * Shows one device's share invitations. Each row has a name, a creation time and a status; pending
 * invites also get a live countdown to expiry and a re-share button. setInvites supplies the
 * InvitesBean, and binding picks the icon, text and colour from the status code. A delete goes
 * through the delete icon, confirmDelete, removeSlave and then deleteInvite. removeSlave opens a
 * shared loading dialog and, if the invite has a slaveUid, first removes that shared user through
 * UserApiUnit; then deleteInvitation removes the invitation and its row. Each holder owns its own
 * CountDownTimer, which is cancelled on every rebind.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteViewHolder> {

    private Context context;
    private InvitesBean invitesBean;
    /**
     * Root view of the row created most recently; every snackbar from this adapter is attached to
     * it.
     */
    private View rootView;

    /**
     * Created in removeSlave and closed under the "LOADING" key by whichever callback of
     * removeSlave or deleteInvite ends the delete.
     */
    DialogManager loadingDialog;


    public InviteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null bean, a null list and an empty list all give zero rows.
        if (invitesBean != null) {
            if (invitesBean.invites != null && invitesBean.invites.size() > 0) {
                return invitesBean.invites.size();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_list_layout, parent, false);
        InviteViewHolder inviteViewHolder = new InviteViewHolder(rootView);
        return inviteViewHolder;
    }

    /**
     * Second step of a delete: removes the invite by its invite code. position is the index saved
     * at bind time and captured when the delete icon was tapped.
     */
    private void deleteInvite(int position) {
        UserApiUnit userApiUnit = new UserApiUnit(context);
        if (invitesBean.invites != null && invitesBean.invites.size() > 0) {
            userApiUnit.deleteInvitation(invitesBean.deviceId, invitesBean.invites.get(position).inviteCode, new ApiCallback<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean bean) {
                    // Only status "ok" removes the local item. notifyDataSetChanged rebinds every
                    // row, so later rows get handlers that use their new, shifted positions.
                    if (bean.status.equals("ok")) {
                        invitesBean.invites.remove(position);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showSnackbar(rootView, context.getResources().getString(R.string.common_error));
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss("LOADING",0);
                    }
                }
                @Override
                public void onFail(int code, String message) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss("LOADING",0);
                    }
                    ToastUtil.showSnackbar(rootView, message);
                }
            });
        }else {
            // With no invites left there is nothing to delete, so the loading dialog opened by
            // removeSlave is closed and the list is redrawn.
            loadingDialog.dismiss("LOADING",0);
            notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation; nothing is sent to the server unless the user confirms.
     */
    private void confirmDelete(final int position) {
        LogoffConfirmDialog dialog = new LogoffConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.set_delete_invitation));
        dialog.setListener(new LogoffConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                removeSlave(position);
            }
        });
        dialog.show();
    }
    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, final int position) {
        final InviteViewHolder myHolder = holder;
        // A recycled holder may still be counting down for another invite, so its timer is stopped
        // before anything is bound again.
        myHolder.cancelCountdown();
        String userName = invitesBean.invites.get(position).slaveName;
        // An empty slave name falls back to the "invitation sent" text.
        if (!TextUtils.isEmpty(userName)) {
            myHolder.nameText.setText(userName);
        } else {
            myHolder.nameText.setText(R.string.set_invitation_sent);
        }
        // validTs is used as epoch milliseconds, because it is subtracted from
        // System.currentTimeMillis below.
        long createTime = Long.valueOf(invitesBean.invites.get(position).createTs);
        String invalidTime = invitesBean.invites.get(position).validTs;
        String time = TimeUtils.formatTime(createTime);
        myHolder.timeText.setText(time);
        String inviteStatus =invitesBean.invites.get(position).status;
        int color = ContextCompat.getColor(context, R.color.gray_third);
        String statusText;
        // Status "0" shows the waiting-to-receive state. The name is replaced by the sent text,
        // and the countdown and re-share button are shown in yellow.
        if (inviteStatus.equals("0")) {
            myHolder.statusIcon.setImageResource(R.mipmap.ic_share_portrait_wait);
            color = ContextCompat.getColor(context, R.color.yellow_first);
            statusText = context.getString(R.string.set_waiting_to_receive);
            myHolder.nameText.setText(context.getResources().getString(R.string.set_invitation_sent));
            myHolder.reInviteIcon.setVisibility(View.VISIBLE);
            myHolder.timeLeftText.setVisibility(View.VISIBLE);
            myHolder.timeLeftText.setTextColor(color);
            if (!TextUtils.isEmpty(invalidTime)) {
                // Time left is validTs minus now. An expiry 90,000 ms away starts a 90-second
                // countdown; an expiry already past hides the countdown and the re-share button.
                long tiem = Long.valueOf(invalidTime);
                long millis = System.currentTimeMillis();
                if (myHolder.countDownTimer!=null){
                    myHolder.cancelCountdown();
                }
                myHolder.startCountdown(tiem - millis);
            }

            // Re-sharing sends the invite URL as plain text through the system chooser.
            myHolder.reInviteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, invitesBean.invites.get(position).url);
                    sendIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(sendIntent, "share"));
                }
            });
        } else if (inviteStatus.equals("2")) {
            myHolder.statusIcon.setImageResource(R.mipmap.ic_share_portrait_deleted);
            color = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            statusText = context.getString(R.string.set_invitation_timeout);
            myHolder.reInviteIcon.setVisibility(View.GONE);
            myHolder.timeLeftText.setVisibility(View.GONE);
        } else if (inviteStatus.equals("3")) {
            myHolder.statusIcon.setImageResource(R.mipmap.ic_share_portrait_deleted);
            color = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            statusText = context.getString(R.string.set_been_deleted);
            myHolder.reInviteIcon.setVisibility(View.GONE);
            myHolder.timeLeftText.setVisibility(View.GONE);
        } else {
            myHolder.statusIcon.setImageResource(R.mipmap.ic_share_portrait_received);
            statusText = context.getString(R.string.set_received);
            myHolder.reInviteIcon.setVisibility(View.GONE);
            myHolder.timeLeftText.setVisibility(View.GONE);
        }
        myHolder.statusText.setText(statusText);
        myHolder.statusText.setTextColor(color);

        // Every status, pending or not, can be deleted from the same icon.
        myHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(position);
            }
        });
    }

    /**
     * Replaces the whole bean and redraws every row.
     */
    public void setInvites(InvitesBean invitesBean) {
        this.invitesBean = invitesBean;
        notifyDataSetChanged();
    }
    /**
     * First step of a delete, shown to the user as loading before any network call. An invite with
     * a slaveUid first has that shared user removed, and only a true "value" in the result moves
     * on to deleting the invitation.
     */
    private void removeSlave(final int position) {
        loadingDialog = DialogManager.getInstance();
        loadingDialog.show("LOADING", context);
        String slaveUid = invitesBean.invites.get(position).slaveUid;
        if (!TextUtils.isEmpty(slaveUid)) {
            UserApiUnit userApiUnit = new UserApiUnit(context);
            userApiUnit.removeSharedUser(invitesBean.deviceId, slaveUid, new ApiCallback<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean bean) {
                    // Gson keeps the untyped result as a LinkedTreeMap, and the boolean "value" is
                    // read from it.
                    boolean isSuccess = (boolean) ((LinkedTreeMap) bean.result).get("value");
                    if (isSuccess) {
                        deleteInvite(position);
                    } else {
                        loadingDialog.dismiss("LOADING",0);
                        ToastUtil.showSnackbar(rootView, context.getString(R.string.common_error));
                    }
                }
                @Override
                public void onFail(int code, String message) {
                    loadingDialog.dismiss("LOADING",0);
                    ToastUtil.showSnackbar(rootView, message);
                }
            });
        } else {
            // With no slaveUid there is no shared user to remove, so it goes straight to deleting
            // the invitation.
            deleteInvite(position);
        }
    }
    class InviteViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText,statusText;
        private TextView timeText,timeLeftText;
        private ImageView deleteIcon,reInviteIcon,statusIcon;
        private CountDownTimer countDownTimer;
        public InviteViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_invite_user_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_invite_time);
            statusText = (TextView) itemView.findViewById(R.id.tv_invite_status);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_invite_del);
            timeLeftText = (TextView) itemView.findViewById(R.id.tv_invite_time_left);
            reInviteIcon = (ImageView) itemView.findViewById(R.id.iv_re_invite);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        /**
         * Ticks once every 1000 ms and writes the time left, formatted, into timeLeftText. Zero or
         * negative time hides the countdown and re-share button at once, and no timer is created.
         */
        public void startCountdown(long time){
            if (time<=0){
                timeLeftText.setVisibility(View.GONE);
                reInviteIcon.setVisibility(View.GONE);
                reInviteIcon.setOnClickListener(null);
                return;
            }
            countDownTimer=new CountDownTimer(time,1000) {
                @Override
                public void onTick(long l) {
                    String timeText= TimeUtils.formatDuration(l);
                    timeLeftText.setText(timeText);
                }

                @Override
                public void onFinish() {
                    // On expiry the row switches to the red timed-out text, even though the server
                    // status was not refreshed.
                    timeLeftText.setVisibility(View.GONE);
                    reInviteIcon.setVisibility(View.GONE);
                    reInviteIcon.setOnClickListener(null);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.gesture_error_inner_red));
                    statusText.setText(context.getString(R.string.set_invitation_timeout));
                }
            };
            countDownTimer.start();
        }

        /**
         * Stops the timer; the field keeps pointing at it, and startCountdown replaces it.
         */
        public void cancelCountdown(){
            if (countDownTimer!=null) {
                countDownTimer.cancel();
            }
        }
    }
}
