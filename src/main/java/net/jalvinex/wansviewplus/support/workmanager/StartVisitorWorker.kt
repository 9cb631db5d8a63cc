/*
 * Shows a high-priority, full-screen visitor notification for the camera whose id arrives as input
 * "did", and opens DeviceDetailNewActivity as a call for that device. The notification is posted
 * synchronously and the worker reports success at once. A coroutine on the main scope withdraws it
 * after 30 seconds, outside the worker's lifetime. Any exception while building or posting it ends
 * the work as failed, with no retry.
 */
package net.jalvinex.wansviewplus.support.workmanager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity

class StartVisitorWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun doWork(): Result {
        return try {
            createNotification()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun createNotification() {
        // A missing "did" gives null, which is still put as the deviceId extra.
        val deviceId = inputData.getString("did")
        // The clock in milliseconds cut to its low 32 bits, so it may be negative. It serves as
        // both the PendingIntent request code and the notification id, so the later cancel removes
        // this notification.
        val requestCode = System.currentTimeMillis().toInt()
        val intent = Intent()
        intent.setClass(applicationContext, DeviceDetailNewActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("type", 0)
        intent.putExtra("isCall", true)

        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent; FLAG_IMMUTABLE needs API
        // 23, which matches the RequiresApi.
        val pendingIntent = PendingIntent.getActivities(
            applicationContext, requestCode, arrayOf(intent),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, "notice")
        builder.setSmallIcon(R.drawable.ic_launcher)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(applicationContext.getString(R.string.app_name)) //设置通知中心的标题
            .setContentText(applicationContext.getString(R.string.push_visitor_text)) //设置通知中心中的内容
            .setPriority(Notification.PRIORITY_HIGH)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)

        //创建通知对象
        val notification: Notification = builder.build()
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(requestCode, notification)

        // Withdraw the visitor notification again after a while
        MainScope().launch {
            delay(30_000)
            notificationManager.cancel(requestCode)
        }
    }
}
