/*
 * Builds the CameraX ImageAnalysis use case for the scanner on the given executor. It asks for a
 * resolution near 1000×1000, trying the closest higher size first and then a lower one. It
 * attaches a BarcodeAnalyzer that reads the flash state through the supplied lambda. Results pass
 * through ScanCodeResultHandler, which detaches the analyzer before forwarding, so analysis stops
 * once a code is reported.
 */
package tormevan.app.ui.screens.codescan

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import java.util.concurrent.Executor
import scancode.BarcodeAnalyzer

class ScanCodeImageAnalysisFactory(
    private val isFlashOn: () -> Boolean,
    private val onResult: (String, String) -> Unit,
    private val isPromo: Boolean,
) : (Executor) -> ImageAnalysis {

    override fun invoke(executor: Executor): ImageAnalysis {
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(Size(1000, 1000),
                ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
            .build()
        val analysis = ImageAnalysis.Builder().apply {
            setResolutionSelector(resolutionSelector)
        }.build()
        val handler = ScanCodeResultHandler(analysis, onResult)
        analysis.setAnalyzer(executor, BarcodeAnalyzer(
            flashState = isFlashOn,
            onResult = handler,
            isPromo = isPromo
        ))
        return analysis
    }
}
