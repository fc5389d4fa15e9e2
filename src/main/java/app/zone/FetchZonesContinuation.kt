package app.zone

import tormevan.app.data.map.Zones

/**
 * Asks the API for the zones of the fleet id given by the converter.
 */
suspend fun zonesFetcher(repository: ZoneDependencies): Zones {
    // Запросить зоны для конкретного флота; ошибки пробрасываются в вызывающий код
    return repository.config.fetchZones(repository.converter.getUserFleetId())
}
