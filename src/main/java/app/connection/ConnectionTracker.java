/*
 * Keeps one process-wide tracker around Context service binding and unbinding. bind refuses
 * targets whose package is stopped. It records each tracked ServiceConnection in a concurrent map
 * keyed by itself, and it drops that entry again when binding fails or throws. unbind uses the
 * stored entry when there is one and always clears it, while UntrackedServiceConnection instances
 * skip the map on both paths. Unbind errors of the three caught kinds are swallowed, so they never
 * reach the caller.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.ArgChecks;
import common.ContextWrappers;
import compat.BindCompat;
import service.UntrackedServiceConnection;

public final class ConnectionTracker {

    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;
    /**
     * Each key maps to itself, so a lookup returns the exact object first registered for an equal
     * connection.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two racing threads from each creating a tracker.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            Object monitor = lock;
            synchronized (monitor) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        ArgChecks.notNull(connectionTracker);
        return connectionTracker;
    }

    /**
     * Returns false without binding when the component's package is stopped; an intent with no
     * explicit component skips that check entirely.
     */
    public final boolean bind(Context context, String caller, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000: the target application is in the stopped state
                stopped = (ContextWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0;
            } catch (PackageManager.NameNotFoundException unused) {
                // A package that cannot be found is treated as not stopped, so the bind attempt
                // still goes ahead.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        if (serviceConnection instanceof UntrackedServiceConnection) {
            return executor == null ? doBind(context, intent, serviceConnection, flags, null) : doBind(context, intent, serviceConnection, flags, executor);
        }
        ConcurrentHashMap concurrentHashMap = this.connections;
        // putIfAbsent returns the stored object; since keys map to themselves, the warning fires
        // only when a distinct but equal connection is already held, not when the same instance
        // binds twice.
        ServiceConnection existing = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        if (existing != null && serviceConnection != existing) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, caller, intent.getAction()}));
        }
        boolean bound;
        try {
            bound = doBind(context, intent, serviceConnection, flags, executor);
        } catch (Throwable e) {
            // The two-argument remove deletes the entry only while it still maps to an equal
            // value, then the original throwable propagates unchanged.
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw e;
        }
        if (!bound) {
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            return false;
        }
        return true;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof UntrackedServiceConnection)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    // Unbinds the stored object, which may be a different instance from the
                    // argument when the two are equal.
                    ServiceConnection tracked = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                    try {
                        context.unbindService(tracked);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    }
                } finally {
                    // Runs even if unbindService throws something uncaught, so a tracked entry
                    // never outlives an unbind attempt.
                    concurrentHashMap.remove(serviceConnection);
                }
                return;
            }
        }
        // Untracked connections and ones never recorded here are unbound directly.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    // Binds with the executor on API 29+, otherwise with the plain bindService call.
    private final boolean doBind(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // A null executor also takes the plain path, even on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return BindCompat.bindService(flags, context, intent, serviceConnection, executor);
        }
        return context.bindService(intent, serviceConnection, flags);
    }
}
