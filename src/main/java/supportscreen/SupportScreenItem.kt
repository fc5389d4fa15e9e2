/*
 * Declares the fields every known support row exposes, which SupportScreenRepository copies into
 * stored rows.
 */
package supportscreen

import support.SupportItem
import support.SupportScreenItemType

/** A support-screen row of a known type, as the backend sends it (title, icon, tint, type). */
interface SupportScreenItem : SupportItem {
    val title: String
    val icon: String
    val iconTint: String
    val type: SupportScreenItemType
}
