/*
 * Injects a receiver's members from the application's component on the first onReceive. A volatile
 * flag with a double-checked lock makes concurrent deliveries inject only once, and subclasses
 * must call super.onReceive before using injected fields.
 */
package net.sytador.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import apputil.ReceiverInjector;

import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableBroadcastReceiver extends BroadcastReceiver {
  protected void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((ReceiverInjector)BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver(UnsafeCasts.unsafeCast(this));
          // Set only after the injector returns. If injection throws, the flag stays false and the
          // next broadcast tries again.
          injected = true;
        }
      }
    }
  }

  private volatile boolean injected = false;

  private final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
