package app.wrapper;

import android.os.IBinder;

import ipc.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements
        ObjectWrapper {
  /**
   * This descriptor must match the one in ObjectWrapper.Stub exactly.
   */
  ObjectWrapperProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
