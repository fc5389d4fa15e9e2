package app.taxi.ui

import c4.k0_2

private class NewPlaceEntryAction(
  private val onCreateEntry: (k0_2) -> Unit,
) : () -> Unit {

  /**
   * Creates an entry with an empty k0_2 value.
   */
  override fun invoke() {
    onCreateEntry(k0_2())
  }
}
