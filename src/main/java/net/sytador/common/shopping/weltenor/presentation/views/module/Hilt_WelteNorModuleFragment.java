/*
 * Gives the generic module fragment its own Hilt fragment component and wraps its context around
 * it. The host context is wrapped and members are injected once, at attach. getContext() and
 * inflaters return wrappers so lookups reach the component. The manager is created lazily under a
 * lock, and view models use Hilt's fragment factory built around the superclass default.
 */
package net.sytador.common.shopping.weltenor.presentation.views.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.base.BaseFragment2;

import moduleinjector.WelteNorModuleFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generic base for WelteNorModuleFragment. It supplies the fragment component, wraps its context and
 * injects members on attach.
 */
public abstract class Hilt_WelteNorModuleFragment<VDB extends ViewDataBinding, VM extends ViewModel>
    extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

  /**
   * Created by initializeComponentContext() from the first host context, then reused for the
   * fragment's life.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the fix flag at wrap time. When true, getContext() still returns the wrapper after
   * the fragment loses its host context.
   */
  private boolean contextChecked;

  // Created lazily by componentManager().
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();



  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock after creation, and the locked
    // re-check keeps two racing threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;

  }

  /**
   * Creates the {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and contextChecked false, null is returned instead of the wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // onAttach(Context) and onAttach(Activity) both call inject(), and one attach can trigger
    // both, so the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((WelteNorModuleFragmentComponent) generatedComponent()).injectModuleFragment((WelteNorModuleFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;


  Hilt_WelteNorModuleFragment(int layout) {
    super(layout);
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
    // Cloning onto a wrapper lets views inflated for this fragment find the fragment component
    // through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper built for another activity makes this throw IllegalStateException, since a
    // retained fragment would keep the old activity's wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
