package nl.pellatix.edition.ui

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.featuretoggle.isFeatureToggled

internal class InAppReviewWrapperImpl(
    private val activity: Activity,
    private val rootView: View,
) : InAppReviewWrapper {
    // Toggle this one on to have the fake manager be used. This shows a Snackbar indicating
    // that the fake manager is being used.
    private val useFakeManager
        get() = isFeatureToggled("force-fake-review-manager")

    /**
     * The toggle is read on each access, so a change applies on the next review attempt.
     */
    private fun createReviewManager(activity: Activity): ReviewManager = if (useFakeManager) {
        FakeReviewManager(activity)
    } else {
        ReviewManagerFactory.create(activity)
    }

    /**
     * Depends only on the toggle, the same check that chose the fake manager.
     */
    @androidx.annotation.VisibleForTesting
    fun showMessageIfNeeded(rootView: View) {
        // In tests, the fake review manager is used, and we display the fact
        // that a fake dialog has been triggered
        if (useFakeManager) {
            Snackbar
                .make(rootView, "A fake review dialog was requested", Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    override fun attemptShowInAppReviewDialog(afterPossibleShow: () -> Unit) {
        // A fresh manager is created for each attempt; none is kept between calls.
        val reviewManager = createReviewManager(activity)
        val requestReviewFlow = reviewManager.requestReviewFlow()
        // The callback runs later. On failure afterPossibleShow is never invoked, and the error is
        // logged only when both an exception and a logger are present.
        requestReviewFlow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                // We can get the ReviewInfo object
                // Let's first show a snackbar message to show that we get here in androidTests
                showMessageIfNeeded(rootView)
                // Completion does not say whether the dialog appeared or a review was given, so
                // the callback runs either way.
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    afterPossibleShow.invoke()
                }
            } else {
                // We avoid a crash by catching the possible failure, probably play store is missing
                task.exception?.let { exception ->
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(
                            logger,
                            null,
                            "Error in showing in app review dialog, probably play store missing",
                            exception,
                            TolbaakenLogLevel.Error
                        )
                    }
                }
            }
        }
    }
}
