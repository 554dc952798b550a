/*
 * Gives FcmListenerService Hilt member injection. onCreate injects before calling
 * FirebaseMessagingService.onCreate, so the subclass's fields are already set when its own
 * onCreate continues after super. The ServiceComponentManager is created lazily and supplies the
 * component, which is cast to FcmListenerComponent.
 */
package net.sytador.common.push.googleplay;

import components.FcmListenerComponent;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

abstract class Hilt_FcmListenerService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {

  /**
   * volatile so the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the component manager used to inject the Service members. */
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the inner check keeps two threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /** Creates the component manager used to inject the Service members. */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Injects the Service. */
  protected void inject() {
    // The flag limits injection to one run per instance even if inject is called again.
    if (!injected) {
      injected = true;
      ((FcmListenerComponent) generatedComponent()).inject((FcmListenerService) Identities.identity(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
