/*
 * Holds the application-wide singletons and wires them together. The constructor stores the four
 * modules and wraps a SwitchingProvider for each id from 0 to 46 in DoubleCheck, so nothing is
 * built until a provider's get() is first called, and the result is then cached.
 * SwitchingProvider.get() switches on its id and builds one object, fetching its dependencies back
 * through this component's own cached providers. A chain such as API interface, Retrofit,
 * ApiClient, HttpClientFactory, preferences and DataStore is therefore resolved on demand, and
 * each link is built at most once. injectApplication, the static accessors and
 * retainedComponentBuilder hand these shared instances to the application and to narrower
 * components.
 */
package app.base;

import android.content.Context;

import app.data.history.RideHistoryApi;
import app.data.rider.LocalizationLoader;
import app.data.rider.RiderApi;
import app.data.rider.RiderDataSource;
import app.data.rider.RiderRepositoryProvider;
import app.data.rider.RiderSettingsCache;
import app.database.migrations.Migration1;
import app.database.migrations.Migration2;
import app.database.migrations.Migration3;
import app.database.migrations.Migration4;
import app.database.migrations.Migration5;
import app.database.migrations.Migration6;
import app.database.migrations.Migration7;
import app.di.NetworkModule;
import app.flags.FeatureFlags;
import app.holder.ConfigBundle;
import app.holder.HolderApi;
import app.json.JsonModule;
import app.map.MapStateHolder;
import app.network.ApiClient;
import app.payment2.PaymentApi;
import app.payment2.PaymentRepository;
import app.payment3.PaymentUrlApi;
import app.payment3.PaymentUrlRepository;
import app.preferences.AppPreferencesRepository;
import app.preferences.AppPreferencesRepositoryBase;
import app.preferences2.RiderAppPreferencesRepository;
import app.rent.repository.RentApi;
import app.stripe.StripeApi;
import app.stripe.StripeKeyApi;
import app.stripe.StripeRepository;
import xt.SubscriptionApi;
import app.support.SupportApi;
import support.SupportItem;
import support.SupportScreenItemType;
import support.UnknownSupportScreenItem;
import app.support.database.SupportScreenItemDao;
import bu.TutorialApi;
import app.ui.navigation.Navigator;
import app.ui.navigation.ToastManager;
import app.user.UserApi;
import app.user.UserRepositoryImpl;
import app.vehicle.CardLayout;
import app.vehicle.FuelType;
import app.vehicle.VehicleService;
import app.zone.ZoneDataSource;
import app.zone.ZonesApi;

import core.app.LocalStore;
import core.data.app.LocalizationRepository;
import core.data.app.LocalizationSource;
import core.data.app.SettingsRepository;
import core.data.app.UpdateChecker;
import core.di.AppModule;
import core.di.PreferencesFileProducer;
import core.network.interceptors.DialogIconAdapters;
import core.network.interceptors.HeaderInterceptor;
import core.network.interceptors.HttpClientFactory;
import core.request.RequestHandler;

import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.EmptyList;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import tormevan.app.RiderApplication;
import tormevan.app.data.support.CallSupportScreenItem;
import tormevan.app.data.support.ChatSupportScreenItem;
import tormevan.app.data.support.EmailSupportScreenItem;
import tormevan.app.data.support.TutorialSupportScreenItem;
import tormevan.app.data.support.WebSupportScreenItem;
import tormevan.app.database.RiderAppDatabase;
import tormevan.app.location.RiderLocationObserver;
import tormevan.core.OpenAppObserver;
import tormevan.core.RotationVectorSensorObserver;
import tormevan.core.data.DialogIcon;
import tormevan.core.location.LocationObserverBase;


import sumsub.SumsubRepository;
import sumsub.SumsubApi;

import taxi.TaxiApi;
import taxi.TaxiRepository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import converters.AreaConverter;
import converters.BadgeConverter;
import converters.ParkingLimitsConverter;
import converters.ReturnZoneIdsConverter;
import converters.TypeDataConverter;
import converters.VehicleTypesConverter;
import converters.WorkHoursConverter;

