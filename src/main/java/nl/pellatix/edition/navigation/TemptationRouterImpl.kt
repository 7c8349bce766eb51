/*
 * Routes a temptation position to a display form chosen by its base position type. Paywalls go to
 * the supplied PayWallBehavior when it is the external or embedded variant. Otherwise paywalls,
 * popups and overlays are built by MarketingPositionFragmentBuilder and shown on the given
 * FragmentManager, tagged with the type name. A toast is only built there, then hosted in the
 * activity's bottom snackbar and removed when that snackbar is dismissed.
 */
package nl.pellatix.edition.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationPositionType
import nl.pellatix.edition.temptation.utils.getBaseTemptationPositionType
import nl.pellatix.edition.ui.components.bottomnav.setupSnackBar
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.marketingposition.fragment.MarketingPositionFragmentBuilder

class TemptationRouterImpl : TemptationRouter {

    override fun processBaseTemptationPositionFromFragment(
        position: TemptationPosition,
        fm: FragmentManager,
        fragment: Fragment?,
        activity: Activity?,
        resultIntent: Intent?,
        payWallBehavior: PayWallBehavior?
    ) {
        // A position without a response is dropped before routing, so no branch below sees a null
        // response.
        val response = position.response ?: return
        val baseTemptationPositionType = position.getBaseTemptationPositionType()

        when (baseTemptationPositionType) {
            TemptationPositionType.PAYWALL -> {
                // The two delegated paywall variants bypass showFragment, so neither the
                // hasBeenShown flag nor the tag check applies to them. A null behavior or any
                // other subtype falls back to the fragment path.
                when (payWallBehavior) {
                    is PayWallBehavior.ExternalActivity -> {
                        // show paywall in it's own Activity
                        payWallBehavior.showPayWall(response)
                    }
                    is PayWallBehavior.EmbeddedPayWall -> {
                        // show paywall in an embedded container
                        payWallBehavior.showPayWall(fm, position.isEdition, response)
                    }
                    else -> showFragment(
                        fm,
                        position,
                        baseTemptationPositionType
                    )
                }
            }
            TemptationPositionType.POPUP -> {
                showFragment(fm, position, baseTemptationPositionType)
            }
            TemptationPositionType.OVERLAY -> {
                showFragment(fm, position, baseTemptationPositionType)
            }
            TemptationPositionType.TOAST -> {
                // The toast is not added to fm; this callback places the created fragment in the
                // snackbar. If no activity is found the fragment is dropped, though the position
                // is already marked as shown.
                showFragment(
                    fm,
                    position,
                    baseTemptationPositionType
                ) { tempFrag ->
                    // Prefer the fragment's activity, fall back to the given activity
                    val act = fragment?.activity ?: activity
                    act?.let {
                        showToastFragmentOnSnackBar(it, tempFrag, baseTemptationPositionType.name)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Creates and shows the fragment for positionType once per position. For example, a second
     * POPUP call with the same position stops at the check because hasBeenShown is true. A
     * different position also stops while a fragment tagged POPUP is still in fm.
     */
    private fun showFragment(
        fm: FragmentManager,
        position: TemptationPosition,
        positionType: TemptationPositionType,
        onFragmentCreated: ((Fragment) -> Unit)? = null
    ) {
        val response = position.response ?: return
        if (fm.findFragmentByTag(positionType.name) == null && !position.hasBeenShown) {
            position.markAsShown()
            when (positionType) {
                TemptationPositionType.PAYWALL -> {
                    val paywallFragment = MarketingPositionFragmentBuilder.createPayWallInstance(
                        response.rawResponse, position.isEdition
                    )
                    paywallFragment.show(fm, positionType.name)
                }
                TemptationPositionType.POPUP -> {
                    val popupFragment = MarketingPositionFragmentBuilder.createPopupInstance(
                        response.rawResponse, position.isEdition
                    )
                    popupFragment.show(fm, positionType.name)
                }
                TemptationPositionType.OVERLAY -> {
                    val overlayFragment = MarketingPositionFragmentBuilder.createOverlayInstance(
                        response.rawResponse, position.isEdition
                    )
                    overlayFragment.show(fm, positionType.name)
                }
                TemptationPositionType.TOAST -> {
                    val toastFragment = MarketingPositionFragmentBuilder.createToastInstance(
                        response.rawResponse, position.isEdition
                    )
                    // Only the toast is handed to the caller instead of being shown here.
                    onFragmentCreated?.invoke(toastFragment)
                }
                else -> {}
            }
        }
    }

    @SuppressLint
    private fun showToastFragmentOnSnackBar(
        activity: Activity,
        temptationFragment: Fragment,
        tag: String
    ) {
        // Any other Activity type, or a layout without the bottom_snack_bar view, shows nothing.
        if (activity is AppCompatActivity) {
            val view = activity.findViewById<ComposeView>(R.id.bottom_snack_bar)
            view?.let { composeView ->
                composeView.setupSnackBar(
                    R.layout.paywall_toast_view,
                    { toastView ->
                        val contentView = toastView.findViewById<FrameLayout>(R.id.paywall_content)
                        contentView?.let {
                            val activ = activity as AppCompatActivity
                            // The fragment goes into the toast view's paywall_content container on
                            // the activity's supportFragmentManager, not necessarily fm, so
                            // showFragment's tag check sees it only when both are the same
                            // manager. commitAllowingStateLoss lets the commit run even after
                            // state was saved.
                            activ.supportFragmentManager
                                .beginTransaction()
                                .replace(it.id, temptationFragment, tag)
                                .commitAllowingStateLoss()
                            
                        }
                    }, {
                        // Remove the toast fragment once the snackbar is dismissed
                        activity.supportFragmentManager.findFragmentByTag(tag)?.let {
                            // Removal finds the fragment by the same tag used in replace, so the
                            // two must stay in sync.
                            activity.supportFragmentManager
                                .beginTransaction()
                                .remove(it)
                                .commitAllowingStateLoss()
                        }
                    }
                )
            }
        }
    }
}
