package nl.pellatix.edition.review

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.review.domain.SetInAppReviewShownUseCase

/**
 * Asks Play for its in-app review flow and launches it over the activity; once the flow completes (Play
 * does not say whether the dialog showed) the prompt is recorded as shown, which starts its cooldown.
 * A failed request (no Play Store) is logged and nothing shows.
 */
class InAppReviewRequester(
    private val reviewManager: ReviewManager,
    private val setInAppReviewShownUseCase: SetInAppReviewShownUseCase,
) {
    fun request(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    setInAppReviewShownUseCase(shown = true)
                }
            } else {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "In-app review could not be requested", task.exception, TolbaakenLogLevel.Error)
                }
            }
        }
    }
}