public final class AppComponent extends BaseInjectableActivity {

    /**
     * Self-reference passed to each SwitchingProvider and to the retained-component builder, so
     * all of them resolve against this same instance.
     */
    public final AppComponent singletonComponent = this;

    /**
     * Source of the application Context, which cases 0, 4, 5, 11, 17, 18, 20 and 21 read through
     * provideContext; a null Context is rejected there.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule contextModule;

    /**
     * Only null-checked in case 1, where calling getClass() on a null module throws
     * NullPointerException; the OkHttpClient is built without reading anything from this module.
     */
    public final AppModule appModule;

    /**
     * The Retrofit cases only null-check this instance through getClass(); the base URLs come from
     * its static methods.
     */
    public final NetworkModule componentRegistry;

    /**
     * Null-checked the same way by cases 10 and 13; nothing else is read from it.
     */
    public final JsonModule analyticsModule;

    /**
     * Id 1: a default OkHttpClient, shared by LocalStore (id 0) and HttpClientFactory (id 9).
     */
    public final javax.inject.Provider<OkHttpClient> httpClient;

    /**
     * Id 0: LocalStore, built from the Context and the shared OkHttpClient and injected into the
     * application.
     */
    public final javax.inject.Provider<LocalStore> localStore;

    /**
     * Id 4: the preferences DataStore. DataStore expects one active instance per file in a
     * process, and the DoubleCheck caching gives exactly one within this component.
     */
    public final javax.inject.Provider<DataStore<Preferences>> preferences;

    /**
     * Id 3: the preferences repository backed by the DataStore. Cases 2, 8, 9, 11 and 15 read it,
     * so most of the graph depends on it.
     */
    public final javax.inject.Provider<RiderAppPreferencesRepository> preferences2;

    /**
     * Id 9: HttpClientFactory, which holds a HeaderInterceptor over the preferences repository
     * together with the shared OkHttpClient.
     */
    public final javax.inject.Provider<HttpClientFactory> rideRepository;

    /**
     * Id 10: Moshi with the enum fallbacks and support-item subtypes. The same instance goes to
     * ApiClient, the Room migrations and type converters, UserRepositoryImpl and TaxiRepository.
     */
    public final javax.inject.Provider<Moshi> supportRegistry;

    /**
     * Id 8: ApiClient, which combines HttpClientFactory, preferences and Moshi. Both Retrofit
     * instances take their OkHttpClient and Moshi from it.
     */
    public final javax.inject.Provider<ApiClient> apiConfig;

    /**
     * Id 7: Retrofit for the main API base URL. Every API interface created in this class except
     * PaymentUrlApi comes from it.
     */
    public final javax.inject.Provider<Retrofit> retrofit;

    /**
     * Id 6: RiderApi, shared by cases 5, 15, 21 and 22.
     */
    public final javax.inject.Provider<RiderApi> sessionStore;

    /**
     * Id 12: UserApi, read only by UserRepositoryImpl (id 11).
     */
    public final javax.inject.Provider<UserApi> dataSource;

    public final javax.inject.Provider<FeatureFlags> featureFlags;

    /**
     * Id 14: a single Navigator, shared by OpenAppObserver, UserRepositoryImpl, every
     * RequestHandler and the fragment injections.
     */
    public final javax.inject.Provider<Navigator> timeSource;

    /**
     * Id 11: UserRepositoryImpl. Together with the Navigator it goes into each RequestHandler made
     * by requestHandler().
     */
    public final javax.inject.Provider<UserRepositoryImpl> sessionRepository;

    /**
     * Id 5: RiderRepositoryProvider, which OpenAppObserver receives as its UpdateChecker.
     */
    public final javax.inject.Provider<RiderRepositoryProvider> mapRepository;

    /**
     * Id 2: OpenAppObserver. Getting it during application injection also builds the preferences
     * and RiderRepositoryProvider, and through them the network stack.
     */
    public final javax.inject.Provider<OpenAppObserver> openAppObserver;

