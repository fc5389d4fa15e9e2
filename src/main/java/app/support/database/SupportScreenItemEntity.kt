package app.support.database

import tormevan.app.database.support.TypeData

/** One cached support-screen row (table SupportScreenItemEntity); [id] 0 lets the database number it. */
data class SupportScreenItemEntity(
    @JvmField val id: Int,
    @JvmField val flow: String,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val iconTint: String,
    @JvmField val type: String,
    @JvmField val data: TypeData?,
    @JvmField val language: String,
    @JvmField val createdAt: Long,
)
