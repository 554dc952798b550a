/*
 * Base class that attaches FilterColorLensColorFragment to Hilt. When the fragment attaches, the
 * host context is wrapped once and the concrete fragment is injected through the
 * FilterColorLensColorInjector taken from its fragment component. The wrapper is what getContext
 * returns, inflated views get their own fragment-aware wrapper, and ViewModels are created through
 * Hilt's factory. All of these read the component from one manager created on first use.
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

public abstract class Hilt_FilterColorLensColorFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  
  private boolean needsContextFallback;
  
  private volatile FragmentComponentManager componentManagerInstance;
  
  /**
   * Dedicated monitor for componentManager, used instead of this so unrelated code locking on the
   * fragment cannot block manager creation.
   */
  private final Object componentManagerLock = new Object();
  
  private boolean injected = false;
  
  Hilt_FilterColorLensColorFragment() {}
  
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
      // Queried with the same host context that was just wrapped. The answer stays fixed for this
      // instance because the method never runs past its null check again.
      this.needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.needsContextFallback) {
      // For example, once detached, super.getContext() is null. A false flag returns null here,
      // and a true flag falls through to the wrapper from attach.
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
    // Setting the flag before calling the injector stops the second onAttach overload from
    // injecting a second time.
    if (!this.injected) {
      this.injected = true;
      ((FilterColorLensColorInjector)generatedComponent()).injectFilterColorLensColorFragment((FilterColorLensColorFragment)UnsafeCasts.unsafeCast(this));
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
    // The clone keeps the inflater's settings but swaps in a context wrapping this fragment, so
    // inflated views can find the fragment component.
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
