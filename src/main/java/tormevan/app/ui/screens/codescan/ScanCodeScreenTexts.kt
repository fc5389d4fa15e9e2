package tormevan.app.ui.screens.codescan

import core.data.app.Localization

/** The scan screen's title ("scan.code.title"), as ScanCodeRoute shows it. */
val Localization.scanCodeTitle: String
    get() = translate("scan.code.title")

/**
 * Whether the scanner is waiting for something before it takes codes (ScanCodeScreen then hides
 * its buttons and ignores codes). The scanner's arguments carry no such wait (ScanCodeArgs holds
 * isPromo and isFromScanButton only), so it never is.
 */
val ScanCodeArgs.isLoading: Boolean
    get() = false
