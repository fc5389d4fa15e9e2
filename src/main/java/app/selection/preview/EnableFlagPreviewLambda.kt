package app.selection.preview

import p6.n0_2

object EnableFlagPreviewLambda : (n0_2) -> Unit {
    /**
     * Always sets b to true and ignores every other field.
     */
    override fun invoke(options: n0_2) {
        options.b = true
    }
}
