/*
 * Reacts to system memory callbacks on behalf of a ListenerRegistry that it holds only through a
 * WeakReference, so it never keeps the registry alive. Memory pressure trims both caches of the
 * registry's cache holder. Once the registry has been collected, the next trim or configuration
 * callback shuts the trimmer down. Shutdown runs at most once, unregistering the component
 * callbacks and stopping the network monitor chosen in the constructor.
 */
package app.camera;

import app.dialog.KotlinIntrinsics;

import basetypes.LazyValue;

import cache.CacheHolder;

import factories.ConstantFactory;

import network.ConnectivityNetworkMonitor;
import network.NetworkListener;
import network.NetworkMonitor;

import ocr.di.ListenerRegistry;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MemoryTrimmer implements ComponentCallbacks2, NetworkListener {
    public final Context appContext;
    public final NetworkMonitor networkMonitor;
    public final WeakReference ownerRef;
    public volatile boolean connected;
    public final AtomicBoolean shutdownFlag;

    public MemoryTrimmer(ListenerRegistry listenerRegistry, Context context, boolean z) {
        this.appContext = context;
        this.ownerRef = new WeakReference(listenerRegistry);

        NetworkMonitor monitor;
        // A real connectivity monitor needs the flag set, a ConnectivityManager, and a permission
        // check on ACCESS_NETWORK_STATE that returns 0. Every other path, including an exception
        // while building the monitor, falls back to ConstantFactory(0).
        if ((z)) {
            listenerRegistry.getClass();
            ConnectivityManager connectivityManager = (ConnectivityManager) KotlinIntrinsics.getSystemService(context, ConnectivityManager.class);
            if (connectivityManager != null && KotlinIntrinsics.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                try {
                    monitor = new ConnectivityNetworkMonitor(connectivityManager, this);
                } catch (Exception unused) {
                    monitor = new ConstantFactory(0);
                }
            } else {
                monitor = new ConstantFactory(0);
            }
        } else {
            monitor = new ConstantFactory(0);
        }
        this.networkMonitor = monitor;
        // connected starts from the chosen monitor's isOnline answer, so it reflects the fallback
        // monitor when no real one could be built.
        this.connected = networkMonitor.isOnline();
        shutdownFlag = new AtomicBoolean(false);
    }

    public final void shutdown() {
        // getAndSet makes repeated or concurrent calls run the teardown only once, because only
        // the first caller sees false.
        if ((shutdownFlag.getAndSet(true))) {
            return;
        }
        appContext.unregisterComponentCallbacks(this);
        networkMonitor.shutdown();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if ((ListenerRegistry) ownerRef.get() == null) {
            shutdown();
        }
    }

    @Override
    public final void onLowMemory() {
        // Low memory is handled as trim level 80, the ComponentCallbacks2 TRIM_MEMORY_COMPLETE
        // value.
        onTrimMemory(80);
    }

    @Override
    public final void onTrimMemory(int level) {
        boolean bl = false;
        ListenerRegistry listenerRegistry = (ListenerRegistry) ownerRef.get();
        // Trimming is skipped when the lazy cache or its value is null, but a live registry still
        // counts as handled. Only a collected registry leads to shutdown.
        if (listenerRegistry != null) {
            LazyValue lazy = listenerRegistry.memoryCache;
            if (lazy != null) {
                CacheHolder value = (CacheHolder) lazy.getValue();
                if (value != null) {
                    value.primaryCache.trimMemory(level);
                    value.secondaryCache.trimMemory(level);
                }
            }
            bl = true;
        }
        if ((bl)) {
            return;
        }
        shutdown();
    }
}
