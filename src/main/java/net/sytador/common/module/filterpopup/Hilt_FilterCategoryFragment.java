/*
 * Base class that connects FilterCategoryFragment to Hilt. When the fragment attaches, it wraps
 * the host context and then passes the concrete fragment to the FilterCategoryInjector taken from
 * its fragment component. getContext hands out that wrapper, inflated views get a wrapper of their
 * own, and the ViewModel factory is replaced by one from Hilt. A component manager, built on first
 * use under a lock, supplies the component to all of these paths. Wrapping and injection each
 * happen at most once per instance.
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

public abstract class Hilt_FilterCategoryFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  
  private boolean needsContextFallback;
  
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  Hilt_FilterCategoryFragment() {}
  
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
    // The framework's default factory is passed in as the fallback for ViewModels that Hilt does
    // not build itself.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected void inject() {
    // The component must implement FilterCategoryInjector and the runtime class must be
    // FilterCategoryFragment, or the casts in the next statement throw ClassCastException.
    if (!this.injected) {
      this.injected = true;
      ((FilterCategoryInjector)generatedComponent()).inject((FilterCategoryFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
    // activity. The Activity overload below then runs first, inside this super call, and the two
    // calls after it do nothing.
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
