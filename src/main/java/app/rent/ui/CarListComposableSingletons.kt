package app.rent.ui

import androidx.compose.runtime.Composable
import p6.i_2
import q1.q_2

object CarListComposableSingletons {

  @JvmField
  val listItemLambda: (@Composable (q_2, i_2) -> Unit) = { _, _ ->
    CarListScreen()
  }
}
