/*
 * An abstract class with no members that lists the interfaces an activity-retained component
 * implements: the activity component builder entry point and the retained lifecycle entry point.
 */
package app.base;

public abstract class ComponentInjectorBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
