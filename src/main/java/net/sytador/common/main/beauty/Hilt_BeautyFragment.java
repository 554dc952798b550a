/*
 * Gives the fragment a Hilt component context and injects it once. initializeComponentContext
 * lazily wraps the base context through FragmentComponentManager, and getContext returns that
 * wrapper. Both onAttach overloads build the wrapper and call inject, which the injected3 flag
 * limits to a single run. onGetLayoutInflater clones the inflater into a component wrapper so
 * views inflated by this fragment get a Hilt-aware context.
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

public abstract class Hilt_BeautyFragment extends BaseFragment {
    private ContextWrapper componentContext2;
    private boolean hasBaseContext;
    private boolean injected3 = false;

    private void initializeComponentContext() {
        if (componentContext2 == null) {
            componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix flag is disabled. When it is disabled,
            // getContext keeps returning the wrapper after the fragment loses its base context.
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null instead of a stale wrapper.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext2;
    }

    @Override
    protected void inject() {
        // Needed because Fragment.onAttach(Context) also calls onAttach(Activity) when an activity
        // hosts it, so inject can be reached twice per attach.
        if (!injected3) {
            injected3 = true;
            ((BeautyFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BeautyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();    //Hilt 의 BeautyFragment 인젝션 위해
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = componentContext2;
        // The wrapper is built once, so a second attach must be to the same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
