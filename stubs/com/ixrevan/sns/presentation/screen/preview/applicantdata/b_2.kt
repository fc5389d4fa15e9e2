/*
 * Stand-in for an ID-verification SDK helper under its R8 name (vendor's
 * presentation.screen.preview.applicantdata, renamed com.ixrevan.sns; the SDK is not served by any
 * registry): d is the click handler of the applicant data preview's dialogs.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.content.DialogInterface

object b_2 {
    /** Any button closes the dialog. */
    @JvmStatic
    fun d(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
