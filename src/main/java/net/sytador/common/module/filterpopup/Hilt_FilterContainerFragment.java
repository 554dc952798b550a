/*
 * Base class that brings Hilt injection to FilterContainerFragment. On attach it builds one
 * wrapper around the host context and injects the concrete fragment through the
 * FilterContainerInjector taken from its fragment component. That wrapper is returned from
 * getContext, inflated views receive a fragment-aware wrapper, and ViewModels use Hilt's factory.
 * A manager created lazily under a lock owns the component, and the injected flag keeps injection
 * to a single run.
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

public abstract class Hilt_FilterContainerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on first attach and never reset, so it keeps referring to the first host for the whole
   * life of this instance.
   */
  private ContextWrapper componentContext;
  
  private boolean needsContextFallback;
  
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  Hilt_FilterContainerFragment() {}
  
  // Double-checked locking on the volatile field
  public final FragmentComponentManager componentManager() {
    if (this.componentManagerInstance == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManagerInstance == null)
          this.componentManagerInstance = createComponentManager(); 
      }  
    return this.componentManagerInstance;
  }
  
  /**
   * Called at most once per instance, from inside componentManager's lock. Overriding it changes
   * which manager supplies the component.
   */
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
      this.needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.needsContextFallback) {
      return null;
    }
    // Reached only when a host context exists or the fallback flag is already set. In both cases
    // the wrapper is created or already present.
    initializeComponentContext();
    return this.componentContext;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the ViewModels it knows and hands every other request to the default
    // factory passed here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((FilterContainerInjector)generatedComponent()).injectFilterContainerFragment((FilterContainerFragment)UnsafeCasts.unsafeCast(this));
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
    // Throws IllegalStateException when a wrapper from an earlier attach points to a different
    // activity, so the fragment is never injected against a stale host.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
