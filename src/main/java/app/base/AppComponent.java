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

import ht.f0_2;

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

import assetpack.f1_2;

import sumsub.SumsubRepository;
import sumsub.SumsubApi;

import taxi.TaxiApi;
import taxi.TaxiRepository;

import w5.q_2;

/**
 * Holds every app-wide binding as a lazily built, cached provider; the numeric ids passed to
 * SwitchingProvider select the branch in get() that builds each one.
 */
public final class AppComponent extends BaseInjectableActivity {

    /**
     * Lets nested providers and child builders reach this component through the same name the
     * child components use.
     */
    public final AppComponent singletonComponent = this;

    public final fq.a_2 contextModule;

    public final AppModule appModule;

    public final NetworkModule componentRegistry;

    public final JsonModule analyticsModule;

    public final dr.a_2<OkHttpClient> httpClient;

    public final dr.a_2<LocalStore> localStore;

    public final dr.a_2<w5.i_2<z5.d_2>> preferences;

    public final dr.a_2<RiderAppPreferencesRepository> preferences2;

    public final dr.a_2<HttpClientFactory> rideRepository;

    public final dr.a_2<Moshi> supportRegistry;

    public final dr.a_2<ApiClient> apiConfig;

    public final dr.a_2<f0_2> retrofit;

    public final dr.a_2<RiderApi> sessionStore;

    public final dr.a_2<UserApi> dataSource;

    public final dr.a_2<FeatureFlags> featureFlags;

    public final dr.a_2<Navigator> timeSource;

    public final dr.a_2<UserRepositoryImpl> sessionRepository;

    public final dr.a_2<RiderRepositoryProvider> mapRepository;

    public final dr.a_2<OpenAppObserver> openAppObserver;

    public final dr.a_2<RiderAppDatabase> database;

    public final dr.a_2<LocalizationSource> dao;

    public final dr.a_2<LocalizationLoader> backgroundSyncRepository;

    public final dr.a_2<RotationVectorSensorObserver> rotationSensorObserver;

    public final dr.a_2<MapStateHolder> rideEventsBus;

    public final dr.a_2<RiderDataSource> locationRepository;

    public final dr.a_2<RiderLocationObserver> locationObserver;

    public final dr.a_2<RiderSettingsCache> notificationRepository;

    public final dr.a_2<RentApi> favoritesRepository;

    public final dr.a_2<ZoneDataSource> orderDao;

    public final dr.a_2<SubscriptionApi> profileRepository;

    public final dr.a_2<TaxiApi> walletRepository;

    public final dr.a_2<TaxiRepository> paymentsRepository;

    public final dr.a_2<PaymentApi> vehicleRepository;

    public final dr.a_2<PaymentRepository> vehicleManager;

    public final dr.a_2<VehicleService> rideTypesProvider;

    public final dr.a_2<ToastManager> connectivityMonitor;

    public final dr.a_2<TutorialApi> promoRepository;

    public final dr.a_2<SumsubApi> bookingApi;

    public final dr.a_2<SumsubRepository> bookingRepository;

    public final dr.a_2<HolderApi> ticketsApi;

    public final dr.a_2<ConfigBundle> ticketsRepository;

    public final dr.a_2<StripeKeyApi> cardsApi;

    public final dr.a_2<StripeRepository> cardsRepository;

    public final dr.a_2<StripeApi> cardsManager;

    public final dr.a_2<f0_2> paymentsRetrofit;

    public final dr.a_2<PaymentUrlApi> geoApi;

    public final dr.a_2<PaymentUrlRepository> geoRepository;

    public final dr.a_2<RideHistoryApi> termsRepository;

    public final dr.a_2<ZonesApi> chargesRepository;

    public final dr.a_2<SupportApi> supportApi;

    public final dr.a_2<SupportScreenItemDao> preferencesDao;

