package app.inject;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

public abstract class HiltSecondActivity extends i.g_2 implements hq.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public dagger.hilt.android.internal.managers.g_2 extrasHolder;
    public final Object componentLock;
    public boolean injected;

    public HiltSecondActivity() {
        componentLock = new Object();
        injected = false;
        // Injection waits until the context is available. Registering in the constructor puts the
        // listener in place before onCreate.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public final dagger.hilt.android.internal.managers.a_2 activityComponentManager() {
        // Double-checked locking on the volatile field, so only one manager is created even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object B() {
        return activityComponentManager().B();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        eq.c_2 componentMap = ((eq.a_2) dc.a_2.g(eq.a_2.class, this)).a();
        componentMap.getClass();
        defaultViewModelProviderFactory.getClass();
        dq.a_2 viewModelFactory = componentMap.b;
        Set<String> viewModelCreatorMap = componentMap.a;
        return new eq.d_2(viewModelCreatorMap, defaultViewModelProviderFactory, viewModelFactory);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Extras are set up only when the application also implements hq.b_2.
        if (getApplication() instanceof hq.b_2) {
            dagger.hilt.android.internal.managers.c_2 retainedManager = activityComponentManager().d;
            ComponentActivity ownerActivity = retainedManager.a;
            // The holder comes from a ViewModel of the owner activity, so it outlives
            // configuration changes.
            dagger.hilt.android.internal.managers.g_2 holder = new ViewModelProvider(ownerActivity,
                    new dagger.hilt.android.internal.managers.b_2(retainedManager.b))
                    .get(dagger.hilt.android.internal.managers.c_2.b_2.class).I;
            this.extrasHolder = holder;
            // Filled only when empty, so a recreated activity keeps the extras captured first.
            if (holder.a == null) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.g_2 extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            // Cleared so the retained holder no longer keeps this activity's extras after destroy.
            extrasHolder.a = null;
        }
    }
}
