/*
 * Supplies the same Hilt wiring for BeautyFragment1, injecting it through
 * BeautyFragment1Component. componentContext3 is created lazily from the base context and returned
 * by getContext. Each onAttach overload builds it and then injects, and injected4 ensures the
 * component injects the fragment only once. Inflaters are cloned into a component-aware wrapper.
 */
package net.sytador.common.main.beauty;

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

public abstract class Hilt_BeautyFragment1 extends BaseFragment {

    private ContextWrapper componentContext3;
    private boolean hasBaseContext;
    private boolean injected4 = false;

    private void initializeComponentContext() {
        if (componentContext3 == null) {
            componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the fix flag is disabled, getContext returns the wrapper even after the base
            // context becomes null; otherwise it returns null then.
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext3;
    }

    @Override
    protected void inject() {
        // Guards against the double call that happens when onAttach(Context) forwards to
        // onAttach(Activity).
        if (!injected4) {
            injected4 = true;
            ((BeautyFragment1Component) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BeautyFragment1) UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        ContextWrapper componentContext = componentContext3;
        // Rejects attaching to a different activity, since componentContext3 is never rebuilt.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
