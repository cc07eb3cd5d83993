// Stands in for cn.jpush.android.service.JPushMessageReceiver of the JPush SDK (not served by any registry).
// No push messages arrive here, so nothing is received.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
