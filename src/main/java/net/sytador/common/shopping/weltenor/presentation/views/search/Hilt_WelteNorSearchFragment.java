/*
 * Injection goes through SearchFragmentMembersInjector.injectFragment, using the component this
 * object exposes when cast to GeneratedComponentManagerHolder. getContext and onGetLayoutInflater
 * serve fragment-bound wrappers instead of the host's own context. Each attach path wraps first
 * and then injects, and the class keeps no component manager of its own.
 */
package net.sytador.common.shopping.weltenor.presentation.views.search;

import search.SearchFragmentMembersInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.searchresult.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

/**
 * Hilt base for WelteNorSearchFragment: it wraps the host context and injects members once on attach.
 */
public abstract class Hilt_WelteNorSearchFragment extends BaseFragment {
    /**
     * Wrapper around the host context, created on first need and kept for the fragment's life.
     */
    private ContextWrapper componentContext;
    private boolean contextAvailable;
    private boolean injected = false;

    public Hilt_WelteNorSearchFragment() {
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the hiltflags check result; when true, getContext keeps returning
            // componentContext after the host context is gone.
            this.contextAvailable = hiltflags.ContextCheck.isGetContextFixDisabled(super.getContext());
        }
    }

    public Context getContext() {
        // No host and a false flag give null rather than a stale wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        // Set before the cast and the injector call, so the second attach callback or a repeat
        // attach does not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((SearchFragmentMembersInjector)((GeneratedComponentManagerHolder)Identities.identity(this)).generatedComponent()).injectFragment((WelteNorSearchFragment)Identities.identity(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A previously created wrapper must belong to this same activity, or the check fails with
        // the message shown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
