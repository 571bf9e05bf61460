/*
 * Registers a receiver for time-set and time-zone-changed broadcasts in onCreate and unregisters
 * it in onDestroy, so changes are logged only while the service exists. START_STICKY asks the
 * system to recreate the service after it is killed, and recreation registers the receiver again.
 * onBind returns null, so clients cannot bind to it.
 */
package com.valteza.mobilogomaker.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * A started service that listens, while it runs, for the device's time and time-zone being
 * changed, and logs each change.
 */
public class DetectTimeChangedService extends Service {

    private final BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("DetectTimeChanged", intent.getAction());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered at run time on the service's context; onDestroy unregisters the same
        // instance, because the system reports a receiver still registered when the service goes
        // away.
        registerReceiver(timeChangedReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeChangedReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
