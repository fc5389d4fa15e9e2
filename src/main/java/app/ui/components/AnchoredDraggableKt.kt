package app.ui.components

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Runs both lambdas in a child scope; a [LightweightCancellation] thrown there ends it without an error.
internal suspend fun runSafely(
   action: () -> Unit,
   restartable: suspend CoroutineScope.() -> Unit
) {
   // Only the lightweight cancellation is swallowed; any other exception still reaches the caller.
   try {
      coroutineScope {
         action()
         // Runs after the action has finished, inside the same child scope, so it is cancelled
         // together with it.
         restartable()
      }
   } catch (e: LightweightCancellation) {
   }
}

// Animates the offset from its current value to the anchor of the target value.
internal suspend fun <T> SwipeableAnchorState<T>.animateTo(target: T, velocity: Float) {
   mutate(target, MutatePriority.Default) { dragScope, anchors, latestTarget ->
      val targetOffset = anchors.positionOf(latestTarget)
      // A target without an anchor has no position, so nothing is animated.
      if (!targetOffset.isNaN()) {
         // An offset that was never set counts as 0, for example starting at 0 and moving toward
         // 300.
         var latest = offsetState.floatValue.takeUnless(Float::isNaN) ?: .0f
         animate(latest, targetOffset, velocity, animationSpec) { value, velocity ->
            dragScope.dragTo(value, velocity)
            latest = value
         }
      }
   }
}
