/*
 * Stand-in for the ID-verification SDK's geolocation use case (vendor's geo.domain, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.geo.domain

import android.location.Location

/** Gives the device's current location (null when there is none). */
fun interface GeoProvider {
    suspend fun currentLocation(): Location?
}

/** Holds the dependencies of the location check screen. */
class LocationUseCase(
    val applicantRepository: com.ixrevan.sns.core.data.source.applicant.ApplicantRepository,
    val commonRepository: com.ixrevan.sns.core.data.source.common.CommonRepository,
    val dynamicConfigRepository: com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository,
    val geoProvider: GeoProvider,
) {
    suspend fun currentLocation(): Location? = geoProvider.currentLocation()
}
