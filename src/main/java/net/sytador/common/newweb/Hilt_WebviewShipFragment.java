/*
 * Injects a WebviewShipFragment on attach and supplies the context its components resolve against.
 * On first attach it wraps the host context in a component-aware ContextWrapper, which is kept for
 * the instance's lifetime, returned from getContext() and used for inflation. inject() then casts
 * generatedComponent() from a lazily created FragmentComponentManager to
 * WebviewShipFragmentComponent and calls injectWebviewShipFragment. Both onAttach overloads run
 * the same setup, so the injected flag keeps injection to a single run.
 */
package net.sytador.common.newweb;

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
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt base class that injects WebviewShipFragment.
public abstract class Hilt_WebviewShipFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile for the double-checked creation in componentManager(); the lock makes sure only one
   * manager is ever built.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WebviewShipFragment() {
  }

  private ContextWrapper componentContext;

  private boolean usesFallbackContext;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the overridden getContext() calls back into this method
      // and would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper, and decides whether getContext() may still return
      // the wrapper after detach.
      usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Stays null while detached unless the fallback context is in use.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !usesFallbackContext) {
      return null;
    }
    // Once built, the wrapper is returned as it is; a later attach does not replace it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebviewShipFragmentComponent)generatedComponent()).injectWebviewShipFragment(UnsafeCasts.<WebviewShipFragment>unsafeCast(this));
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
    // Views inflated through the cloned inflater get a context that resolves back to this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so reattaching to a different activity is rejected instead of
    // leaving the wrapper bound to the old one.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
