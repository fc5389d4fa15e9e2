/*
 * Bundles six collaborators given to its constructor: the zones API, a user repository, a
 * preferences repository, the zone data source, a request handler and a coroutine dispatcher. They
 * are kept as final fields and the class has no logic of its own.
 */
package app.zone;

import core.request.RequestHandler;

import kotlinx.coroutines.CoroutineDispatcher;


import app.preferences2.RiderAppPreferencesRepository;

import app.user.UserRepositoryImpl;

public final class ZoneDependencies {
    public final ZonesApi config;
    /**
     * Field names do not follow the types: converter holds the UserRepositoryImpl, cache the
     * RequestHandler and scope a CoroutineDispatcher.
     */
    public final UserRepositoryImpl converter;
    public final RiderAppPreferencesRepository repository;
    /**
     * Any ZoneDataSource works here, for example ZoneDaoImpl.
     */
    public final ZoneDataSource dao;
    public final RequestHandler cache;
    public final CoroutineDispatcher scope;

    public ZoneDependencies(
            ZonesApi config,
            UserRepositoryImpl converter,
            RiderAppPreferencesRepository repository,
            ZoneDataSource dao,
            RequestHandler cache,
            CoroutineDispatcher scope) {
        this.config = config;
        this.converter = converter;
        this.repository = repository;
        this.dao = dao;
        this.cache = cache;
        this.scope = scope;
    }
}
