/*
 * Fills fragment fields from the application's singletons. Each inject method copies cached
 * instances out of AppComponent, so fragments share them with each other and with the application.
 * View-model factories are delegated to the activity component.
 */
package app.base;

import tormevan.app.features.BlankFragment;
import tormevan.app.features.map.MapFragment;

public final class FragmentInjector extends FragmentInjectorBase {
    public final AppComponent singletonComponent;
    /**
     * Used only to delegate getHiltInternalFactoryFactory.
     */
    public final ActivityComponentImpl activityRetainedComponent;

    public FragmentInjector(
            AppComponent singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityRetainedComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectBlankFragment(BlankFragment blankFragment) {
        // The field receives the shared Navigator singleton.
        blankFragment.viewModel = singletonComponent.timeSource.get();
    }

    @Override
    public final void inject(MapFragment mapFragment) {
        AppComponent component = singletonComponent;
        // Every field comes from the singleton component and none is activity-scoped, so two
        // MapFragments receive the same observers and state holder.
        mapFragment.rotationObserver = component.rotationSensorObserver.get();
        mapFragment.mapViewModel = component.rideEventsBus.get();
        mapFragment.riderLocationObserver = component.locationObserver.get();
        mapFragment.mapPreferences = component.notificationRepository.get();
        mapFragment.routeViewModel = component.timeSource.get();
    }
}
