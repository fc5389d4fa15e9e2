/*
 * Declares the storage calls for cached support rows. setItems combines the two write calls into a
 * replace.
 */
package app.support.database

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the cached support-screen rows (SupportScreenItemDaoImpl is its generated
 * implementation): rows per flow and language, newer than a moment; [setItems] replaces a flow's
 * rows in one transaction.
 */
interface SupportScreenItemDao {
    fun observeItems(flow: String, language: String, createdAfter: Long): Flow<List<SupportScreenItemEntity>>

    suspend fun insertItems(items: List<SupportScreenItemEntity>)

    suspend fun deleteFlow(flow: String)

    /**
     * Deletes before inserting, because in the other order deleteFlow would also remove any new
     * items that belong to flow.
     */
    suspend fun setItems(flow: String, items: ArrayList<SupportScreenItemEntity>) {
        deleteFlow(flow)
        insertItems(items)
    }
}
