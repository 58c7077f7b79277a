// Stand-in for androidx.localbroadcastmanager (an AAR): broadcasts inside the process, delivered
// on the main looper to the receivers whose filter matches.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // Unlike the library, which keeps its first instance, another application context here
        // makes a new instance with no receivers.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[]{receiver, filter});
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry[0] == receiver);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        for (Object[] entry : receivers) {
            IntentFilter filter = (IntentFilter) entry[1];
            if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                matched.add((BroadcastReceiver) entry[0]);
            }
        }
        for (BroadcastReceiver receiver : matched) {
            // A receiver matched by two filters gets two calls here; the library gives one.
            handler.post(() -> receiver.onReceive(appContext, intent));
        }
        return !matched.isEmpty();
    }
}
