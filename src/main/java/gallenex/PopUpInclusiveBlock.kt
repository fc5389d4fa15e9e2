/*
 * PopUpTo block that sets inclusive, so the named route is popped as well.
 */
package gallenex

import androidx.navigation.PopUpToBuilder

internal val PopUpInclusiveBlock: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