    public AppComponent(fq.a_2 contextModule, NetworkModule componentRegistry,
                        JsonModule analyticsModule, AppModule appModule) {

        this.contextModule = contextModule;
        this.appModule = appModule;
        this.componentRegistry = componentRegistry;
        this.analyticsModule = analyticsModule;

        // Each binding is created lazily once by SwitchingProvider, keyed by its id.
        this.httpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        // DoubleCheck caches the first result, so each id is built at most once even if requested
        // from several threads.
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
     * These static accessors let code outside the component reach a provider without reading the
     * field directly.
     */
    public static dr.a_2 geoRepositoryProvider(AppComponent component) {
        return component.geoRepository;
    }

    public static dr.a_2 ticketsRepositoryProvider(AppComponent component) {
        return component.ticketsRepository;
    }

    public static dr.a_2 rideEventsBusProvider(AppComponent component) {
        return component.rideEventsBus;
    }

    public static dr.a_2 timeSourceProvider(AppComponent component) {
        return component.timeSource;
    }

    public static dr.a_2 vehicleManagerProvider(AppComponent component) {
        return component.vehicleManager;
    }

    public static dr.a_2 featureFlagsProvider(AppComponent component) {
        return component.featureFlags;
    }

    public static dr.a_2 preferences2Provider(AppComponent component) {
        return component.preferences2;
    }

    public static dr.a_2 locationRepositoryProvider(AppComponent component) {
        return component.locationRepository;
    }

    public static dr.a_2 backgroundSyncRepositoryProvider(AppComponent component) {
        return component.backgroundSyncRepository;
    }

    public static dr.a_2 locationObserverProvider(AppComponent component) {
        return component.locationObserver;
    }

    public static dr.a_2 notificationRepositoryProvider(AppComponent component) {
        return component.notificationRepository;
    }

    public static dr.a_2 paymentsRepositoryProvider(AppComponent component) {
        return component.paymentsRepository;
    }

    public static dr.a_2 connectivityMonitorProvider(AppComponent component) {
        return component.connectivityMonitor;
    }

    public static dr.a_2 sessionRepositoryProvider(AppComponent component) {
        return component.sessionRepository;
    }

    /**
     * Built fresh on every call rather than cached; only its two arguments are shared singletons.
     */
    public static RequestHandler requestHandler(AppComponent component) {
        return new RequestHandler(component.sessionRepository.get(), component.timeSource.get());
    }

    @Override
    public final void injectApplication(RiderApplication application) {
        application.localStore = localStore.get();
        application.openAppObserver = openAppObserver.get();
        application.featureFlags = featureFlags.get();
        application.localizationLoader = backgroundSyncRepository.get();
        application.preferencesRepository = preferences2.get();
    }

    @Override
    public final cf.i_2 b() {
        // The read value is unused; the method always returns the same shared i_2 instance.
        int size = cf.e_2.c;
        return cf.i_2.j;
    }

    @Override
    public final ActivityRetainedComponentBuilder c() {
        // Each call yields a new builder bound to this singleton component.
        return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /** Builds the singleton binding that belongs to the given id. */
    public static final class SwitchingProvider<T> implements dr.a_2<T> {
        public final AppComponent singletonComponent;
        public final int id;

        public SwitchingProvider(AppComponent singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            AppComponent component = this.singletonComponent;
            int id = this.id;
            switch (id) {
                case 0:
                    {
                        Context context = component.contextModule.a;
                        // Context is checked with f1_2.j before use; a missing context fails here
                        // rather than later inside LocalStore.
                        f1_2.j(context);
                        // Shares the one OkHttpClient from id 1 instead of creating another.
                        OkHttpClient client = component.httpClient.get();
                        return (T) new LocalStore(context, client);
                    }
                case 1:
                    {
                        component.appModule.getClass();
                        // The base client built with default settings; id 9 and ApiClient reuse
                        // it, so changes here affect all HTTP traffic.
                        OkHttpClient client = new OkHttpClient.Builder().build();
                        f1_2.j(client);
                        return (T) client;
                    }
                case 2:
                    {
                        AppPreferencesRepository preferences = component.preferences2.get();
                        UpdateChecker updateChecker = component.mapRepository.get();
                        Navigator navigator = component.timeSource.get();
                        return (T) new OpenAppObserver(preferences, updateChecker, navigator);
                    }
                case 3:
                    {
                        AppPreferencesRepositoryBase repository = new RiderAppPreferencesRepository();
                        // The DataStore from id 4 must be set before the repository is handed out,
                        // since callers get it already wired.
                        repository.dataStore = component.preferences.get();
                        return (T) repository;
                    }
                case 4:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        PreferencesFileProducer fileProducer = new PreferencesFileProducer(context);
                        EmptyList migrations = EmptyList.INSTANCE;
                        // DataStore work runs in its own coroutine scope on the x0_2.b dispatcher,
                        // separate from any screen's lifecycle.
                        is.f_2 scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(a.a_2.b()));
                        z5.c_2 storage = new z5.c_2(fileProducer);
                        x5.a_2 corruptionHandler = new x5.a_2<>();
                        // A single migration entry runs over the stored preferences before first
                        // read.
                        List list = Collections.singletonList(new w5.e_2(migrations, null));
                        q_2 dataStore = new q_2<>(storage, list, corruptionHandler, scope);
                        return (T) new z5.b_2(dataStore);
                    }
                case 5:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        RiderApi api = component.sessionStore.get();
                        // A new RequestHandler is made here, but it wraps the shared session
                        // repository and navigator.
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new RiderRepositoryProvider(context, api, handler, dispatcher);
                    }
                case 6:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        // Retrofit interfaces from the main base URL; ids 6, 12, 23, 25, 27, 29,
                        // 30, 32, 34, 36, 39, 43, 44 and 45 all share the id 7 client.
                        return (T) retrofit.b(RiderApi.class);
                    }
                case 7:
                    {
                        NetworkModule module = component.componentRegistry;
                        ApiClient apiClient = component.apiConfig.get();
                        module.getClass();
                        OkHttpClient client = apiClient.httpClient;
                        // Id 7 and id 42 are built the same way and differ only in base URL; both
                        // reuse ApiClient's HTTP client and Moshi.
                        f0_2.b_2 builder = new f0_2.b_2();
                        Moshi moshi = apiClient.moshi;
                        builder.a(new kt.a_2(moshi));
                        builder.b(NetworkModule.apiBaseUrl());
                        builder.b = client;
                        return (T) builder.c();
                    }
                case 8:
                    // ApiClient depends on ids 9, 3 and 10, so building any Retrofit instance
                    // first builds the header client, preferences and Moshi.
                    return (T) new ApiClient(component.rideRepository.get(), component.preferences2.get(), component.supportRegistry.get());
                case 9:
                    {
                        AppPreferencesRepository preferences = component.preferences2.get();
                        // Headers are derived from preferences on requests, so the interceptor
                        // must hold the same preferences instance as the client factory.
                        HeaderInterceptor interceptor = new HeaderInterceptor(preferences);
                        AppPreferencesRepository clientPreferences = component.preferences2.get();
                        OkHttpClient client = component.httpClient.get();
                        return (T) new HttpClientFactory(interceptor, clientPreferences, client);
                    }
                case 10:
                    {
                        component.analyticsModule.getClass();
                        hj.b_2<DialogIcon> dialogIconFactory = DialogIconAdapters.factory;
                        Moshi.Builder builder = new Moshi.Builder();
                        builder.add(DialogIconAdapters.factory);
                        // Enum adapters fall back to a default value for unknown names.
                        Class<CardLayout> modeClass = CardLayout.class;
                        // This first adapter only supplies the enum class; the registered adapter
                        // is the second one built with a default and the flag set.
                        qu.a_2 modeAdapter = new qu.a_2<>(CardLayout.class, null, false);
                        CardLayout defaultMode = CardLayout.SIMPLE;
                        Class modeType = modeAdapter.a;
                        builder.add(modeClass, new qu.a_2<>(modeType, defaultMode, true));
                        Class<FuelType> powerClass = FuelType.class;
                        qu.a_2 powerAdapter = new qu.a_2<>(FuelType.class, null, false);
                        // Unknown power types read as ELECTRIC.
                        FuelType defaultPower = FuelType.ELECTRIC;
                        Class powerType = powerAdapter.a;
                        builder.add(powerClass, new qu.a_2<>(powerType, defaultPower, true));
                        Class<SupportScreenItemType> itemTypeClass = SupportScreenItemType.class;
                        qu.a_2 itemTypeAdapter = new qu.a_2<>(SupportScreenItemType.class, null, false);
                        // Unknown item types read as Unknown, which pairs with the item-level
                        // fallback below.
                        SupportScreenItemType defaultItemType = SupportScreenItemType.Unknown;
                        Class itemType = itemTypeAdapter.a;
                        builder.add(itemTypeClass, new qu.a_2<>(itemType, defaultItemType, true));
                        // Support screen items are parsed by type label, unknown labels map to a default item.
                        hj.b_2 itemFactory = hj.b_2.b(SupportItem.class).c(TutorialSupportScreenItem.class, SupportScreenItemType.Tutorial.getCode())
                                .c(WebSupportScreenItem.class, SupportScreenItemType.Web.getCode())
                                .c(EmailSupportScreenItem.class, SupportScreenItemType.Email.getCode())
                                .c(ChatSupportScreenItem.class, SupportScreenItemType.Chat.getCode())
                                .c(CallSupportScreenItem.class, SupportScreenItemType.Call.getCode());
                        UnknownSupportScreenItem defaultItem = UnknownSupportScreenItem.INSTANCE;
                        hj.a_2 fallbackAdapter = new hj.a_2(itemFactory, defaultItem);
                        Class baseType = itemFactory.a;
                        String labelKey = itemFactory.b;
                        List labels = itemFactory.c;
                        List subtypes = itemFactory.d;
                        // The polymorphic factory is rebuilt from itemFactory's parts so the
                        // fallback adapter is included.
                        builder.add(new hj.b_2<>(baseType, labelKey, labels, subtypes, fallbackAdapter));
                        return (T) builder.build();
                    }
                case 11:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        UserApi api = component.dataSource.get();
                        RiderAppPreferencesRepository preferences = component.preferences2.get();
                        FeatureFlags featureFlags = component.featureFlags.get();
                        Moshi moshi = component.supportRegistry.get();
                        Navigator navigator = component.timeSource.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        // Uses the shared Moshi from id 10, so it parses with the same enum
                        // fallbacks as network responses.
                        return (T) new UserRepositoryImpl(context, api, preferences, featureFlags, moshi, navigator, dispatcher);
                    }
                case 12:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(UserApi.class);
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
                        // The loader's collaborators are set as fields after construction, so all
                        // three must be assigned before it is returned.
                        LocalizationRepository repository = new LocalizationLoader(api);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        repository.dispatcher = dispatcher;
                        repository.preferences = component.preferences2.get();
                        repository.localizationSource = component.dao.get();
                        return (T) repository;
                    }
                case 16:
                    {
                        // Localization, zone and support item DAOs come from the single database
                        // instance in id 17.
                        LocalizationSource source = component.database.get().localizationSource();
                        f1_2.j(source);
                        return (T) source;
                    }
                case 17:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        Moshi moshi = component.supportRegistry.get();
                        // The database file name is fixed; changing it would leave existing data
                        // in the old file.
                        w6.m_2.a_2 builder = w6.l_2.a(context, RiderAppDatabase.class, "atommobility.db");
                        // Each migration gets the shared Moshi, likely for reading stored JSON;
                        // the full set must stay registered so older databases can upgrade.
                        builder.b(new Migration1(moshi));
                        builder.b(new Migration2(moshi));
                        builder.b(new Migration3(moshi));
                        builder.b(new Migration4(moshi));
                        builder.b(new Migration5(moshi));
                        builder.b(new Migration6(moshi));
                        builder.b(new Migration7(moshi));
                        return (T) builder.c();
                    }
                case 18:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        return (T) new RotationVectorSensorObserver(context);
                    }
                case 19:
                    return (T) new MapStateHolder();
                case 20:
                    {
                        RiderDataSource dataSource = component.locationRepository.get();
                        // Dispatcher and context are set after construction and must be assigned
                        // before the observer is returned.
                        LocationObserverBase observer = new RiderLocationObserver(dataSource);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        observer.dispatcher = dispatcher;
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        observer.context = context;
                        return (T) observer;
                    }
                case 21:
                    {
                        Context context = component.contextModule.a;
                        f1_2.j(context);
                        RiderApi api = component.sessionStore.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new RiderDataSource(context, api, handler, dispatcher);
                    }
                case 22:
                    {
                        RiderApi api = component.sessionStore.get();
                        SettingsRepository cache = new RiderSettingsCache(api);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        cache.dispatcher = dispatcher;
                        return (T) cache;
                    }
                case 23:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(RentApi.class);
                    }
                case 24:
                    {
                        ZoneDataSource zoneDataSource = component.database.get().zoneDataSource();
                        f1_2.j(zoneDataSource);
                        return (T) zoneDataSource;
                    }
                case 25:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(SubscriptionApi.class);
                    }
                case 26:
                    {
                        // Uses the Taxi API from id 27, so the repository and fragments share one
                        // Retrofit service.
                        TaxiApi api = component.walletRepository.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        Moshi moshi = component.supportRegistry.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new TaxiRepository(api, handler, moshi, dispatcher);
                    }
                case 27:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(TaxiApi.class);
                    }
                case 28:
                    {
                        PaymentApi api = component.vehicleRepository.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new PaymentRepository(api, handler, dispatcher);
                    }
                case 29:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(PaymentApi.class);
                    }
                case 30:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(VehicleService.class);
                    }
                case 31:
                    return (T) new ToastManager();
                case 32:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(TutorialApi.class);
                    }
                case 33:
                    {
                        SumsubApi api = component.bookingApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new SumsubRepository(api, handler, dispatcher);
                    }
                case 34:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(SumsubApi.class);
                    }
                case 35:
                    {
                        HolderApi api = component.ticketsApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new ConfigBundle(api, handler, dispatcher);
                    }
                case 36:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(HolderApi.class);
                    }
                case 37:
                    {
                        StripeRepository repository = component.cardsRepository.get();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new StripeApi(repository, dispatcher);
                    }
                case 38:
                    {
                        StripeKeyApi api = component.cardsApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new StripeRepository(api, handler, dispatcher);
                    }
                case 39:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(StripeKeyApi.class);
                    }
                case 40:
                    {
                        PaymentUrlApi api = component.geoApi.get();
                        RequestHandler handler = AppComponent.requestHandler(component);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        f1_2.j(dispatcher);
                        return (T) new PaymentUrlRepository(api, handler, dispatcher);
                    }
                case 41:
                    {
                        NetworkModule module = component.componentRegistry;
                        // Only the payment URL API uses the second Retrofit instance from id 42.
                        f0_2 retrofit = component.paymentsRetrofit.get();
                        module.getClass();
                        return (T) retrofit.b(PaymentUrlApi.class);
                    }
                case 42:
                    {
                        NetworkModule module = component.componentRegistry;
                        ApiClient apiClient = component.apiConfig.get();
                        module.getClass();
                        OkHttpClient client = apiClient.httpClient;
                        f0_2.b_2 builder = new f0_2.b_2();
                        Moshi moshi = apiClient.moshi;
                        builder.a(new kt.a_2(moshi));
                        builder.b(NetworkModule.paymentsBaseUrl());
                        builder.b = client;
                        return (T) builder.c();
                    }
                case 43:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(RideHistoryApi.class);
                    }
                case 44:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(ZonesApi.class);
                    }
                case 45:
                    {
                        NetworkModule module = component.componentRegistry;
                        f0_2 retrofit = component.retrofit.get();
                        module.getClass();
                        return (T) retrofit.b(SupportApi.class);
                    }
                case 46:
                    {
                        SupportScreenItemDao supportScreenItemDao = component.database.get().supportScreenItemDao();
                        f1_2.j(supportScreenItemDao);
                        return (T) supportScreenItemDao;
                    }
                default:
                    // Reached only for an id with no case; the id is included in the error.
                    throw new AssertionError(id);
            }
        }
    }
}
