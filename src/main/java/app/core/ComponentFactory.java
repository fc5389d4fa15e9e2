/*
 * Assembles a CoreRuntime from five providers: fixed wall-clock and uptime-clock singletons, plus
 * scheduler, uploader and work-initializer providers given by the caller. The constructor only
 * stores the providers. Nothing is resolved until get(), which asks each provider in turn and
 * passes the results to a new CoreRuntime.
 */
package app.core;

import factory.ProviderFactory;
import inject.ValueProvider;
import jobs.Uploader;
import jobs.UploaderProvider;
import jobs.WorkInitializer;
import jobs.WorkInitializerProvider;
import scheduling.Scheduler;
import scheduling.SchedulerProvider;
import time.Clock;
import time.UptimeClockProvider;
import time.WallClockProvider;

public final class ComponentFactory implements ProviderFactory
{
    public final ValueProvider<Clock> dataContext;
    public final ValueProvider<Clock> userContext;
    public final ValueProvider<Scheduler> dataSource;
    public final ValueProvider<Uploader> dataStore;
    public final ValueProvider<WorkInitializer> dataHolder;

    public ComponentFactory(
        final SchedulerProvider dataSource,
        final UploaderProvider dataStore,
        final WorkInitializerProvider dataHolder)
    {
        WallClockProvider wallClock = WallClockProvider.InstanceHolder.INSTANCE;
        UptimeClockProvider uptimeClock = UptimeClockProvider.InstanceHolder.INSTANCE;
        this.dataContext = wallClock;
        this.userContext = uptimeClock;
        // The cast through the raw ValueProvider type skips generic checking, so a provider that
        // yields a non-Scheduler is only caught as a ClassCastException when get() assigns its
        // value.
        this.dataSource = (ValueProvider<Scheduler>) (ValueProvider) dataSource;
        this.dataStore = dataStore;
        this.dataHolder = dataHolder;
    }

    @Override
    public final Object get()
    {
        Clock wallClock = dataContext.get();
        Clock uptimeClock = userContext.get();
        Scheduler scheduler = dataSource.get();
        Uploader uploader = dataStore.get();
        WorkInitializer workInitializer = dataHolder.get();
        // Each call builds a separate CoreRuntime and reads every provider again.
        return new CoreRuntime(wallClock, uptimeClock, scheduler, uploader, workInitializer);
    }
}
