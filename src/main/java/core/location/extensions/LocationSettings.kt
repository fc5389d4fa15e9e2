package core.location.extensions

import app.preferences.AppPreferences
import kotlinx.coroutines.flow.Flow
import tormevan.locationrationale.NeverAskAgainFlow

/**
 * Whether location can only be granted from the system settings now: the rider answered the
 * location permission request with "never ask again" (BelmeTra then offers the settings screen).
 */
fun Flow<AppPreferences>.needsSettings(): Flow<Boolean> = NeverAskAgainFlow(this)
