/*
 * Reads the BacsMandateConfirmationContract.Args stored under "extra_activity_args" in an Intent,
 * returning null when that extra is absent.
 */
package dordevik.args;

import android.content.Intent;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationContract;

public final class ActivityArgsReader {

    public static Object readActivityArgs(Intent intent) {
        return intent.getParcelableExtra("extra_activity_args", BacsMandateConfirmationContract.Args.class);
    }
}
