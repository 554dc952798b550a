/*
 * Base for HomeFragment that ties it to a Hilt fragment component. On attach it wraps the
 * fragment's context in a component context, then runs injection once through
 * HomeFragmentInjector. getContext and the layout inflater hand out that wrapped context, so views
 * and lookups made through them reach the component. The component manager is built lazily under a
 * lock and also backs generatedComponent and the Hilt view model factory.
 */
package net.sytador.common.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /** Component context wrapping the fragment's own context. */
  private ContextWrapper contextWrapper;

  /** When set, {@code getContext()} returns the component context even without a fragment context. */
  private boolean contextFlag;

  /** Flag guarding core injection in {@code inject()}. */
  private boolean injected = false;

  /** Component manager created lazily for this host. */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance;

  /** Lock guarding creation of {@link #componentManagerInstance}. */
  private final Object componentManagerLock = new Object();

  Hilt_HomeFragment() {
  }

  /**
   * Builds the wrapper only once and reads the flag from the same context. Later attaches reuse
   * the cached wrapper, which is why the activity check in onAttach(Activity) is needed.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager exists, and the
    // second check stops two threads that both saw null from creating two managers.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so this returns null. After detach it
    // returns null unless the flag was set, in which case the cached wrapper is returned.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag makes repeated attach calls inject only once per instance. It is set before the call,
   * so a throwing injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The component context must exist before injection, because the component is reached through
    // this fragment and its attached context.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component context, so views inflated by this fragment see the
    // same component as getContext.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if activity context is consistent with the saved context.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // Same order as the other onAttach: context first, then the guarded single injection.
    initializeComponentContext();
    inject();
  }
}
