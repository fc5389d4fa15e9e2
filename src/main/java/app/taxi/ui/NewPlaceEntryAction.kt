package app.taxi.ui

import androidx.compose.ui.text.input.TextFieldValue

private class NewPlaceEntryAction(
  private val onCreateEntry: (TextFieldValue) -> Unit,
) : () -> Unit {

  /**
   * Creates an entry with an empty TextFieldValue value.
   */
  override fun invoke() {
    onCreateEntry(TextFieldValue())
  }
}
