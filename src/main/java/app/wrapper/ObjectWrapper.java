/*
 * Declares a binder interface identified by the IObjectWrapper descriptor string. Stub.asInterface
 * returns the in-process object when the binder holds one, and otherwise wraps the remote binder
 * in ObjectWrapperProxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

  public static abstract class Stub extends zzb implements
          ObjectWrapper {
    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper asInterface(IBinder iBinder) {
      // A null binder gives null, not a proxy.
      if (iBinder == null) {
        return null;
      }

      IInterface queryLocalInterface = iBinder
              .queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      return (queryLocalInterface instanceof ObjectWrapper) ? (ObjectWrapper) queryLocalInterface
              : new ObjectWrapperProxy(iBinder);
    }
  }

}
