/*
 * Hosts the game overlay in a fragment as a Compose view. The config comes lazily from the
 * arguments under "ARG_GAME_OVERLAY_CONFIG", and Root renders it. Both the close action and a
 * confirmed back press go to the nearest overlay close listener. The back handler is set up after
 * the view is built and is tied to viewLifecycleOwner.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed

internal class GameOverlayFragment : Fragment() {

    private val config: GameOverlayConfig by ArgumentLazyProvider("ARG_GAME_OVERLAY_CONFIG", this)

    /**
     * Taken from Koin as soon as the fragment object is created, while config waits until it is
     * first read.
     */
    private val exitConfirmationDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaActionConfirmationDispatcher>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // A close click does nothing if no overlay close listener is found.
            Root(config, { findOverlayCloseListener()?.onOverlayCloseClicked() })
        }
    }.also {
        // Runs after the ComposeView is built, once for each onCreateView call.
        setupExitConfirmationDispatcher()
    }

    /**
     * The default string provider is fetched from Koin on each call, not when the fragment is
     * created.
     */
    private fun setupExitConfirmationDispatcher(stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()) {
        // Nothing is registered if no back-press dispatcher owner is found.
        findOnBackPressedDispatcherOwner()?.onBackPressed(viewLifecycleOwner) {
            // A back press only shows the exit confirmation text; the overlay closes only when the
            // user confirms, through the same listener as the close button.
            exitConfirmationDispatcher.invoke(
                    confirmationText = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
                    onActionConfirmed = { findOverlayCloseListener()?.onOverlayCloseClicked() },
                )
        }
    }
}
