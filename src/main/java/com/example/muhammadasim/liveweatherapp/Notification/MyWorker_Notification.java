package com.example.muhammadasim.liveweatherapp.Notification;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.muhammadasim.liveweatherapp.ShowNotification;

/**
 * Periodic work that starts ShowNotification, which posts or cancels the weather notification by
 * the "Notifications" setting.
 */
public class MyWorker_Notification extends Worker {

    public MyWorker_Notification(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        getApplicationContext().startService(new Intent(getApplicationContext(), ShowNotification.class));
        return Result.success();
    }
}
