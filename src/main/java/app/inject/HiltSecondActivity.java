/*
 * Base for SecondActivity that hooks it into Hilt. The constructor registers a listener that
 * injects on first context, and an ActivityComponentManager is created lazily under a lock.
 * onCreate fills the SavedStateHandleHolder's creation extras, and onDestroy clears the holder.
 */
package app.inject;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

public abstract class HiltSecondActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Stays null unless the Application is a GeneratedComponentManager, which is why onDestroy
     * checks it.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
    public final Object componentLock;
    public boolean injected;

    public HiltSecondActivity() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so injection runs when ComponentActivity dispatches
        // context availability inside super.onCreate, before the rest of onCreate.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // The volatile field plus a second check under componentLock means only one manager is
        // created across racing threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = activityComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Extras are set only while the holder is invalid, so a holder that is already filled
            // keeps its extras.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
