/*
 * Calls the block with value and returns its result in the caller's coroutine.
 */
package app.coroutine.blocks

suspend fun <T> ValueSuspendLambda(value: Any?, block: suspend (Any?) -> T): T = block(value)
