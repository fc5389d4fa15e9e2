/*
 * Selection outcome carrying the chosen item's id; it is Serializable so it can travel as a
 * navigation result.
 */
package app.selection

import java.io.Serializable

data class SelectionResult(
    val id: String
) : Serializable
