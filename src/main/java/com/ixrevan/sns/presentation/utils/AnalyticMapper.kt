/*
 * Maps a fragment instance to the analytics Screen it is reported as. The lookup is a chain of
 * type tests over known fragment and dialog classes, and anything unrecognised is reported as
 * Screen.Other.
 */
package com.ixrevan.sns.presentation.utils

import androidx.fragment.app.Fragment
import com.ixrevan.sns.camera.photo.presentation.document.DocumentCameraFragment
import com.ixrevan.sns.camera.photo.presentation.selfie.SelfieCaptureFragment
import com.ixrevan.sns.camera.photo.presentation.DocTypeSelectorFragment
import com.ixrevan.sns.camera.video.presentation.VideoFragment
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.presentation.screen.verification.ConfirmationContactFragment
import com.ixrevan.sns.core.presentation.support.SNSSupportFragment
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSCountryPickerDialog
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSPickerDialog
import com.ixrevan.sns.presentation.consent.AgreementSelectorFragment
import com.ixrevan.sns.presentation.dialogs.bottomsheet.AgreementFragment
import com.ixrevan.sns.presentation.screen.intro.InstructionsFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.ApplicantDataPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.PhotoPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.IdentityPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.mrtd.MrtdPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.selfie.SelfiePreviewFragment
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import com.ixrevan.sns.presentation.screen.verification.StatusFragment
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment

/**
 * Branches are tried from top to bottom, and the first matching type wins. If a fragment is an
 * instance of more than one listed class, the earlier branch decides, so moving a branch can
 * change the reported screen. Four types share Screen.PreviewScreen (identity, selfie and photo
 * previews, and the selfie capture fragment), so this result alone does not tell them apart, while
 * MrtdPreviewFragment gets its own MrtdScreen. For example, a VideoFragment yields
 * Screen.VideoScreen and an unlisted fragment yields Screen.Other.
 */
internal fun getScreenByFragment(fragment: Fragment): Screen = when (fragment) {
    is InstructionsFragment -> Screen.InstructionsScreen
    is StatusFragment -> Screen.StatusScreen
    is AgreementFragment -> Screen.AgreementScreen
    is SNSCountryPickerDialog -> Screen.CountriesScreen
    is IdentityPreviewFragment -> Screen.PreviewScreen
    is MrtdPreviewFragment -> Screen.MrtdScreen
    is SelfiePreviewFragment -> Screen.PreviewScreen
    is ApplicantDataPreviewFragment -> Screen.ApplicantDataScreen
    is PhotoPreviewFragment -> Screen.PreviewScreen
    is SNSLiveness3dFaceFragment -> Screen.LivenessScreen
    is ConfirmationContactFragment -> Screen.ConfirmationContactScreen
    is SNSQuestionnaireFragment -> Screen.QuestionnaireScreen
    is SNSSupportFragment -> Screen.SupportScreen
    is SNSPickerDialog -> Screen.SystemImagePicker
    is DocTypeSelectorFragment -> Screen.DocTypeSelectorScreen
    is SelfieCaptureFragment -> Screen.PreviewScreen
    is DocumentCameraFragment -> Screen.CameraScreen
    is VideoFragment -> Screen.VideoScreen
    is AgreementSelectorFragment -> Screen.AgreementSelectorScreen
    else -> Screen.Other
}