    /**
     * Id 17: the Room database. The DAO providers 16, 24 and 46 each cause it to be built on their
     * first use.
     */
    public final javax.inject.Provider<RiderAppDatabase> database;

    /**
     * Id 16: the LocalizationSource returned by the database's typeDao().
     */
    public final javax.inject.Provider<LocalizationSource> dao;

    /**
     * Id 15: LocalizationLoader, built with RiderApi and then given its dispatcher, preferences
     * and LocalizationSource through fields.
     */
    public final javax.inject.Provider<LocalizationLoader> backgroundSyncRepository;

    public final javax.inject.Provider<RotationVectorSensorObserver> rotationSensorObserver;

    public final javax.inject.Provider<MapStateHolder> rideEventsBus;

    /**
     * Id 21: RiderDataSource, the input of RiderLocationObserver (id 20).
     */
    public final javax.inject.Provider<RiderDataSource> locationRepository;

    public final javax.inject.Provider<RiderLocationObserver> locationObserver;

    public final javax.inject.Provider<RiderSettingsCache> notificationRepository;

    public final javax.inject.Provider<RentApi> favoritesRepository;

    /**
     * Id 24: the ZoneDataSource returned by the database's cacheDao().
     */
    public final javax.inject.Provider<ZoneDataSource> orderDao;

    public final javax.inject.Provider<SubscriptionApi> profileRepository;

    public final javax.inject.Provider<TaxiApi> walletRepository;

    /**
     * Id 26: TaxiRepository, built over the TaxiApi of id 27.
     */
    public final javax.inject.Provider<TaxiRepository> paymentsRepository;

    public final javax.inject.Provider<PaymentApi> vehicleRepository;

    /**
     * Id 28: PaymentRepository, built over the PaymentApi of id 29.
     */
    public final javax.inject.Provider<PaymentRepository> vehicleManager;

    public final javax.inject.Provider<VehicleService> rideTypesProvider;

    public final javax.inject.Provider<ToastManager> connectivityMonitor;

    public final javax.inject.Provider<TutorialApi> promoRepository;

    public final javax.inject.Provider<SumsubApi> bookingApi;

    /**
     * Id 33: SumsubRepository, built over the SumsubApi of id 34.
     */
    public final javax.inject.Provider<SumsubRepository> bookingRepository;

    public final javax.inject.Provider<HolderApi> ticketsApi;

    /**
     * Id 35: ConfigBundle, built over the HolderApi of id 36.
     */
    public final javax.inject.Provider<ConfigBundle> ticketsRepository;

    public final javax.inject.Provider<StripeKeyApi> cardsApi;

    public final javax.inject.Provider<StripeRepository> cardsRepository;

    /**
     * Id 37: StripeApi wraps the StripeRepository of id 38, which in turn wraps the StripeKeyApi
     * of id 39.
     */
    public final javax.inject.Provider<StripeApi> cardsManager;

    /**
     * Id 42: a second Retrofit instance, identical to id 7 except that it uses the payments base
     * URL.
     */
    public final javax.inject.Provider<Retrofit> paymentsRetrofit;

    public final javax.inject.Provider<PaymentUrlApi> geoApi;

    /**
     * Id 40: PaymentUrlRepository, built over the PaymentUrlApi of id 41, which is created from
     * the payments Retrofit.
     */
    public final javax.inject.Provider<PaymentUrlRepository> geoRepository;

    public final javax.inject.Provider<RideHistoryApi> termsRepository;

    public final javax.inject.Provider<ZonesApi> chargesRepository;

    public final javax.inject.Provider<SupportApi> supportApi;

    /**
     * Id 46: the SupportScreenItemDao, the third DAO taken from the same database instance.
     */
    public final javax.inject.Provider<SupportScreenItemDao> preferencesDao;

