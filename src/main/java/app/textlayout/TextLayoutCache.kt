package app.textlayout

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2
import w3.c0_2

internal class TextLayoutCache(
    val textLayoutInput: k4.o_2,
    val textStyle: c0_2,
    val density: k4.c_2,
    val fontFamilyResolver: b4.l_2.a_2
) {
    val intrinsics = e_2.i(textStyle, textLayoutInput)

    /**
     * NaN marks both heights as not yet measured; the first lineConstraints call fills them.
     */
    var lineHeightDelta: Float = Float.NaN
    var firstLineHeight: Float = Float.NaN

    /**
     * Returns [constraints] with the minimum height raised to fit [line] lines,
     * capped at the maximum height. For a single line the minimum height is kept.
     */
    fun lineConstraints(line: Int, constraints: Long): Long {
        // Measured once per instance; later calls reuse these heights, so different text settings
        // need a new instance.
        if (firstLineHeight.isNaN() || lineHeightDelta.isNaN()) {
            // calculate and cache
            val firstLineLayout = w3.n_2.a(
                LineProbe.FirstLine,
                intrinsics,
                k4.b_2.b(),
                density,
                fontFamilyResolver,
                maxLines = 1
            )
            val twoLineLayout = w3.n_2.a(
                LineProbe.SecondLine,
                intrinsics,
                k4.b_2.b(),
                density,
                fontFamilyResolver,
                maxLines = 2
            )
            firstLineHeight = firstLineLayout.height
            // Example: a one-line height of 20 and a two-line height of 46 give a delta of 26, so
            // five lines ask for 20 + 26 * 4 = 124.
            lineHeightDelta = twoLineLayout.height - firstLineHeight
        }

        val height = if (line != 1) {
            // We make an assumption that the difference between the height of one-line
            // text and two-line text is exactly the height of one line
            // we don't store the heights for each line
            val heightDelta = lineHeightDelta
            val firstLineHeight = firstLineHeight

            val height = firstLineHeight + heightDelta * (line - 1)
            // Rounded, kept at zero or above and capped at the maximum height, so the minimum
            // never exceeds the maximum.
            q1_2.c(height).coerceAtLeast(0).coerceAtMost(k4.a_2.g(constraints))
        } else {
            k4.a_2.i(constraints)
        }
        return k4.b_2.a(
            k4.a_2.j(constraints),
            k4.a_2.h(constraints),
            height,
            k4.a_2.g(constraints)
        )
    }

    companion object {
        var cache: TextLayoutCache? = null

        fun getOrCreate(
            textLayoutCache: TextLayoutCache?,
            textLayoutInput: k4.o_2,
            textStyle: c0_2,
            density: k4.c_2,
            fontFamilyResolver: b4.l_2.a_2,
        ): TextLayoutCache {
            // Input and font resolver match by identity, style by equality, and density by its
            // numeric value only.
            if (textLayoutCache != null &&
                textLayoutInput === textLayoutCache.textLayoutInput &&
                        textStyle == textLayoutCache.textStyle &&
                        density.density == textLayoutCache.density.density &&
                        fontFamilyResolver === textLayoutCache.fontFamilyResolver
            ) {
                return textLayoutCache
            }
            // Falls back to the most recently created instance, which is shared by every caller.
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
                e_2.i(textStyle, textLayoutInput),
                density,
                fontFamilyResolver
            ).also {
                // Only the newest instance is kept; it replaces whatever was cached before.
                cache = it
            }
        }
    }
}
