/*
 * Forwards a detected code and its type after clearing the analyzer, so later frames are no longer
 * analyzed.
 */
package tormevan.app.ui.screens.codescan

import androidx.camera.core.ImageAnalysis

class ScanCodeResultHandler(
    private val analysis: ImageAnalysis,
    private val onResult: (String, String) -> Unit,
) : (String, String) -> Unit {

    override fun invoke(text: String, codeType: String) {
        analysis.clearAnalyzer()
        onResult(text, codeType)
    }
}
