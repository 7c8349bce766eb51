/*
 * Shows the game overlay as a Compose UI inside a fragment, built from a GameOverlayConfig read
 * out of the fragment arguments. The config is resolved lazily, so it is first read when the
 * composition runs. The close callback given to Root looks up an overlay close listener and does
 * nothing if none is found.
 */
package nl.garnolin.mcdpg.overlay.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.overlay.game.ui.components.Root
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig

internal class GameOverlayFragment : Fragment() {

    private val config: GameOverlayConfig by lazy {
        // Both a missing bundle and a missing or wrongly typed entry throw
        // IllegalArgumentException, because as? yields null for a wrong type; either way this
        // fails on first use and not at construction.
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        arguments.get("ARG_GAME_OVERLAY_CONFIG") as? GameOverlayConfig
            ?: throw IllegalArgumentException("ARG_GAME_OVERLAY_CONFIG argument is required.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Root(config, { this@GameOverlayFragment.findOverlayCloseListener()?.onOverlayCloseClicked() })
            }
        }
    }
}
