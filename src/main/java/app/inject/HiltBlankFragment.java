/*
 * Wires a BlankFragment into Hilt. On attach it wraps the host context, lazily creates a single
 * FragmentComponentManager, and injects the fragment once through BlankFragmentInjector.
 * getContext and onGetLayoutInflater hand out that wrapper instead of the raw host context, and
 * the ViewModel factory is routed through Hilt's fragment factories. ensureContext must run before
 * componentContext is read, and both onAttach overloads call it.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import java.util.Set;

import tormevan.app.features.BlankFragment;

public abstract class HiltBlankFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built by ensureContext and kept afterwards; onAttach(Activity) compares it against a new
     * host.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Result of the FragmentGetContextFix flag check; when false, getContext returns null once the
     * fragment has no host context.
     */
    public boolean contextInjected;
    /**
     * Set before injecting, so whichever onAttach overload runs first injects and the other skips.
     */
    public boolean injected;

    public HiltBlankFragment() {
        componentLock = new Object();
        injected = false;
    }

    public HiltBlankFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContext() {
        // Only the first call builds the wrapper; later calls keep it even if the host context has
        // changed.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field skips the lock once the manager exists, and
        // the second check inside the lock stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the flag false and no host, null is returned; with it true, the wrapper from the
        // earlier attach is returned even after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((BlankFragmentInjector) generatedComponent()).injectBlankFragment((BlankFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = componentContext;
        boolean sameContext = true;
        // A wrapper from an earlier attach must unwrap to this same activity, so a fragment
        // reattached to a new activity fails here.
        if (fragmentContextWrapper != null) {
            // Unwrap down to the underlying activity
            Context baseContext = fragmentContextWrapper;
            while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            if (baseContext != activity) {
                sameContext = false;
            }
        }
        if (!sameContext) {
            throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                    new Object[0]));
        }
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((BlankFragmentInjector) generatedComponent()).injectBlankFragment((BlankFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper makes views inflated by this fragment see the component-aware
        // context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
