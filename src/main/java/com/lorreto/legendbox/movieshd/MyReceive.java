/*
 * Forwards every broadcast it receives, with its context, to the ConnectionManager singleton and
 * does nothing else.
 */
package com.lorreto.legendbox.movieshd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ConnectionManager;

public class MyReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionManager.getInstance().onReceive(context, intent);
    }
}
