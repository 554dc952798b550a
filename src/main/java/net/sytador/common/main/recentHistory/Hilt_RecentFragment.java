/*
 * Gives the recent-history fragment its Hilt wiring. On attach, it wraps the base context around a
 * lazily created FragmentComponentManager and then injects the fragment's members once through
 * RecentFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so inflated views and lookups resolve through the fragment's component.
 * getDefaultViewModelProviderFactory swaps in Hilt's factory. Injection and the factory swap are
 * skipped when the host is not Hilt-managed, and getContext then keeps returning the wrapper even
 * after the base context is gone. The injected flag and componentContext persist across calls, so
 * a second attach neither injects again nor rebuilds the wrapper.
 */
package net.sytador.common.main.recentHistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.android.internal.migration.InjectedByHilt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RecentFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder, InjectedByHilt {
  /**
   * When true, getContext skips its null check on the base context and returns the cached wrapper.
   * It is forced true when the host is not Hilt-managed; otherwise the Hilt flag sets it.
   */
  private boolean disableGetContextFix;
  /**
   * Guards inject so members are set at most once; wasInjectedByHilt reports this flag.
   */
  private boolean injected = false;
  private ContextWrapper componentContext;
  /**
   * Volatile so the double-checked locking in componentManagerInternal hands other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  Hilt_RecentFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * The body runs only on the first call that finds no wrapper, so both the wrapper and the flag
   * reflect the host as it was at that first call.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      if (optionalInjectParentUsesHilt(optionalInjectGetParent())) {
        disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      } else {
        disableGetContextFix = true;
      }
    }
  }

  /**
   * Fragment.getHost returns null before attach, which makes optionalInjectParentUsesHilt false.
   */
  private Object optionalInjectGetParent() {
    return this.getHost();
  }

  // The parent counts as Hilt-managed unless it tracks injection and was not injected by Hilt.
  private boolean optionalInjectParentUsesHilt(Object parent) {
    // A null host fails the instanceof test, so a detached fragment counts as not Hilt-managed.
    return parent instanceof GeneratedComponentManager
        && (!(parent instanceof InjectedByHilt)
        || ((InjectedByHilt) parent).wasInjectedByHilt());
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Protected so a subclass can supply another manager; componentManagerInternal calls it only
   * once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Mirrors the base getContext returning null once detached, unless the fix is disabled, in
    // which case the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper lazily when getContext is called before onAttach.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // With a host outside Hilt, the plain factory stays; otherwise Hilt's factory receives the
    // plain one as its delegate.
    if (!optionalInjectParentUsesHilt(optionalInjectGetParent())) {
      return super.getDefaultViewModelProviderFactory();
    }
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // With a host outside Hilt, nothing is injected and injected stays false.
    if (optionalInjectParentUsesHilt(optionalInjectGetParent())) {
      if (!injected) {
        // Set before the injector call, so a re-entrant call during injection does not inject a
        // second time.
        injected = true;
        ((RecentFragment_GeneratedInjector) generatedComponent()).injectRecentFragment((RecentFragment) UnsafeCasts.unsafeCast(this));
      }
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper of itself, so views inflated here see the fragment's
    // component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public boolean wasInjectedByHilt() {
    return injected;
  }


  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must belong to this same activity; for example, a fragment
    // attached to activity A and then to activity B fails this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * The unlocked read avoids synchronizing once the manager exists, and the second check inside
   * the lock stops two racing threads from each creating one.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
