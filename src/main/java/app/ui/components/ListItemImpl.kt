package app.ui.components

/** Default [ListItem] implementation. */
internal data class ListItemImpl(
    override val text: String,
) : ListItem
