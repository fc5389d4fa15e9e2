package app.base;

import core.app.BaseApplication;

import tormevan.app.RiderApplication;

/**
 * Owns the component manager that creates the app component and injects the application on
 * startup.
 */
public abstract class RiderApplicationBase extends BaseApplication implements hq.b_2 {

    /**
     * Guards against injecting twice if onCreate runs more than once on the same instance.
     */
    public boolean isInjected = false;

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(
                    new dagger.hilt.android.internal.managers.e_2() {
                    });

    @Override
    public final Object B() {
        // Returns whatever the component manager holds; onCreate casts it to ApplicationInjector.
        return componentManager.B();
    }


    @Override
    public void onCreate() {
        // Members are injected only once, before the base class runs.
        if (!isInjected) {
            isInjected = true;
            ((ApplicationInjector) componentManager.B()).injectApplication(
                    (RiderApplication) this
            );
        }
        super.onCreate();
    }
}
