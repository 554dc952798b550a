/*
 * Base class for WebviewShareFragment1 that ties field injection to the fragment lifecycle. Each
 * onAttach overload creates a context wrapper bound to this fragment and then injects once through
 * the component of a lazily built FragmentComponentManager, cast to
 * WebviewShareFragment1Component. getContext, the layout inflater and the default ViewModel
 * factory all go through that wrapper or Hilt's fragment factory.
 */
package net.sytador.common.newweb.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WebviewShareFragment1 extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * volatile so the manager created inside the lock is visible fully built to readers that skip
   * the lock.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private ContextWrapper contextWrapper;
  private boolean contextReady;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  Hilt_WebviewShareFragment1() {}

  private void initializeComponentContext() {
    // Created on the first attach only; a later attach keeps the first wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null unless contextReady was set because the flag is disabled; then
    // the earlier wrapper is returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against injecting twice when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      ((WebviewShareFragment1Component) generatedComponent())
          .injectWebviewShareFragment1((WebviewShareFragment1) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
