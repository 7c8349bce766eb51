package nl.pellatix.edition.navigation

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior

/**
 * Shows the marketing presentation that matches a position's type. The fragment and activity are
 * only used for toasts, and payWallBehavior only applies to paywall positions.
 */
interface TemptationRouter {
    /**
     * @param [position] Position information
     * @param [fragment] Optional fragment param lets us know where to show the Toast
     * @param [activity] Optional activity in case we can't show the Toast from a Fragment use this param to get into the Snackbar
     * @param [payWallBehavior] Optional, used to override the paywall showing behavior.
     */
    fun processBaseTemptationPositionFromFragment(
        position: TemptationPosition,
        fm: FragmentManager,
        fragment: Fragment? = null,
        activity: Activity? = null,
        resultIntent: Intent? = null,
        payWallBehavior: PayWallBehavior? = null,
    )
}
