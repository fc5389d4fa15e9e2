/*
 * Owns the activity-retained lifecycle and the repositories that the ViewModels of one activity
 * share. Construction only creates nine id-numbered providers. Nothing is built until a provider's
 * get() is called. Each id maps to one case of SwitchingProvider.get, so the constructor and that
 * switch must stay in step. The providers take their own dependencies from the singleton
 * component, so building a repository may in turn build app-wide singletons first.
 */
package app.base;

import android.content.Context;

import app.data.history.RideHistoryRepository;
import app.rent.repository.RentRepository;
import app.vehicle.VehicleRepository;
import app.zone.ZoneDependencies;

import bu.TutorialRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import nt.TelemetryClient;

import repository.PhotoRepository;

import support.SupportScreenRepository;

import xt.SubscriptionRepository;

/**
 * The activity-retained component: one per activity's ViewModelStore, so its bindings live as
 * long as the activity's ViewModels and are shared by every ViewModel and screen of that activity.
 * Like AppComponent, each binding is a lazily built, cached provider selected by its id.
 */
public final class ActivityRetainedComponentImpl extends ComponentInjectorBase {
    public final AppComponent singletonComponent;

    /**
     * Self reference under the parent name; it is handed to every ActivityComponentBuilder this
     * component creates.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * Supplied by the builder, which has already checked that it is not null.
     */
    public final SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Provider id 0. getActivityRetainedLifecycle returns the object it builds.
     */
    public final Provider<ActivityRetainedLifecycle> lifecycle;

    public final Provider<VehicleRepository> vehicleRepository;

    public final Provider<RentRepository> rentRepository;

    public final Provider<SubscriptionRepository> subscriptionRepository;

    public final Provider<RideHistoryRepository> rideHistoryRepository;

    public final Provider<SupportScreenRepository> supportRegistry;

    public final Provider<TutorialRepository> localStore;

    public final Provider<PhotoRepository> photoRepository;

    public final Provider<ZoneDependencies> zoneDependencies;

    /**
     * Every provider receives this instance, but SwitchingProvider.get reads only the singleton
     * component. The ids must match the cases there: for example, rentRepository is id 2, so case
     * 2 builds it.
     */
    public ActivityRetainedComponentImpl(AppComponent singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // DoubleCheck keeps the first result, even when get() is called from several threads at
        // once. Each repository is therefore built at most once per retained component, and a new
        // retained component gets new repositories.
        this.lifecycle = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 0));
        this.vehicleRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 1));
        this.rentRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 2));
        this.subscriptionRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 3));
        this.rideHistoryRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 4));
        this.supportRegistry = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 5));
        this.localStore = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 6));
        this.photoRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 7));
        this.zoneDependencies = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 8));
    }

    /**
     * These static accessors return the cached provider itself, not its value. A caller can hold
     * the provider and postpone building the repository until it calls get().
     */
    public static Provider rentRepositoryProvider(ActivityRetainedComponentImpl component) {
        return component.rentRepository;
    }

    public static Provider subscriptionRepositoryProvider(ActivityRetainedComponentImpl component) {
        return component.subscriptionRepository;
    }

    public static Provider vehicleRepositoryProvider(ActivityRetainedComponentImpl component) {
        return component.vehicleRepository;
    }

    public static Provider rideHistoryRepositoryProvider(ActivityRetainedComponentImpl component) {
        return component.rideHistoryRepository;
    }

    /**
     * Returns a fresh builder per call. Every activity component built from it shares this
     * retained component and its repositories.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * The first call builds the lifecycle through provider id 0; later calls return that same
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle.get();
    }

    /** Builds the activity-retained binding that belongs to the given id. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The singleton component from which every case takes its dependencies.
         */
        public final AppComponent singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Selects which binding get() builds. It is fixed at construction, so one provider always
         * builds the same type.
         */
        public final int id;

        public SwitchingProvider(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.id = id;
        }

        /**
         * Builds a new object on every call; caching is left entirely to the DoubleCheck wrapper.
         * Calling get() on an unwrapped SwitchingProvider would give a new repository each time.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            AppComponent component = singletonComponent;
            switch (id) {
                case 0:
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                case 1:
                    // Like the other network-backed repositories, it receives the shared request
                    // handler and the IO dispatcher. TelemetryClient, however, is created fresh
                    // for this repository rather than taken from a component.
                    return (T) new VehicleRepository(component.rideTypesProvider.get(), component.sessionRepository.get(), new TelemetryClient(), AppComponent.requestHandler(component), Dispatchers.getIO(), component.supportRegistry.get());
                case 2:
                    return (T) new RentRepository(component.favoritesRepository.get(), AppComponent.requestHandler(component), component.orderDao.get(), component.preferences2.get(), component.supportRegistry.get(), Dispatchers.getIO());
                case 3:
                    return (T) new SubscriptionRepository(component.profileRepository.get(), component.sessionRepository.get(), AppComponent.requestHandler(component), Dispatchers.getIO(), component.supportRegistry.get());
                case 4: {
                    // The context comes from the singleton component's context module, so the
                    // repository receives the application context rather than the activity.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                    return (T) new RideHistoryRepository(context, component.termsRepository.get(), AppComponent.requestHandler(component), Dispatchers.getIO());
                }
                case 5:
                    return (T) new SupportScreenRepository(component.supportApi.get(), component.preferencesDao.get(), component.preferences2.get(), AppComponent.requestHandler(component), Dispatchers.getIO());
                case 6:
                    return (T) new TutorialRepository(component.promoRepository.get(), AppComponent.requestHandler(component), Dispatchers.getIO());
                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                    return (T) new PhotoRepository(context);
                }
                case 8:
                    return (T) new ZoneDependencies(component.chargesRepository.get(), component.sessionRepository.get(), component.preferences2.get(), component.orderDao.get(), AppComponent.requestHandler(component), Dispatchers.getIO());
                default:
                    // An id outside 0 to 8 has no binding. The AssertionError carries that id and
                    // is thrown at the first get().
                    throw new AssertionError(id);
            }
        }
    }
}
