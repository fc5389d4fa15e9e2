/*
 * Re-runs ActionButton with the six values captured at construction each time the composer invokes
 * it. The change value passed to invoke is ignored.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import subscription.ActionButtonContent

/** Restart lambda that calls [SubscriptionScreenKt.ActionButton] again with its captured arguments. */
class ComposableWrapperLambda(
    val content: ActionButtonContent,
    val title: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val subtitle: String,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The stored changedFlags get their lowest bit set and pass through updateChangedFlags, so
    // every call reuses the same captured flags.
    SubscriptionScreenKt.ActionButton(content, title, onClick, enabled, subtitle, composer, updateChangedFlags(changedFlags or 1))
  }
}
