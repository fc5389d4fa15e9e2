package lifecycle;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * its AssetPackStatus transition check (status codes: 1 pending, 2 downloading, 3 transferring,
 * 4 completed, 5 failed, 6 canceled, 7 waiting for Wi-Fi, 8 not installed).
 */
public final class ViewModelCoroutineScope {

    private ViewModelCoroutineScope() {
    }

    /**
     * False when the move from status to newStatus goes backwards: out of a final state (completed,
     * failed, canceled), or from transferring or downloading back to an earlier step.
     */
    public static boolean isValidTransition(int status, int newStatus) {
        if (status == 5) {
            return newStatus == 5;
        }
        if (status == 6) {
            return newStatus == 6 || newStatus == 5;
        }
        if (status == 4) {
            return newStatus == 4;
        }
        if (status == 3) {
            return !(newStatus == 2 || newStatus == 7 || newStatus == 1 || newStatus == 8);
        }
        if (status == 2) {
            return !(newStatus == 1 || newStatus == 8);
        }
        return true;
    }
}
