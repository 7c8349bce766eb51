/*
 * Watches a view-model result that holds both a payload and a marketing position, shows the
 * marketing UI that the position calls for, and then hands the payload on. Both onMarketingResult
 * overloads take the same path. A pay wall goes to the PayWallBehavior the caller chose. Popup,
 * overlay and toast positions go to handleOtherCases, which guards each one with a fragment-tag
 * lookup and the wrapper's shown flag.
 */
package nl.pellatix.edition.ui.marketingposition

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.ui.components.bottomnav.setupSnackBar
import nl.pellatix.edition.ui.marketingposition.fragment.MarketingPositionFragmentBuilder
import nl.pellatix.edition.viewmodel.ViewModelLiveData
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper

/**
 * The fragmentManager given here hosts the embedded pay wall, popup and overlay, but the toast
 * uses the activity's supportFragmentManager instead.
 */
fun <T> ViewModelLiveData<MarketingPositionWrapper<T>>.onMarketingResult(
    fragmentManager: FragmentManager,
    owner: LifecycleOwner,
    payWallBehavior: PayWallBehavior,
    isEditionScope: Boolean,
    composeView: ComposeView?,
    handler: (T) -> Unit
) {
    onResult(owner) { marketingPositionWrapper ->
        when (val marketingPosition = marketingPositionWrapper.toMarketingPosition()) {
            is MarketingPosition.PayWall -> {
                when (payWallBehavior) {
                    is PayWallBehavior.EmbeddedPayWall -> {
                        payWallBehavior.showPayWall(fragmentManager, isEditionScope, marketingPosition.response)
                    }
                    is PayWallBehavior.ExternalActivity -> {
                        payWallBehavior.showPayWall(marketingPosition.response)
                    }
                }
            }
            else -> handleOtherCases(marketingPosition, marketingPositionWrapper, fragmentManager, isEditionScope, composeView)
        }

        // The handler runs after the marketing step for every position, a pay wall included, and
        // is skipped only when the wrapper has no result.
        marketingPositionWrapper.result?.also(handler::invoke)
    }
}

/**
 * Returns true only when the latest result maps to a pay wall; with no result yet, lastResult
 * gives null, the is-check fails and the answer is false.
 */
fun <T> ViewModelLiveData<MarketingPositionWrapper<T>>.hasContentBlocker(): Boolean {
    val wrapper = lastResult()
    return wrapper?.toMarketingPosition() is MarketingPosition.PayWall
}

fun <T> ViewModelLiveData<MarketingPositionWrapper<T>>.onMarketingResult(
    activity: AppCompatActivity,
    isEditionScope: Boolean,
    payWallBehavior: PayWallBehavior,
    composeView: ComposeView?,
    handler: (T) -> Unit
) {
    // The activity acts as lifecycle owner, and its supportFragmentManager serves the pay wall and
    // all other positions.
    onResult(activity) { marketingPositionWrapper ->
        when (val marketingPosition = marketingPositionWrapper.toMarketingPosition()) {
            is MarketingPosition.PayWall -> {
                when (payWallBehavior) {
                    is PayWallBehavior.EmbeddedPayWall -> {
                        payWallBehavior.showPayWall(activity.supportFragmentManager, isEditionScope, marketingPosition.response)
                    }
                    is PayWallBehavior.ExternalActivity -> {
                        payWallBehavior.showPayWall(marketingPosition.response)
                    }
                }
            }
            else -> handleOtherCases(
                marketingPosition,
                marketingPositionWrapper,
                activity.supportFragmentManager,
                isEditionScope,
                composeView
            )
        }

        marketingPositionWrapper.result?.also(handler::invoke)
    }
}

@SuppressLint
private fun <T> handleOtherCases(
    position: MarketingPosition,
    marketingPositionWrapper: MarketingPositionWrapper<T>,
    fragmentManager: FragmentManager,
    isEditionScope: Boolean,
    composeView: ComposeView?
) {
    // Pay walls never reach this function because both callers route them earlier; Invalid and any
    // other position do nothing.
    when (position) {
        is MarketingPosition.Popup ->
            if (fragmentManager.findFragmentByTag("marketing_position_popup") == null && !marketingPositionWrapper.hasBeenShown()) {
                marketingPositionWrapper.markShown()
                MarketingPositionFragmentBuilder
                    .createPopupInstance(position.response.rawResponse, isEditionScope)
                    .show(fragmentManager, "marketing_position_popup")
            }
        is MarketingPosition.Overlay ->
            if (fragmentManager.findFragmentByTag("marketing_position_overlay") == null && !marketingPositionWrapper.hasBeenShown()) {
                marketingPositionWrapper.markShown()
                MarketingPositionFragmentBuilder
                    .createOverlayInstance(position.response.rawResponse, isEditionScope)
                    .show(fragmentManager, "marketing_position_overlay")
            }

        is MarketingPosition.Toast -> {
            // The toast is only shown when the compose view is hosted by an activity
            val activity = composeView?.context as? AppCompatActivity ?: return
            // This check runs after the activity lookup, so a toast skipped for lack of an
            // activity is not marked shown.
            if (marketingPositionWrapper.hasBeenShown()) return
            marketingPositionWrapper.markShown()

            val frag: Fragment = MarketingPositionFragmentBuilder
                .createToastInstance(position.response.rawResponse, isEditionScope)

            // If the activity has no bottom_snack_bar view, nothing is attached.
            val bottomNavSnackbarContainer = activity.findViewById<ComposeView>(R.id.bottom_snack_bar)
            bottomNavSnackbarContainer?.setupSnackBar(
                wrapperViewLayoutResource = R.layout.paywall_toast_view,
                onWrapperViewCreatedListener = {
                    val content = it.findViewById<FrameLayout>(R.id.paywall_content)
                    content?.let {
                        // Puts the toast fragment into the paywall_content frame under the tag
                        // that the destroy listener searches for; commitAllowingStateLoss lets
                        // this run after the activity state is saved.
                        activity.supportFragmentManager.beginTransaction()
                            .replace(content.id, frag, "marketing_position_toast")
                            .commitAllowingStateLoss()
                    }
                },
                onWrapperViewDestroyedListener = {
                    val frag = activity.supportFragmentManager.findFragmentByTag("marketing_position_toast")
                    if (frag != null) {
                        // Removes the toast by tag when the wrapper view is torn down, so it does
                        // not outlive its container.
                        activity.supportFragmentManager.beginTransaction()
                            .remove(frag)
                            .commitAllowingStateLoss()
                    }
                })
        }
        is MarketingPosition.Invalid -> {}
        else -> {}
    }
}
