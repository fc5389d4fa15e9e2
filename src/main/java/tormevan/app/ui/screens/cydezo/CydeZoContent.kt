/*
 * Composable content object that keeps the photo screen's data and callbacks and, when invoked
 * inside a BoxScope, passes them with translated labels to photoPreviewContent. The constructor
 * fixes the current photo, its index, the first, last, uploading and submitting flags, and the
 * tap, retake, submit, next and page-change handlers. Invoke adds the scope and the noPhotos flag
 * at call time.
 */
package tormevan.app.ui.screens.cydezo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import core.data.app.Localization
import java.io.File

class CydeZoContent(
    private val localization: Localization,
    private val photoFile: File?,
    private val photoIndex: Int,
    private val photoRows: List<List<String>>,
    private val onPhotoTap: () -> Unit,
    private val isUploading: Boolean,
    private val isSubmitting: Boolean,
    private val onRetakeClick: () -> Unit,
    private val onSubmitClick: () -> Unit,
    private val onNextClick: () -> Unit,
    private val isLastPhoto: Boolean,
    private val isFirstPhoto: Boolean,
    private val onPageChanged: (Int) -> Unit,
    private val initialPage: Int
) : @Composable (BoxScope, Boolean, Boolean, Dp) -> Unit {
    @Composable
    override fun invoke(
        scope: BoxScope,
        tapVisible: Boolean,
        noPhotos: Boolean,
        padding: Dp
    ) {
        // Inside localization.run, translate looks up the three park.proof labels again on each
        // recomposition.
        localization.run {
            val retakeLabel: String = (translate("park.proof.retake"))
            val submitLabel = translate("park.proof.submit")
            val nextLabel = translate("park.proof.next")

            photoPreviewContent(
                scope,
                photoFile,
                photoIndex,
                photoRows.size,
                noPhotos,
                retakeLabel,
                onPhotoTap,
                isUploading,
                isSubmitting,
                submitLabel,
                nextLabel,
                onRetakeClick,
                onSubmitClick,
                onNextClick,
                isLastPhoto,
                isFirstPhoto,
                onPageChanged,
                initialPage,
            )
        }
    }

}
