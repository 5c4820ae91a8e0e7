/*
 * Builds one of two objects each time invoke() runs, chosen by kind. Kind 0 assembles a new e3.f_2
 * from a factory and a cache, both picked by flags of an e3.b_2, with the cache size drawn from
 * the app's heap memory class. Any other kind returns the Z2.m_2 kept in the static k3.k_2.b,
 * building it under the k3.k_2.a lock on first use. Both branches cast the owner's sapManager to
 * Context, which holds when the owner came from OcrProcessor(Context).
 */
package ocr.di;

import G1.v_2;

import R5.N_2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import r6.A_2;

public final class LazyServiceFactory extends G5.l_2 implements F5.a_2 {
    // Selects which of the lazily created services this instance builds.
    public final int kind;
    public final OcrProcessor owner;

    public LazyServiceFactory(OcrProcessor ocrProcessor, int i) {
        super(0);
        this.kind = i;
        this.owner = ocrProcessor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.owner.sapManager;
                e3.b_2 statefulLayer = new e3.b_2(context);
                e3.m_2 constantFactory;
                // Flag c picks e3.k_2 or v_2(0), and that same factory goes into both the cache
                // and the returned e3.f_2.
                if (statefulLayer.c) {
                    constantFactory = new e3.k_2();
                } else {
                    constantFactory = new v_2(0);
                }
                e3.l_2 sizedCache;
                if (statefulLayer.b) {
                    double percent = statefulLayer.a;
                    int maxSize;
                    if (percent > 0.0) {
                        Bitmap.Config[] configs = k3.e_2.a;
                        // Stays 256 if the ActivityManager lookup or query throws, because the
                        // catch block is empty.
                        int memoryClass = 256;
                        try {
                            Object service = q4.k_2.O0(context, ActivityManager.class);
                            q4.k_2.f0(service);
                            ActivityManager manager = (ActivityManager) service;
                            // 0x100000 is the large heap flag of the application info
                            memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                    : manager.getMemoryClass();
                        } catch (Exception e) {
                        }
                        double kilobyte = 1024;
                        // Scales the memory class, given in megabytes, to bytes; for example, 0.25
                        // of 256 gives 0.25*256*1024*1024 = 67108864. The int cast truncates any
                        // fraction.
                        maxSize = (int) (percent * memoryClass * kilobyte * kilobyte);
                    } else {
                        maxSize = 0;
                    }
                    // When flag b is off, or when a zero or negative percent leaves maxSize at 0,
                    // the cache is an e3.a_2 built from the factory alone.
                    sizedCache = maxSize > 0 ? new e3.i_2(maxSize, constantFactory) : new e3.a_2(constantFactory);
                } else {
                    sizedCache = new e3.a_2(constantFactory);
                }
                return new e3.f_2(sizedCache, constantFactory);
            }
            default: {
                k3.k_2 lock = k3.k_2.a;
                Context context = (Context) this.owner.sapManager;
                Z2.m_2 cache;
                // The null check and the store both run under the lock, so concurrent first calls
                // build one instance and later calls reuse it.
                synchronized (lock) {
                    cache = k3.k_2.b;
                    if (cache == null) {
                        Z2.a_2 builder = new Z2.a_2();
                        builder.b = r6.p_2.a;
                        builder.c = 0.02;
                        builder.d = 10485760L;
                        builder.e = 262144000L;
                        X5.e_2 dispatcher = N_2.a;
                        builder.f = X5.d_2.c;
                        Bitmap.Config[] configs = k3.e_2.a;
                        File cacheDir = context.getCacheDir();
                        // mkdirs() creates the cache directory if it is missing, before its
                        // image_cache child becomes the builder's path; the boolean result is
                        // ignored.
                        cacheDir.mkdirs();
                        File file = D5.k_2.I1(cacheDir, "image_cache");
                        String separator = A_2.b;
                        builder.a = v_2.A(file);
                        cache = builder.a();
                        k3.k_2.b = cache;
                    }
                }
                return cache;
            }
        }
    }
}
