/*
 * Stores translation items, either in part or as a full list, and streams them as a Localization.
 */
package core.data.app

import kotlinx.coroutines.flow.Flow

interface LocalizationSource {
    suspend fun saveLocalizations(list: List<LocalizationItem>)
    suspend fun saveAllLocalizations(list: ArrayList<LocalizationItem>)
    fun observeLocalizations(): Flow<Localization>
}
