package nl.pellatix.edition.temptation.presentation

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.domain.ActionDelegate

/**
 * A class that implements the `ActionDelegate` interface to handle actions triggered by a pay wall.
 * Handler class for the pay wall events, that based on the event navigates to the pay wall state.
 */
class PayWallActionDelegateImpl(
    private val canBeDismissed: Boolean,
    private val onDestinationEvent: (PayWallRouter.Destination) -> Unit,
    private val onDismissEvent: () -> Unit,
) : ActionDelegate {
    /**
     * Every action type maps to exactly one callback; url-carrying destinations take action.url as
     * given.
     */
    override fun onActionEvent(action: Action) {
        when (action.type) {
            ActionType.login ->  onDestinationEvent(PayWallRouter.Destination.Login)
            ActionType.logout ->  onDestinationEvent(PayWallRouter.Destination.Logout)
            // A dismissible pay wall closes through onDismissEvent. Otherwise the dismissal
            // becomes Destination.Dismiss, so the router decides what happens.
            ActionType.dismiss -> {
                if (canBeDismissed) {
                    onDismissEvent()
                } else {
                    onDestinationEvent(PayWallRouter.Destination.Dismiss)
                }
            }
            ActionType.linkSubscription -> onDestinationEvent(PayWallRouter.Destination.LinkSubscription)
            ActionType.startSubscription -> onDestinationEvent(PayWallRouter.Destination.Subscribe(action.url))
            ActionType.navigate -> onDestinationEvent(PayWallRouter.Destination.Navigate(action.url))
            else -> onDestinationEvent(PayWallRouter.Destination.WebView(action.url))
        }
    }
}
