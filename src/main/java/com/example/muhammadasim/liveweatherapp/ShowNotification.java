/*
 * Keeps a weather notification in step with the "Notifications" preference by running itself again
 * and again on an alarm. Each onStartCommand first makes sure the channel exists. It then builds a
 * PendingIntent that restarts this same service, arms a repeating RTC_WAKEUP alarm with it, and
 * posts or cancels notification id 1 according to the stored preference. The alarm and the
 * notification's tap action both start the service again, so the cycle repeats without any
 * binding.
 */
package com.example.muhammadasim.liveweatherapp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class ShowNotification extends Service {

    private static final String TAG = "ShowNotification";
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    public static final String CHANNEL_ID2 = "TEMP SHOW DATA";

    SharedPreferences spf;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        spf = PreferenceManager.getDefaultSharedPreferences(this);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iconfinal);

        createNotificationChannel();

        Intent notificationIntent = new Intent(this, ShowNotification.class);
        // Request code 0 and the same target Intent give the same PendingIntent on every run. It
        // serves both as the alarm target and as the notification's tap action.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                notificationIntent, 0);

        AlarmManager am= (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // schedule repeating alarm every 3 seconds, starting 3 seconds from now
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 3);
        // Scheduling with a PendingIntent that matches an existing alarm replaces that alarm, so
        // repeated starts re-arm one alarm rather than adding more. Repeating alarms are inexact
        // from API 19, so the 3000 ms spacing is not exact.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 3000, pendingIntent);

        Toast.makeText(this,"Service 2", Toast.LENGTH_LONG).show();
        Notification notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setContentTitle("Live Weather Forcast")
                .setContentText("See Full Weather Forcast")
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.iconfinal)
                .setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Only the exact values "Off" (also the default when the key is unset) and "On" act. Any
        // other stored value neither posts nor cancels. Both branches use id 1, so notify replaces
        // the earlier notification and cancel removes it.
        if(spf.getString("Notifications","Off").equals("Off")){
         notificationManager.cancel(1);
        }
        else if(spf.getString("Notifications","Off").equals("On"))
        {
            notificationManager.notify(1,notification);
        }

        // If the process is killed, the system does not recreate the service on its own; the next
        // alarm starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {

        // Notification channels exist only from API 26, and below that NotificationCompat ignores
        // CHANNEL_ID. This runs before notify so the channel is there when the notification is
        // posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

}
