/*
 * Base application that owns the singleton AppComponent through an ApplicationComponentManager and
 * fills its own fields before the base onCreate runs. The supplier builds the component from an
 * ApplicationContextModule over this application and from fresh network, JSON and app modules.
 * generatedComponent() returns that component, and onCreate casts it to ApplicationInjector.
 */
package app.base;

import core.app.BaseApplication;

import tormevan.app.RiderApplication;

public abstract class RiderApplicationBase extends BaseApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Keeps injectApplication from running a second time on this instance.
     */
    public boolean isInjected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            // The singleton component, built once by the manager on first use.
                            return new AppComponent(
                                    new dagger.hilt.android.internal.modules.ApplicationContextModule(RiderApplicationBase.this),
                                    new app.di.NetworkModule(), new app.json.JsonModule(), new core.di.AppModule());
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }


    @Override
    public void onCreate() {
        // Members are injected only once, before the base class runs.
        if (!isInjected) {
            // The flag is set before the injection call, so an exception thrown during injection
            // still leaves it set.
            isInjected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).injectApplication(
                    (RiderApplication) this
            );
        }
        super.onCreate();
    }
}
