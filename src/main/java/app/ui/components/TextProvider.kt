/*
 * Contract for anything that exposes a single string as text.
 */
package app.ui.components

interface TextProvider {
    val text: String
}
