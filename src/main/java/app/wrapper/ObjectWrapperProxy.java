/*
 * Client-side proxy for ObjectWrapper that tags its remote binder with the same descriptor string
 * that Stub registers.
 */
package app.wrapper;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza implements
        ObjectWrapper {
  ObjectWrapperProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
