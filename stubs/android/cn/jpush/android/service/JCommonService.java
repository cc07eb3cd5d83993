// Stands in for cn.jpush.android.service.JCommonService of the JPush SDK (not served by any registry).
// The push connection service: there is no push service here, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
