package app.base;

import app.features.ActivityInjector;

/**
 * Groups the interfaces an activity-level injector must implement into one base type.
 */
public abstract class ActivityInjectorBase
        implements
        eq.a_2,
        eq.f_2,
        dagger.hilt.android.internal.managers.f_2.a_2,
        hq.a_2, ActivityInjector {
}
