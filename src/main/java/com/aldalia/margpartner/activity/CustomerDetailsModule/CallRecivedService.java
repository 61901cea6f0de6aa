/*
 * Shows an incoming-call alert for a phone number passed in the start intent. onStartCommand
 * stores the number in Mobile_Number. On Android 8.0 and up it then creates a high-importance
 * channel and calls getAlertNotification. That method posts the alert with startForeground, and
 * the alert's tap and full-screen action open CustomerDetailsCallActivity with the number. The
 * activity later cancels the notifications and stops this service. Nothing runs when the intent
 * lacks the number.
 */
package com.aldalia.margpartner.activity.CustomerDetailsModule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.aldalia.margpartner.R;

public class CallRecivedService extends JobIntentService {
    /**
     * Used both when the channel is created and in setChannelId on the notification, so the two
     * uses always match.
     */
    public static final String ANDROID_CHANNEL_ID = "com.canteen.cutomer.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    /**
     * Null until getManager looks up the system service on first use.
     */
    private NotificationManager mManager;
    /**
     * Set in onStartCommand before getAlertNotification reads it for the activity intent's extra;
     * it starts as an empty string.
     */
    public String Mobile_Number = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work is done only when the start intent carries the number; otherwise the start goes
        // straight to the base class.
        if (intent != null && intent.hasExtra("Mobile_Number")) {
            Mobile_Number = intent.getStringExtra("Mobile_Number");
            // A present key can still hold null, so it is turned into an empty string before it is
            // logged and put into the activity intent.
            if (Mobile_Number == null)
                Mobile_Number = "";

            Log.e("Mobile_Number <<>> ", Mobile_Number);
            // Both steps need Android 8.0 or later, where NotificationChannel and setChannelId
            // exist, so older devices show no alert. The channel is created first so that it
            // exists when the notification naming it is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannels();
                getAlertNotification();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private void createChannels() {
        // A failure while creating the channel is only printed, and the notification is still
        // attempted.
        try {
            NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.GREEN);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            getManager().createNotificationChannel(androidChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the notification service once and returns the cached instance on later calls.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Builds the call alert whose tap and full-screen action open CustomerDetailsCallActivity with
     * the current number, then moves the service into the foreground with it.
     */
    public Notification.Builder getAlertNotification() {
        Intent navigator = new Intent(this, CustomerDetailsCallActivity.class);
        navigator.putExtra("Mobile_Number", Mobile_Number);
        navigator.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the newest number wins when a second call arrives.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, navigator,
                PendingIntent.FLAG_UPDATE_CURRENT); //pending intent

        // The cast keeps the low 32 bits of the clock. For example, 4294967297 ms becomes 1, so
        // each call gets a different id.
        int notificationId = (int) System.currentTimeMillis();
        Notification.Builder notificationBuilder1 = new Notification.Builder(getApplicationContext())
                .setContentTitle("InComing Call").setContentText("InComing Call")
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setFullScreenIntent(pIntent, true)
                .setAutoCancel(true);

        // Chaining continues on the same builder as the first chain, so later values win: the
        // small icon ends up as bssicon and the content text ends up empty.
        Notification.Builder notificationBuilder = notificationBuilder1.
                setSmallIcon(R.drawable.bssicon)
                .setTicker("")
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle("InComing Call")
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setChannelId(ANDROID_CHANNEL_ID)
                .setFullScreenIntent(pIntent, true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.bssicon))
                .setContentText("");
        Notification notification = notificationBuilder.build();
        // Posts the notification and keeps the service in the foreground until
        // CustomerDetailsCallActivity stops it.
        startForeground(notificationId, notification);
        return notificationBuilder1;
    }

}
