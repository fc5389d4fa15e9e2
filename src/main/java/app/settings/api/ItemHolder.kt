package app.settings.api

/**
 * A holder of settings items with a label: ParcelableItemHolder keeps its items by [ItemType] (the
 * type's name is the key it parcels them under) and by name.
 */
interface ItemHolder {
    fun getLabel(): String?

    /** The kinds of typed items; the code names none of them, so none is declared. */
    enum class ItemType
}
