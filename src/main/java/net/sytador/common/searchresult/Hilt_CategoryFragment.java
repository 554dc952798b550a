/*
 * Category-specific Hilt step on top of BaseFragment. It keeps its own context wrapper and
 * overrides inject to fill a CategoryFragment through CategoryFragmentInjector. Both onAttach
 * overloads call super first, then wrap the context and inject. The injected flag limits injection
 * to once per instance, whichever path reaches it first.
 */
package net.sytador.common.searchresult;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CategoryFragment extends BaseFragment {
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean contextReady;

  /**
   * Returns null when detached unless the library's getContext fix is disabled. Otherwise it
   * returns the wrapper, building it if needed.
   */
  @Override
  public Context getContext() {
    //Return component context instead of wrapped context
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The wrapper is built once. contextReady keeps getContext returning it after detach when the
   * fix is disabled.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The component is reached by casting this to GeneratedComponentManagerHolder, so the class
      // hierarchy must implement that interface.
      injected = true;
      ((CategoryFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCategoryFragment((CategoryFragment) UnsafeCasts.unsafeCast(this));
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
    // Views inflated by this fragment see the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if the fragment comes back attached to a different activity than the one its wrapper
    // was built for.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
