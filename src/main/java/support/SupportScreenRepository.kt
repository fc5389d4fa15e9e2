/*
 * Syncs support rows per flow from the backend into Room and rebuilds typed items from the stored
 * rows. syncSupportScreenItems turns each known item into an entity holding its type code and a
 * TypeData with the web, email or phone details. toItem reverses that when rows are read.
 * items(flow) ties both together: it follows the app language, syncs when collection starts, then
 * streams what the DAO emits.
 */
package support

import app.fetch.CachedFetcher
import app.preferences2.RiderAppPreferencesRepository
import app.support.SupportApi
import app.support.database.SupportScreenItemDao
import app.support.database.SupportScreenItemEntity
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber
import supportscreen.SupportScreenItem
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.CallTypeData
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.EmailTypeData
import tormevan.app.data.support.SupportScreenBody
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.data.support.WebTypeData
import tormevan.app.database.support.TypeData

/**
 * The support screen's rows: fetched per flow from the backend, kept in the Room table
 * SupportScreenItemEntity per flow and language, and read back from there. Rows of a type this
 * app does not know are not kept.
 */
class SupportScreenRepository(
    val api: SupportApi,
    val dao: SupportScreenItemDao,
    val preferences: RiderAppPreferencesRepository,
    val cacheCleaner: RequestHandler,
    val dispatcher: CoroutineDispatcher,
) {
    /** Fetches the rows of [source] (a flow: SHARING, RENTAL, TAXI) and replaces the stored ones. */
    suspend fun syncSupportScreenItems(source: String) {
        // The language is read once here, so rows are stored under the language current at sync
        // time.
        val language = preferences.getPreferences().first().appLanguageCode
        val response = CachedFetcher({ api.getSupportScreen(SupportScreenBody(source)) }, dispatcher, null, { cacheCleaner.clear() }).flow.first()
        // One timestamp for the whole batch, which createdAfter in items compares against.
        val now = System.currentTimeMillis()
        // item.type.code is stored as the row type, and toItem later finds the type by that same
        // code.
        val entities = response.items.filterIsInstance<SupportScreenItem>().map { item ->
            SupportScreenItemEntity(0, source, item.title, item.icon, item.iconTint, item.type.code, typeData(item), language, now)
        }
        dao.setItems(source, ArrayList(entities))
    }

    /** The stored rows of [flow] in [language] stored after [createdAfter] (epoch millis). */
    fun items(flow: String, language: String, createdAfter: Long = 0L): Flow<List<SupportScreenItem>> =
        dao.observeItems(flow, language, createdAfter).map { rows -> rows.mapNotNull(::toItem) }

    /**
     * The rows of [flow] in the current app language: collecting first syncs them from the backend
     * (a failed sync is logged and the stored rows are shown), then follows the stored rows.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun items(flow: String): Flow<List<SupportScreenItem>> =
        preferences.getPreferences().map { it.appLanguageCode }.distinctUntilChanged().flatMapLatest { language ->
            items(flow, language).onStart {
                // Runs before any stored rows reach the collector. So every new collection, and
                // every language change through flatMapLatest, triggers a sync.
                // distinctUntilChanged keeps other preference changes from restarting it.
                try {
                    syncSupportScreenItems(flow)
                } catch (e: Exception) {
                    // catch (Exception) also catches cancellation, so it is rethrown to let
                    // flatMapLatest and the collector's scope stop the sync.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    Timber.e(e)
                }
            }
        }

    /**
     * Tutorial and chat items carry no details, so their rows store null.
     */
    private fun typeData(item: SupportScreenItem): TypeData? = when (item) {
        is WebSupportScreenItem -> TypeData(title = item.data.title, url = item.data.url)
        is EmailSupportScreenItem -> TypeData(email = item.data.email)
        is CallSupportScreenItem -> TypeData(phone = item.data.phone)
        else -> null
    }

    private fun toItem(row: SupportScreenItemEntity): SupportScreenItem? {
        // A code that matches no known type gives null, and mapNotNull in items drops the row.
        val type = SupportScreenItemType.values().firstOrNull { it.code == row.type } ?: return null
        val data = row.data
        return when (type) {
            SupportScreenItemType.Tutorial -> TutorialSupportScreenItem(row.title, row.icon, row.iconTint, type)
            SupportScreenItemType.Chat -> ChatSupportScreenItem(row.title, row.icon, row.iconTint, type)
            // A web row needs a url, and a missing data title falls back to the row title.
            // Example: data with a url and a null title gives WebTypeData(url, row.title).
            SupportScreenItemType.Web -> data?.url?.let { WebSupportScreenItem(row.title, row.icon, row.iconTint, type, WebTypeData(it, data.title ?: row.title)) }
            // Email and call rows without their address or number are dropped as well.
            SupportScreenItemType.Email -> data?.email?.let { EmailSupportScreenItem(row.title, row.icon, row.iconTint, type, EmailTypeData(it)) }
            SupportScreenItemType.Call -> data?.phone?.let { CallSupportScreenItem(row.title, row.icon, row.iconTint, type, CallTypeData(it)) }
            SupportScreenItemType.Unknown -> null
        }
    }
}
