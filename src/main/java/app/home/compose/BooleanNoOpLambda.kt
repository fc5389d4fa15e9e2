/*
 * Provides a singleton (Boolean) -> Unit function that ignores its argument.
 */
package app.home.compose

import kotlin.Unit as UnitResult

internal object BooleanNoOpLambda : (Boolean) -> UnitResult {
    override fun invoke(input: Boolean) { }
}
