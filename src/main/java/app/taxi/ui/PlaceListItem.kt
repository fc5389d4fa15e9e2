package app.taxi.ui

import androidx.compose.ui.text.input.TextFieldValue
import java.util.UUID

internal data class PlaceListItem(
  val id: String,
  val textFieldValue: TextFieldValue,
) {
  /**
   * A random UUID gives each new row a stable key even when texts match.
   */
  constructor(textFieldValue: TextFieldValue) : this(UUID.randomUUID().toString(), textFieldValue)
}
