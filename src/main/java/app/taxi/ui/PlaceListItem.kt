package app.taxi.ui

import c4.k0_2
import java.util.UUID

internal data class PlaceListItem(
  val id: String,
  val textFieldValue: k0_2,
) {
  /**
   * A random UUID gives each new row a stable key even when texts match.
   */
  constructor(textFieldValue: k0_2) : this(UUID.randomUUID().toString(), textFieldValue)
}
