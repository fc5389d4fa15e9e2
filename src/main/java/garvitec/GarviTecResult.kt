/*
 * Serializable result that carries a control-flow value back when the card dialog closes.
 */
package garvitec

import java.io.Serializable

data class GarviTecResult(val controlFlow: String): Serializable
