/*
 * Handles a tap on a system push notification. When the application has no open activities, it
 * starts the home screen on the device tab, passes the message id along and posts the notification
 * extras as a sticky event. Otherwise it hands the extras to the running main service. In both
 * cases the activity finishes itself, so it never stays on screen.
 */
package net.jalvinex.wansviewplus.support.service;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import net.jalvinex.wansviewplus.common.event.PushNoticeEvent;
import net.jalvinex.wansviewplus.support.tools.Logger;
public class AliPushPopupActivity extends AndroidPopupActivity {
    @Override
    public void onSysNoticeOpened(String title, String content, Map map) {
        Logger.log("AliPushPopupActivity", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + map);
        List list = MainApplication.getInstance().getActivities();
        Logger.log("AliPushPopupActivity", "list"+list.size());
        if(list.size() == 0){
            Intent intent = new Intent(AliPushPopupActivity.this, HomeActivity.class);
            intent.putExtra("fragmentType", "device");
            if (map != null){
                String msgId = (String) map.get("msgid");
                if (!TextUtils.isEmpty(msgId)) {
                    intent.putExtra("msgid", msgId);
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The event is posted sticky, so a subscriber that registers after the home screen has
            // started still receives the extras.
            EventBus.getDefault().postSticky(new PushNoticeEvent(map));
        }else {
            // If no service instance exists, the tap only closes this activity and nothing is
            // opened.
            if (MainService.getInstance() != null) {
                MainService.getInstance().startActivityForNotification(map);
            }
        }
        finish();
    }
}
