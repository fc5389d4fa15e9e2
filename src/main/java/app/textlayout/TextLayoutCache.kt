/*
 * Works out height constraints for a given line count by measuring two probe paragraphs once and
 * extrapolating from them. getOrCreate reuses an instance for the same layout direction, style,
 * density and font resolver. It checks the caller's instance first, then one shared companion
 * instance, and builds a new one only when neither matches.
 */
package app.textlayout

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class TextLayoutCache(
    val textLayoutInput: LayoutDirection,
    val textStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver
) {
    val intrinsics = resolveDefaults(textStyle, textLayoutInput)

    /**
     * NaN means not yet measured. If either value is NaN, lineConstraints measures and fills both.
     */
    var lineHeightDelta: Float = Float.NaN
    var firstLineHeight: Float = Float.NaN

    /**
     * Returns [constraints] with the minimum height raised to fit [line] lines,
     * capped at the maximum height. For a single line the minimum height is kept.
     */
    fun lineConstraints(line: Int, constraints: Constraints): Constraints {
        if (firstLineHeight.isNaN() || lineHeightDelta.isNaN()) {
            // calculate and cache
            val firstLineLayout = Paragraph(
                LineProbe.FirstLine,
                intrinsics,
                Constraints(),
                density,
                fontFamilyResolver,
                maxLines = 1
            )
            val twoLineLayout = Paragraph(
                LineProbe.SecondLine,
                intrinsics,
                Constraints(),
                density,
                fontFamilyResolver,
                maxLines = 2
            )
            firstLineHeight = firstLineLayout.height
            lineHeightDelta = twoLineLayout.height - firstLineHeight
        }

        val height = if (line != 1) {
            // We make an assumption that the difference between the height of one-line
            // text and two-line text is exactly the height of one line
            // we don't store the heights for each line
            val heightDelta = lineHeightDelta
            val firstLineHeight = firstLineHeight

            val height = firstLineHeight + heightDelta * (line - 1)
            // Clamping to maxHeight keeps the new minHeight at or below maxHeight, which the
            // Constraints constructor requires.
            height.roundToInt().coerceAtLeast(0).coerceAtMost(constraints.maxHeight)
        } else {
            constraints.minHeight
        }
        return Constraints(
            constraints.minWidth,
            constraints.maxWidth,
            height,
            constraints.maxHeight
        )
    }

    companion object {
        /**
         * Shared by all callers. Each newly built instance replaces it, so it keeps only the most
         * recent configuration.
         */
        var cache: TextLayoutCache? = null

        fun getOrCreate(
            textLayoutCache: TextLayoutCache?,
            textLayoutInput: LayoutDirection,
            textStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
        ): TextLayoutCache {
            // Direction and font resolver are compared by identity and style by equality. Density
            // is compared only by its density value, so a change in fontScale alone still matches.
            if (textLayoutCache != null &&
                textLayoutInput === textLayoutCache.textLayoutInput &&
                        textStyle == textLayoutCache.textStyle &&
                        density.density == textLayoutCache.density.density &&
                        fontFamilyResolver === textLayoutCache.fontFamilyResolver
            ) {
                return textLayoutCache
            }
            // Tried when the caller's instance is null or does not match.
            cache?.let {
                if (textLayoutInput === it.textLayoutInput &&
                    textStyle == it.textStyle &&
                    density.density == it.density.density &&
                    fontFamilyResolver === it.fontFamilyResolver
                ) {
                    return it
                }
            }
            return TextLayoutCache(
                textLayoutInput,
                resolveDefaults(textStyle, textLayoutInput),
                density,
                fontFamilyResolver
            ).also {
                cache = it
            }
        }
    }
}