    public AppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule contextModule, NetworkModule componentRegistry,
                        JsonModule analyticsModule, AppModule appModule) {

        // The modules are stored before any provider can be used, because the switch cases read
        // them from this component.
        this.contextModule = contextModule;
        this.appModule = appModule;
        this.componentRegistry = componentRegistry;
        this.analyticsModule = analyticsModule;

        // Each binding is created lazily once by SwitchingProvider, keyed by its id.
        this.httpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        // The ids do not follow field order. No get() runs during construction, so the order of
        // these assignments does not decide which object is built first.
        this.localStore = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.preferences = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.preferences2 = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.rideRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        this.supportRegistry = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        this.apiConfig = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.sessionStore = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.dataSource = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        this.featureFlags = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        this.timeSource = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        this.sessionRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        this.mapRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.openAppObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.database = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        this.dao = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        this.backgroundSyncRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        this.rotationSensorObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        this.rideEventsBus = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        this.locationRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        this.locationObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        this.notificationRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        this.favoritesRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        this.orderDao = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        this.profileRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        this.walletRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        this.paymentsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        this.vehicleRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        this.vehicleManager = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        this.rideTypesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        this.connectivityMonitor = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        this.promoRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        this.bookingApi = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        this.bookingRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        this.ticketsApi = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
        this.ticketsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        this.cardsApi = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        this.cardsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
        this.cardsManager = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        this.paymentsRetrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        this.geoApi = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        this.geoRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        this.termsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        this.chargesRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        this.supportApi = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        this.preferencesDao = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
    }

    /**
     * Returns the cached provider itself rather than a new one, so every caller receives the same
     * PaymentUrlRepository. The return type is raw, so callers cast the result themselves.
     */
    public static javax.inject.Provider geoRepositoryProvider(AppComponent component) {
        return component.geoRepository;
    }

    public static javax.inject.Provider ticketsRepositoryProvider(AppComponent component) {
        return component.ticketsRepository;
    }

    /**
     * Like the other static accessors, this hands out the DoubleCheck-wrapped provider, so
     * fragments and other components reach the one MapStateHolder.
     */
    public static javax.inject.Provider rideEventsBusProvider(AppComponent component) {
        return component.rideEventsBus;
    }

    public static javax.inject.Provider timeSourceProvider(AppComponent component) {
        return component.timeSource;
    }

    public static javax.inject.Provider vehicleManagerProvider(AppComponent component) {
        return component.vehicleManager;
    }

    public static javax.inject.Provider featureFlagsProvider(AppComponent component) {
        return component.featureFlags;
    }

    public static javax.inject.Provider preferences2Provider(AppComponent component) {
        return component.preferences2;
    }

    public static javax.inject.Provider locationRepositoryProvider(AppComponent component) {
        return component.locationRepository;
    }

    public static javax.inject.Provider backgroundSyncRepositoryProvider(AppComponent component) {
        return component.backgroundSyncRepository;
    }

    public static javax.inject.Provider locationObserverProvider(AppComponent component) {
        return component.locationObserver;
    }

    public static javax.inject.Provider notificationRepositoryProvider(AppComponent component) {
        return component.notificationRepository;
    }

    public static javax.inject.Provider paymentsRepositoryProvider(AppComponent component) {
        return component.paymentsRepository;
    }

    public static javax.inject.Provider connectivityMonitorProvider(AppComponent component) {
        return component.connectivityMonitor;
    }

    public static javax.inject.Provider sessionRepositoryProvider(AppComponent component) {
        return component.sessionRepository;
    }

    /**
     * Builds a new RequestHandler on every call, without caching it. The UserRepositoryImpl and
     * Navigator inside it are still the shared singletons. Cases 5, 21, 26, 28, 33, 35, 38 and 40
     * each receive a handler of their own.
     */
    public static RequestHandler requestHandler(AppComponent component) {
        return new RequestHandler(component.sessionRepository.get(), component.timeSource.get());
    }

    /**
     * RiderApplicationBase.onCreate calls this once, before the base onCreate. Getting
     * openAppObserver builds the preferences, the DataStore, RiderRepositoryProvider, RiderApi,
     * the main Retrofit, ApiClient, UserRepositoryImpl and the Navigator. Getting
     * backgroundSyncRepository then builds the Room database through its LocalizationSource, so
     * all of these exist once startup finishes.
     */
    @Override
    public final void injectApplication(RiderApplication application) {
        application.openAppObserver = openAppObserver.get();
        application.fallback = localStore.get();
        application.moduleConfig = backgroundSyncRepository.get();
        application.branchListener = preferences2.get();
    }

    /**
     * Returns an empty immutable set, so this component contributes no value to it.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Creates a new builder on each call; every retained component built from it shares this
     * singleton component.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /** Builds the singleton binding that belongs to the given id. */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        /**
         * Dependencies are read through this component's DoubleCheck providers, so each case
         * reuses the existing instances instead of building new ones.
         */
        public final AppComponent singletonComponent;
        /**
         * Selects the case in get(); the valid ids are 0 to 46, matching those assigned in the
         * constructor.
         */
        public final int id;

        public SwitchingProvider(AppComponent singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        /**
         * Every instance made in the constructor is wrapped in DoubleCheck, so this runs at most
         * once per id. The (T) casts are unchecked, so if a field is given the id of a different
         * type, a ClassCastException appears where the value is used.
         */
        @Override
        public final T get() {
            AppComponent component = this.singletonComponent;
            int id = this.id;
            switch (id) {
                case 0:
                    {
                        // provideContext supplies the application Context, and
                        // checkNotNullFromProvides throws if the Context is null.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        // Reuses the OkHttpClient of id 1 instead of building a second client.
                        OkHttpClient client = component.httpClient.get();
                        return (T) new LocalStore(context, client);
                    }
                case 1:
                    {
                        component.appModule.getClass();
                        // The client uses OkHttp's defaults; the interceptor setup lives in
                        // HttpClientFactory (id 9).
                        OkHttpClient client = new OkHttpClient.Builder().build();
                        dagger.internal.Preconditions.checkNotNullFromProvides(client);
                        return (T) client;
                    }
                case 2:
                    {
                        AppPreferencesRepository preferences = component.preferences2.get();
                        // The RiderRepositoryProvider of id 5 serves as the UpdateChecker, so
                        // resolving it pulls in RiderApi and a RequestHandler.
                        UpdateChecker updateChecker = component.mapRepository.get();
                        Navigator navigator = component.timeSource.get();
                        return (T) new OpenAppObserver(preferences, updateChecker, navigator);
                    }
                case 3:
                    {
                        // The repository is created without arguments and receives its DataStore
                        // through a field before it is returned, so callers never see it without a
                        // store. Resolving id 4 here creates the DataStore.
                        AppPreferencesRepositoryBase repository = new RiderAppPreferencesRepository();
                        repository.dataStore = component.preferences.get();
                        return (T) repository;
                    }
                case 4:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        PreferencesFileProducer fileProducer = new PreferencesFileProducer(context);
                        // No migrations are passed, and the null first argument of create leaves
                        // out the corruption handler.
                        EmptyList migrations = EmptyList.INSTANCE;
                        // DataStore work runs on the IO dispatcher. The SupervisorJob keeps one
                        // failed child coroutine from cancelling the whole scope.
                        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
                        return (T) PreferenceDataStoreFactory.INSTANCE.create(null, migrations, scope, fileProducer);
                    }
                case 5:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        // On the first call, resolving RiderApi builds the main Retrofit stack as
                        // well.
                        RiderApi api = component.sessionStore.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new RiderRepositoryProvider(context, api, handler, dispatcher);
                    }
                case 6:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        // The module is only null-checked; Retrofit creates the interface from the
                        // shared main instance, and the main-API cases below follow the same
                        // pattern.
                        module.getClass();
                        return (T) retrofit.create(RiderApi.class);
                    }
                case 7:
                    {
                        NetworkModule module = component.componentRegistry;
                        ApiClient apiClient = component.apiConfig.get();
                        module.getClass();
                        // Id 42 follows the same steps. Both Retrofit instances therefore share
                        // one OkHttpClient and one Moshi and differ only in base URL.
                        OkHttpClient client = apiClient.httpClient;
                        Retrofit.Builder builder = new Retrofit.Builder();
                        Moshi moshi = apiClient.moshi;
                        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                        // Retrofit.Builder.build() throws if no base URL has been set, so this
                        // step cannot be dropped.
                        builder.baseUrl(NetworkModule.apiBaseUrl());
                        builder.client(client);
                        return (T) builder.build();
                    }
                case 8:
                    // Example chain: the first get() here builds HttpClientFactory (9), which
                    // builds the preferences (3), the DataStore (4) and the OkHttpClient (1), and
                    // then Moshi (10). Later calls return the cached ApiClient.
                    return (T) new ApiClient(component.rideRepository.get(), component.preferences2.get(), component.supportRegistry.get());
                case 9:
                    {
                        AppPreferencesRepository preferences = component.preferences2.get();
                        HeaderInterceptor interceptor = new HeaderInterceptor(preferences);
                        // This second get() returns the same cached repository as the first, so
                        // the interceptor and the factory read the same preferences.
                        AppPreferencesRepository clientPreferences = component.preferences2.get();
                        OkHttpClient client = component.httpClient.get();
                        return (T) new HttpClientFactory(interceptor, clientPreferences, client);
                    }
                case 10:
                    {
                        component.analyticsModule.getClass();
                        PolymorphicJsonAdapterFactory<DialogIcon> dialogIconFactory = DialogIconAdapters.factory;
                        Moshi.Builder builder = new Moshi.Builder();
                        builder.add(DialogIconAdapters.factory);
                        // Enum adapters fall back to a default value for unknown names.
                        Class<CardLayout> modeClass = CardLayout.class;
                        EnumJsonAdapter<CardLayout> modeAdapter = EnumJsonAdapter.create(CardLayout.class);
                        CardLayout defaultMode = CardLayout.SIMPLE;
                        Class modeType = CardLayout.class;
                        // Example: a CardLayout name that matches none of the enum's constants
                        // decodes to SIMPLE instead of failing. FuelType falls back to ELECTRIC
                        // and SupportScreenItemType to Unknown in the same way.
                        builder.add(modeClass, modeAdapter.withUnknownFallback(defaultMode));
                        Class<FuelType> powerClass = FuelType.class;
                        EnumJsonAdapter<FuelType> powerAdapter = EnumJsonAdapter.create(FuelType.class);
                        FuelType defaultPower = FuelType.ELECTRIC;
                        Class powerType = FuelType.class;
                        builder.add(powerClass, powerAdapter.withUnknownFallback(defaultPower));
                        Class<SupportScreenItemType> itemTypeClass = SupportScreenItemType.class;
                        EnumJsonAdapter<SupportScreenItemType> itemTypeAdapter = EnumJsonAdapter.create(SupportScreenItemType.class);
                        SupportScreenItemType defaultItemType = SupportScreenItemType.Unknown;
                        Class itemType = SupportScreenItemType.class;
                        builder.add(itemTypeClass, itemTypeAdapter.withUnknownFallback(defaultItemType));
                        // Support screen items are parsed by type label, unknown labels map to a default item.
                        PolymorphicJsonAdapterFactory<SupportItem> itemFactory = PolymorphicJsonAdapterFactory.of(SupportItem.class, "type").withSubtype(TutorialSupportScreenItem.class, SupportScreenItemType.Tutorial.getCode())
                                .withSubtype(WebSupportScreenItem.class, SupportScreenItemType.Web.getCode())
                                .withSubtype(EmailSupportScreenItem.class, SupportScreenItemType.Email.getCode())
                                .withSubtype(ChatSupportScreenItem.class, SupportScreenItemType.Chat.getCode())
                                .withSubtype(CallSupportScreenItem.class, SupportScreenItemType.Call.getCode());
                        UnknownSupportScreenItem defaultItem = UnknownSupportScreenItem.INSTANCE;
                        // Example: an item whose type label equals
                        // SupportScreenItemType.Chat.getCode() becomes a ChatSupportScreenItem.
                        // Any other label, including the Unknown code, which has no registered
                        // subtype, yields the shared UnknownSupportScreenItem.INSTANCE.
                        builder.add(itemFactory.withDefaultValue(defaultItem));
                        return (T) builder.build();
                    }
                case 11:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        UserApi api = component.dataSource.get();
                        RiderAppPreferencesRepository preferences = component.preferences2.get();
                        FeatureFlags featureFlags = component.featureFlags.get();
                        Moshi moshi = component.supportRegistry.get();
                        Navigator navigator = component.timeSource.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        // Every requestHandler() call also reaches this object, so it is built
                        // before the first repository that takes a RequestHandler.
                        return (T) new UserRepositoryImpl(context, api, preferences, featureFlags, moshi, navigator, dispatcher);
                    }
                case 12:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(UserApi.class);
                    }
                case 13:
                    {
                        component.analyticsModule.getClass();
                        return (T) new FeatureFlags();
                    }
                case 14:
                    return (T) new Navigator();
                case 15:
                    {
                        RiderApi api = component.sessionStore.get();
                        // Built with RiderApi, then given its remaining fields before it is
                        // returned: the IO dispatcher as scope, the preferences repository as
                        // remoteSource and the database-backed LocalizationSource as localSource.
                        LocalizationRepository repository = new LocalizationLoader(api);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        repository.scope = dispatcher;
                        repository.remoteSource = component.preferences2.get();
                        // Getting the LocalizationSource forces the Room database (id 17) to be
                        // built.
                        repository.localSource = component.dao.get();
                        return (T) repository;
                    }
                case 16:
                    {
                        // Asking for this DAO builds the database on first use, and a null DAO is
                        // rejected.
                        LocalizationSource source = component.database.get().typeDao();
                        dagger.internal.Preconditions.checkNotNullFromProvides(source);
                        return (T) source;
                    }
                case 17:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        Moshi moshi = component.supportRegistry.get();
                        // The database file name is fixed; changing it would open a different file
                        // and leave the existing data behind.
                        RoomDatabase.Builder<RiderAppDatabase> builder = Room.databaseBuilder(context, RiderAppDatabase.class, "atommobility.db");
                        // Room chains the registered migrations into a path from the installed
                        // schema version to the current one. Each migration receives the shared
                        // Moshi.
                        builder.addMigrations(new Migration1(moshi));
                        builder.addMigrations(new Migration2(moshi));
                        builder.addMigrations(new Migration3(moshi));
                        builder.addMigrations(new Migration4(moshi));
                        builder.addMigrations(new Migration5(moshi));
                        builder.addMigrations(new Migration6(moshi));
                        builder.addMigrations(new Migration7(moshi));
                        // The converter instances are supplied here so that each can hold the
                        // shared Moshi; Room uses these instances for the matching column types.
                        builder.addTypeConverter(new AreaConverter(moshi)).addTypeConverter(new BadgeConverter(moshi))
                                .addTypeConverter(new WorkHoursConverter(moshi)).addTypeConverter(new VehicleTypesConverter(moshi))
                                .addTypeConverter(new ParkingLimitsConverter(moshi)).addTypeConverter(new ReturnZoneIdsConverter(moshi))
                                .addTypeConverter(new TypeDataConverter(moshi));
                        return (T) builder.build();
                    }
                case 18:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        return (T) new RotationVectorSensorObserver(context);
                    }
                case 19:
                    return (T) new MapStateHolder();
                case 20:
                    {
                        RiderDataSource dataSource = component.locationRepository.get();
                        // Built from RiderDataSource (id 21), then given the IO dispatcher and the
                        // Context through fields before it is returned.
                        LocationObserverBase observer = new RiderLocationObserver(dataSource);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        observer.coroutineContext = dispatcher;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        observer.context = context;
                        return (T) observer;
                    }
                case 21:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                        dagger.internal.Preconditions.checkNotNullFromProvides(context);
                        RiderApi api = component.sessionStore.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new RiderDataSource(context, api, handler, dispatcher);
                    }
                case 22:
                    {
                        RiderApi api = component.sessionStore.get();
                        // The dispatcher is assigned through a field after construction, before
                        // the cache is cached and shared.
                        SettingsRepository cache = new RiderSettingsCache(api);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        cache.dispatcher = dispatcher;
                        return (T) cache;
                    }
                case 23:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(RentApi.class);
                    }
                case 24:
                    {
                        ZoneDataSource zoneDataSource = component.database.get().cacheDao();
                        dagger.internal.Preconditions.checkNotNullFromProvides(zoneDataSource);
                        return (T) zoneDataSource;
                    }
                case 25:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(SubscriptionApi.class);
                    }
                case 26:
                    {
                        // Uses the TaxiApi of id 27, its own RequestHandler and the shared Moshi.
                        TaxiApi api = component.walletRepository.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        Moshi moshi = component.supportRegistry.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new TaxiRepository(api, handler, moshi, dispatcher);
                    }
                case 27:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(TaxiApi.class);
                    }
                case 28:
                    {
                        // Like the repositories for ids 33, 35, 38 and 40, this combines an API
                        // interface, a new RequestHandler and the IO dispatcher.
                        PaymentApi api = component.vehicleRepository.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new PaymentRepository(api, handler, dispatcher);
                    }
                case 29:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(PaymentApi.class);
                    }
                case 30:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(VehicleService.class);
                    }
                case 31:
                    return (T) new ToastManager();
                case 32:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(TutorialApi.class);
                    }
                case 33:
                    {
                        SumsubApi api = component.bookingApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new SumsubRepository(api, handler, dispatcher);
                    }
                case 34:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(SumsubApi.class);
                    }
                case 35:
                    {
                        HolderApi api = component.ticketsApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new ConfigBundle(api, handler, dispatcher);
                    }
                case 36:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(HolderApi.class);
                    }
                case 37:
                    {
                        // Resolving this repository also builds the StripeKeyApi of id 39 through
                        // id 38.
                        StripeRepository repository = component.cardsRepository.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new StripeApi(repository, dispatcher);
                    }
                case 38:
                    {
                        StripeKeyApi api = component.cardsApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new StripeRepository(api, handler, dispatcher);
                    }
                case 39:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(StripeKeyApi.class);
                    }
                case 40:
                    {
                        PaymentUrlApi api = component.geoApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
                        return (T) new PaymentUrlRepository(api, handler, dispatcher);
                    }
                case 41:
                    {
                        NetworkModule module = component.componentRegistry;
                        // PaymentUrlApi is created from the payments Retrofit (id 42) and not from
                        // the main one, so its relative paths resolve against the payments base
                        // URL.
                        Retrofit retrofit = component.paymentsRetrofit.get();
                        module.getClass();
                        return (T) retrofit.create(PaymentUrlApi.class);
                    }
                case 42:
                    {
                        NetworkModule module = component.componentRegistry;
                        ApiClient apiClient = component.apiConfig.get();
                        module.getClass();
                        OkHttpClient client = apiClient.httpClient;
                        Retrofit.Builder builder = new Retrofit.Builder();
                        Moshi moshi = apiClient.moshi;
                        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                        // This base URL is the only difference from id 7.
                        builder.baseUrl(NetworkModule.paymentsBaseUrl());
                        builder.client(client);
                        return (T) builder.build();
                    }
                case 43:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(RideHistoryApi.class);
                    }
                case 44:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(ZonesApi.class);
                    }
                case 45:
                    {
                        NetworkModule module = component.componentRegistry;
                        Retrofit retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.create(SupportApi.class);
                    }
                case 46:
                    {
                        // The third DAO taken from the same cached database instance.
                        SupportScreenItemDao supportScreenItemDao = component.database.get().dao();
                        dagger.internal.Preconditions.checkNotNullFromProvides(supportScreenItemDao);
                        return (T) supportScreenItemDao;
                    }
                default:
                    // Any id outside 0 to 46 fails at once with an AssertionError whose message is
                    // the id.
                    throw new AssertionError(id);
            }
        }
    }
}
