/*
 * An abstract class with no members that lists the interfaces an activity-level component must
 * implement: the activity view-model factory entry points, the fragment component builder entry
 * point and SecondActivityInjector.
 */
package app.base;

import app.inject.SecondActivityInjector;

public abstract class ActivityInjectorBase
        implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, SecondActivityInjector, dagger.hilt.android.components.ActivityComponent {
}
