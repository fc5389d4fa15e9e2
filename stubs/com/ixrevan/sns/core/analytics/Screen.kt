/*
 * Stand-in for the ID-verification SDK's analytics screens (vendor's core.analytics, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.analytics

enum class Screen {
    Other,
    InstructionsScreen,
    StatusScreen,
    AgreementScreen,
    AgreementSelectorScreen,
    CountriesScreen,
    PreviewScreen,
    MrtdScreen,
    ApplicantDataScreen,
    LivenessScreen,
    ConfirmationContactScreen,
    QuestionnaireScreen,
    SupportScreen,
    SystemImagePicker,
    DocTypeSelectorScreen,
    CameraScreen,
    VideoScreen,
}
