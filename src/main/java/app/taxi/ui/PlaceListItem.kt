package app.taxi.ui

import androidx.compose.ui.text.TextRange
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

/**
 * A field value holding [text] with the cursor after its first [length] characters (the whole
 * title), for the Java result handlers that refill a stop: TextFieldValue's constructor takes the
 * TextRange value class, which Java cannot pass.
 */
internal fun textFieldValueAtEnd(text: String, length: Int): TextFieldValue = TextFieldValue(text, TextRange(length, length))
