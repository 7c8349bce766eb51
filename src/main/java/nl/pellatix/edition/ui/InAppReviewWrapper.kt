package nl.pellatix.edition.ui

import android.app.Activity
import android.view.View

/** Asks Play for the in-app review dialog (InAppReviewWrapperImpl); SlimEditionFragment calls it. */
interface InAppReviewWrapper {
    fun attemptShowInAppReviewDialog(afterPossibleShow: () -> Unit)

    companion object {
        fun newInstance(activity: Activity, rootView: View): InAppReviewWrapper =
            InAppReviewWrapperImpl(activity, rootView)
    }
}
