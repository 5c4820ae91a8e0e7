/*
 * Creates startup components once each, in dependency order, and caches each result by class.
 * registerFromBundle collects the Component classes named in a metadata bundle and initializes
 * each one. initialize builds dependencies first by recursion and tracks the classes in progress
 * to catch cycles.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.dialog.KotlinIntrinsics;

import startup.InitializationException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ComponentInitializer {
  public static volatile ComponentInitializer instance;
  public static final Object lock = new Object();

  public final Context appContext;
  public final HashSet pendingClasses;
  public final HashMap instances;

  public ComponentInitializer(Context context) {
    this.appContext = context.getApplicationContext();
    this.pendingClasses = new HashSet();
    this.instances = new HashMap();
  }

  public static ComponentInitializer getInstance(Context context) {
    // Double-checked locking: once the volatile field is set, callers skip the lock, and the
    // second check inside the lock keeps two threads from both creating an instance.
    if (instance == null) {
      Object obj = lock;
      synchronized (obj) {
        if (instance == null) {
          instance = new ComponentInitializer(context);
        }
      }
    }
    return instance;
  }

  public final void registerFromBundle(Bundle bundle) {
    // string resource holding the value that marks a bundle entry as a component class
    String string = this.appContext.getString(2131755073);
    try {
      if (bundle != null) {
        HashSet hashSet = new HashSet();
        for (String str : bundle.keySet()) {
          // Only keys whose string value equals the resource value count as class names; other
          // entries, and classes that do not implement Component, are ignored.
          if (string.equals(bundle.getString(str, null))) {
            Class<?> cls = Class.forName(str);
            if (Component.class.isAssignableFrom(cls)) {
              this.pendingClasses.add(cls);
            }
          }
        }
        Iterator it = this.pendingClasses.iterator();
        while (it.hasNext()) {
          initialize((Class) it.next(), hashSet);
        }
      }
    } catch (ClassNotFoundException e) {
      // A listed class that cannot be found aborts startup with an InitializationException.
      throw new InitializationException(e);
    }
  }

  /**
   * hashSet holds the classes whose creation is in progress. Example: A depends on B and B on A;
   * initialize(A) adds A and recurses into B, which recurses into A, finds it in the set and
   * throws IllegalStateException; B's catch and then A's wrap it in InitializationException.
   */
  public final Object initialize(Class cls, HashSet hashSet) {
    boolean traceEnabled = KotlinIntrinsics.isTraceEnabled();
    try {
      if (traceEnabled) {
        Trace.beginSection(KotlinIntrinsics.traceSectionName(cls.getSimpleName()));
      }
      if (hashSet.contains(cls)) {
        throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
      }
      HashMap hashMap = this.instances;
      if (!hashMap.containsKey(cls)) {
        hashSet.add(cls);
        try {
          Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
          Component component = (Component) newInstance;
          List dependencies = component.dependencies();
          if (!dependencies.isEmpty()) {
            Iterator it = dependencies.iterator();
            while (it.hasNext()) {
              Class cls2 = (Class) it.next();
              if (!hashMap.containsKey(cls2)) {
                initialize(cls2, hashSet);
              }
            }
          }
          Object create = component.create(this.appContext);
          // The class leaves the in-progress set only after create returns, so any dependency that
          // reaches back to it before then counts as a cycle.
          hashSet.remove(cls);
          hashMap.put(cls, create);
          return create;
        } catch (Throwable th) {
          throw new InitializationException(th);
        }
      }
      Object obj = hashMap.get(cls);
      return obj;
    } finally {
      Trace.endSection();
    }
  }
}
