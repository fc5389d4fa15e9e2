package app.ui.components

/** Default [TextProvider] implementation. */
internal data class ListItemImpl(
    override val text: String,
) : TextProvider
