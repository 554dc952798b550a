/*
 * Hooks WebviewCouponFragment into Hilt. On attach it wraps the host context once, then injects
 * the subclass through the generated component, which it gets from a lazily built component
 * manager. getContext and layout inflation hand out that same wrapper, and view models come from
 * Hilt's fragment factory.
 */
package net.sytador.common.newweb.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WebviewCouponFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the first attached context and never cleared.
   */
  private ContextWrapper baseContext;

  /**
   * When true, getContext keeps returning the cached wrapper even after the host context is gone.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_WebviewCouponFragment() {
  }

  /**
   * Only the first call builds the wrapper, so both onAttach overloads can safely call it.
   */
  private void initializeComponentContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created lazily under double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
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
    // Before attach, or after detach while contextReady is false, there is no context to hand out.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation through Hilt, wrapping the default factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against a second injection when both onAttach overloads run. This must really be a
    // WebviewCouponFragment for the cast below to hold.
    if (!injected) {
      injected = true;
      ((WebviewCouponFragmentComponent) generatedComponent()).inject((WebviewCouponFragment) UnsafeCasts.unsafeCast(this));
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
    // Views inflated by this fragment get the component-aware wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper _baseContext = baseContext;
    // Re-attaching to a different activity than the cached wrapper's fails this check.
    Preconditions.checkState(_baseContext == null || FragmentComponentManager.findActivity(_baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
            inject();
  }
}
