/*
 * Base class that injects FilterCategoryListFragment through Hilt each time it attaches. Attach
 * first builds a single wrapper around the host context, then passes the concrete fragment to the
 * FilterCategoryListInjector taken from its fragment component. getContext returns that wrapper,
 * the inflater is cloned with a fragment-aware wrapper, and ViewModels come from a factory
 * supplied by Hilt. Every path obtains the component through one lazily built manager.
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

public abstract class Hilt_FilterCategoryListFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  
  /**
   * Holds the result of FragmentGetContextFix for the first host context. It decides whether
   * getContext still hands out the wrapper once the host is gone.
   */
  private boolean needsContextFallback;
  
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentManagerLock = new Object();
  
  /**
   * Guards inject, so both onAttach overloads and any later re-attach inject at most once per
   * instance.
   */
  private boolean injected = false;
  
  Hilt_FilterCategoryListFragment() {}
  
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
    // Only the first call wraps. The wrapper keeps the first host context for the life of this
    // instance.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    if (!this.injected) {
      this.injected = true;
      ((FilterCategoryListInjector)generatedComponent()).injectFilterCategoryListFragment((FilterCategoryListFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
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
