/*
 * Stores one call's arguments so the composer can run ButtonContent again with them later, using
 * the composer it is given at that time.
 */
package ui.button

import androidx.compose.runtime.Composer
import content.ContentOptions

/**
 * Recomposition callback that re-runs [ButtonContent] with the captured arguments.
 */
class PrimaryButtonContent(
    val id: Int,
    val text: String?,
    val options: ContentOptions,
    val enabled: Boolean,
    val value: Long,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags always get their lowest bit set before updateChangedFlags handles them,
        // and the incoming changed value is ignored.
        ButtonContent(this.id, this.text, this.options, this.enabled, this.value, composer, updateChangedFlags(this.changedFlags or 1))
    }
}
