/*
 * Base fragment that wires Hilt into the map fragment. It wraps the context and layout inflater
 * with Hilt's context wrapper, swaps in Hilt's view-model factory, and injects on first attach.
 * The component manager is built lazily under a lock. An injected flag keeps injection to one
 * time, even though both onAttach overloads can run. Attach casts this to MapFragment and the
 * component to MapFragmentInjector, so subclasses must fit both.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

import tormevan.app.features.map.MapFragment;

public abstract class HiltMapFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * initContextWrapper creates this once and then reuses it. onAttach(Activity) compares it with
     * the new activity.
     */
    public ContextWrapper fragmentContextWrapper;
    /**
     * It is volatile so that the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * The flag is set before inject runs, so a second onAttach call does not inject again.
     */
    public boolean injected;
    public boolean hasParentInjector;

    public HiltMapFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltMapFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set from isFragmentGetContextFixDisabled. getContext reads it to decide whether to
            // go on without a base context.
            hasParentInjector = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, getContext returns null instead of building a
        // wrapper.
        if (super.getContext() == null && !hasParentInjector) {
            return null;
        } else {
            this.initContextWrapper();
            return fragmentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt wrapper, so views inflated by this fragment get a
        // context tied to it.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MapFragmentInjector injector = ((MapFragmentInjector) this.generatedComponent());
            MapFragment mapFragment = ((MapFragment) this);
            injector.inject(mapFragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Object[] args = new Object[0];

        ContextWrapper wrapper = this.fragmentContextWrapper;
        boolean contextMatches = false;

        if (wrapper == null) {
            contextMatches = true;
        } else {
            // Unwrap down to the hosting activity
            Context tmp = wrapper;
            // The wrapper chain is walked until an Activity or a plain Context is reached. For
            // example, a wrapper around a wrapper around activity A yields A.
            while (tmp instanceof ContextWrapper && !(tmp instanceof Activity)) {
                tmp = ((ContextWrapper) tmp).getBaseContext();
            }
            if (tmp == activity) {
                contextMatches = true;
            }
        }

        if (!contextMatches) {
            // A wrapper from an earlier attach that leads to a different activity means the
            // fragment was kept across hosts, and that case is rejected here.
            throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", args));
        }

        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MapFragmentInjector injector = ((MapFragmentInjector) this.generatedComponent());
            MapFragment mapFragment = ((MapFragment) this);
            injector.inject(mapFragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock = componentLock;
            // The field is checked again inside the lock, so two threads racing here create only
            // one manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }
}
