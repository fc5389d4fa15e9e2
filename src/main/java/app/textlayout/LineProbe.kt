/*
 * Builds both strings once. SecondLine is 21 characters: two ten-character lines joined by a
 * newline.
 */
package app.textlayout

/**
 * Probe texts that TextLayoutCache lays out to measure line heights: one line of ten "H"s, and two
 * such lines.
 */
internal object LineProbe {
    val FirstLine: String = "H".repeat(10)
    val SecondLine: String = FirstLine + "\n" + FirstLine
}
