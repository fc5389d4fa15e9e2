package app.rent.ui

import androidx.compose.runtime.Composable
import l1.j1_2
import l1.m_2
import l1.v1_2

// Delayed tween while the segment targets true, instant otherwise.
internal val visibilityAnimationSpec: @Composable j1_2.b_2<Boolean>.() -> v1_2<Float> = {
  if (f()) {
    // Entering: a 300 ms tween starting after a 100 ms delay; leaving: a zero-length tween, so it
    // hides at once.
    m_2.d(300, 100)
  } else {
    m_2.d(0)
  }
}
