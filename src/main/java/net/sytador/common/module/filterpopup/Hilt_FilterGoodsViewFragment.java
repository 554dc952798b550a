/*
 * Base class that injects FilterGoodsViewFragment through Hilt. Attaching wraps the host context
 * once and then passes the concrete fragment to the FilterGoodsViewInjector taken from its
 * fragment component. getContext hands out that wrapper, the inflater is cloned with a
 * fragment-aware wrapper, and ViewModels are built by Hilt's factory. One manager, created on
 * first use, provides the component to all of these, and a flag makes injection run once.
 */
package net.sytador.common.module.filterpopup;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FilterGoodsViewFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  
  /**
   * Fixed at the first attach. It controls whether getContext still returns the wrapper after the
   * host context has gone null.
   */
  private boolean needsContextFallback;
  
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  Hilt_FilterGoodsViewFragment() {}
  
  // Double-checked locking on the volatile field
  public final FragmentComponentManager componentManager() {
    if (this.componentManagerInstance == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManagerInstance == null)
          this.componentManagerInstance = createComponentManager(); 
      }  
    return this.componentManagerInstance;
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Asks the Hilt flag check about the same host context that was just wrapped.
      this.needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.needsContextFallback) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected void inject() {
    // Runs once per instance. The component must implement FilterGoodsViewInjector and the
    // instance must be a FilterGoodsViewFragment, or the casts throw ClassCastException.
    if (!this.injected) {
      this.injected = true;
      ((FilterGoodsViewInjector)generatedComponent()).inject((FilterGoodsViewFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    // When the host is an activity, this super call already runs the Activity overload, which
    // wraps and injects. The two calls after it then change nothing.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // A new wrapper is made on each call, and it is separate from the one that getContext returns.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
