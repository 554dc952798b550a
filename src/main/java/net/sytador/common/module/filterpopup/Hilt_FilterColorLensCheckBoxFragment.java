/*
 * Base class that performs Hilt injection for FilterColorLensCheckBoxFragment. On attach it wraps
 * the host context once and then injects the concrete fragment through the
 * FilterColorLensCheckBoxInjector taken from its fragment component. getContext returns that
 * wrapper, the layout inflater is cloned with a fragment-aware wrapper, and ViewModels come from
 * Hilt's factory. A lazily built component manager backs all of this, and a flag keeps injection
 * to one run.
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

public abstract class Hilt_FilterColorLensCheckBoxFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  
  private boolean needsContextFallback;
  
  /**
   * Published through volatile, so a thread that sees it as non-null also sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_FilterColorLensCheckBoxFragment() {}
  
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
    // needsContextFallback starts false and is only set alongside the wrapper. So when the host
    // context is null, this either returns null or returns an existing wrapper.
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
      ((FilterColorLensCheckBoxInjector)generatedComponent()).injectFilterColorLensCheckBoxFragment((FilterColorLensCheckBoxFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
  
  @Override
  public void onAttach(Context context) {
    // The Activity overload may already have run inside super.onAttach. The wrapper check and the
    // injected flag make these two calls harmless repeats.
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
    // The wrapper persists across detach. Attaching to another activity fails this check with
    // IllegalStateException.
    Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
