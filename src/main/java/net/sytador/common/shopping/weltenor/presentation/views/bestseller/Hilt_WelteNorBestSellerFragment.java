/*
 * Gives the best-seller fragment a Hilt-wrapped context and injects its members on attach. The
 * wrapper is built once from the host context and returned by getContext(), and layout inflaters
 * are cloned onto a wrapper too. The component comes from casting this to
 * GeneratedComponentManagerHolder, since the class holds no manager itself.
 */
package net.sytador.common.shopping.weltenor.presentation.views.bestseller;

import bestsellerinjector.WelteNorBestSellerFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.searchresult.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds no component manager. inject() casts this to GeneratedComponentManagerHolder to reach the component.
 */
public abstract class Hilt_WelteNorBestSellerFragment extends BaseFragment {

  private ContextWrapper componentContext12;

  private boolean contextChecked;

  /**
   * The body runs only once. The wrapper and the contextChecked flag are fixed at the first attach
   * and reused afterwards.
   */
  private void initializeComponentContext() {
    if (componentContext12 == null) {
      componentContext12 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach unless the fix flag was disabled when the wrapper was built,
    // there is no host context and null is returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext12;
  }

  @Override
  protected void inject() {
    if (!injected24) {
      injected24 = true;
      ((WelteNorBestSellerFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectBestSellerFragment((WelteNorBestSellerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected24 = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext12;
    // A fragment reattached to a different activity would still hold a wrapper of the old one, so
    // that case fails at once with IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
