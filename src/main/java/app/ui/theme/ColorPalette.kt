/*
 * Defines the app's fixed colour set as numbered properties of one object. The properties are
 * declared without initializers and filled once in init, which runs the first time ColorPalette is
 * accessed. Screens read them by number, for example paletteColor11 for the ride history dividers.
 * Each value is a packed ARGB Long passed to Compose's Color(Long), which reads only the lowest 32
 * bits.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A singleton: the JVM initializes it once, on first access, and every later read returns the same
 * values.
 */
object ColorPalette {
    /**
     * JvmStatic with JvmName makes Java callers see a static method named exactly paletteColor01
     * rather than getPaletteColor01 on INSTANCE; Kotlin callers are unaffected. Every property
     * below follows the same pattern.
     */
    @get:JvmStatic @get:JvmName("paletteColor01") val paletteColor01: Color
    @get:JvmStatic @get:JvmName("paletteColor02") val paletteColor02: Color
    @get:JvmStatic @get:JvmName("paletteColor03") val paletteColor03: Color
    @get:JvmStatic @get:JvmName("paletteColor04") val paletteColor04: Color
    @get:JvmStatic @get:JvmName("paletteColor05") val paletteColor05: Color
    @get:JvmStatic @get:JvmName("paletteColor06") val paletteColor06: Color
    @get:JvmStatic @get:JvmName("paletteColor07") val paletteColor07: Color
    @get:JvmStatic @get:JvmName("paletteColor08") val paletteColor08: Color
    @get:JvmStatic @get:JvmName("paletteColor09") val paletteColor09: Color
    @get:JvmStatic @get:JvmName("paletteColor10") val paletteColor10: Color
    @get:JvmStatic @get:JvmName("paletteColor11") val paletteColor11: Color
    @get:JvmStatic @get:JvmName("paletteColor12") val paletteColor12: Color
    @get:JvmStatic @get:JvmName("paletteColor13") val paletteColor13: Color
    @get:JvmStatic @get:JvmName("paletteColor14") val paletteColor14: Color
    @get:JvmStatic @get:JvmName("paletteColor15") val paletteColor15: Color
    @get:JvmStatic @get:JvmName("paletteColor16") val paletteColor16: Color
    @get:JvmStatic @get:JvmName("paletteColor17") val paletteColor17: Color
    @get:JvmStatic @get:JvmName("paletteColor18") val paletteColor18: Color
    @get:JvmStatic @get:JvmName("paletteColor19") val paletteColor19: Color
    @get:JvmStatic @get:JvmName("paletteColor20") val paletteColor20: Color
    @get:JvmStatic @get:JvmName("paletteColor21") val paletteColor21: Color
    @get:JvmStatic @get:JvmName("paletteColor22") val paletteColor22: Color
    @get:JvmStatic @get:JvmName("paletteColor23") val paletteColor23: Color
    @get:JvmStatic @get:JvmName("paletteColor24") val paletteColor24: Color
    @get:JvmStatic @get:JvmName("paletteColor25") val paletteColor25: Color
    @get:JvmStatic @get:JvmName("paletteColor26") val paletteColor26: Color
    @get:JvmStatic @get:JvmName("paletteColor27") val paletteColor27: Color
    @get:JvmStatic @get:JvmName("paletteColor28") val paletteColor28: Color
    @get:JvmStatic @get:JvmName("paletteColor29") val paletteColor29: Color
    @get:JvmStatic @get:JvmName("paletteColor30") val paletteColor30: Color
    @get:JvmStatic @get:JvmName("paletteColor31") val paletteColor31: Color
    @get:JvmStatic @get:JvmName("paletteColor32") val paletteColor32: Color

    /**
     * Every declared property must be assigned exactly once in this block; the compiler rejects a
     * val left unassigned or assigned twice, and also a read before its assignment.
     */
    init {
        // The literals exceed Int.MAX_VALUE, 2147483647 (4279374354 is about twice that), so they
        // are written as Long values and use Color's Long overload.
        paletteColor01 = Color(4279374354L)
        paletteColor02 = Color(4280361249L)
        paletteColor03 = Color(4278196788L)
        paletteColor04 = Color(4279120487L)
        // Result discarded: this value is computed but kept in no field, so the palette numbering
        // skips it.
        Color(4281179355L)
        // paletteColor05 colours the ride history empty-state title, and paletteColor07 its
        // subtitle; changing either recolours that text.
        paletteColor05 = Color(4280559667L)
        paletteColor06 = Color(4281677109L)
        paletteColor07 = Color(4286481556L)
        paletteColor08 = Color(4288258226L)
        Color(4287532691L)
        paletteColor09 = Color(4289177511L)
        paletteColor10 = Color(4289573046L)
        // paletteColor11 colours the ride history row dividers.
        paletteColor11 = Color(4292073440L)
        paletteColor12 = Color(4293520367L)
        paletteColor13 = Color(4294704124L)
        paletteColor14 = Color(4293388782L)
        paletteColor15 = Color(4293256677L)
        paletteColor16 = Color(4291414473L)
        paletteColor17 = Color(4290624957L)
        paletteColor18 = Color(4293716971L)
        paletteColor19 = Color(4292138457L)
        paletteColor20 = Color(4292730333L)
        paletteColor21 = Color(4293717228L)
        Color(4289901234L)
        paletteColor22 = Color(4294243830L)
        paletteColor23 = Color(4294309365L)
        Color(4294111209L)
        // 4294967295 is 0xFFFFFFFF, every bit set in the 32-bit input.
        paletteColor24 = Color(4294967295L)
        paletteColor25 = Color(4294769916L)
        paletteColor26 = Color(4294657863L)
        Color(4293613409L)
        paletteColor27 = Color(4293618539L)
        Color(4293613399L)
        paletteColor28 = Color(4294932343L)
        Color(4280997254L)
        paletteColor29 = Color(4294822671L)
        paletteColor30 = Color(4294757126L)
        paletteColor31 = Color(4294800194L)
        Color(4294089034L)
        // The last property: adding a colour takes a new declared val above plus its assignment in
        // this block, or compilation fails.
        paletteColor32 = Color(4284228297L)
    }
}
