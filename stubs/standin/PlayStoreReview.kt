/*
 * Stand-in for the Play Store's in-app review service (com.google.android.play:review's
 * ReviewManager, reached through ReviewManagerFactory), which does not exist where the app runs
 * under Robolectric: asked for a review flow it hands one over (made by the library's own
 * FakeReviewManager), and a flow launched with it is kept as the store would show it to the rider.
 */
package standin

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.model.ReviewErrorCode
import com.google.android.play.core.review.testing.FakeReviewManager

object PlayStoreReview {
    /** The activities the review flow was launched over, oldest first. */
    val launched: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    class Manager(context: Context) : ReviewManager {
        private val info: ReviewInfo by lazy { FakeReviewManager(context).requestReviewFlow().result }

        // This task is already complete when it is returned; the Play library's request is
        // answered by the Play Store asynchronously.
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(info)

        /** A flow this manager handed over is shown; any other is refused, as by the store. */
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            if (reviewInfo !== info) return Tasks.forException(ReviewException(ReviewErrorCode.INVALID_REQUEST))
            launched += activity.javaClass.name
            return Tasks.forResult(null)
        }
    }
}
