/*
 * Adds dependency injection to a ModuleFragment subclass for MainDealFragment. Attaching builds
 * one wrapped context and has the host's component inject the fragment, and getContext and the
 * layout inflater return that wrapped context.
 */
package net.sytador.common.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.view.ModuleFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_MainDealFragment extends ModuleFragment {
  private ContextWrapper componentContext;

  /**
   * Set on the first inject call, so the second onAttach overload does not inject again.
   */
  private boolean injected = false;

  private boolean contextIsActivity;

  /**
   * Later calls are no-ops once componentContext exists, so the first host context stays wrapped.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextIsActivity = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when detached unless the context-fix flag is disabled, in which case the
    // wrapper is returned.
    if (super.getContext() == null && !contextIsActivity) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainDealFragmentInjector) ((GeneratedComponentManagerHolder) Identities.identity(this)).generatedComponent()).injectMainDealFragment((MainDealFragment) Identities.identity(this));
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails if a second attach comes from a different activity than the one already wrapped.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
