/*
 * Forwards each dialog click, with the dialog and the button index, to b_2.d.
 */
package ui.dialog.click;

import android.content.DialogInterface;

import com.ixrevan.sns.presentation.screen.preview.applicantdata.b_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        b_2.d(dialogInterface, i);
    }
}
