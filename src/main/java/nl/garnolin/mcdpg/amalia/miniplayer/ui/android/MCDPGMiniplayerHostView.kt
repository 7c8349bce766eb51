/*
 * Puts the Compose miniplayer in an XML layout. The @JvmOverloads constructor gives the View
 * constructors that layout inflation calls.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.android

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost

/**
 * The miniplayer ([MCDPGMiniplayerHost]) as an Android View, for layouts built from XML.
 */
public class MCDPGMiniplayerHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * AbstractComposeView composes this once the view is attached to a window.
     */
    @Composable
    override fun Content() {
        // Called without arguments, so the host runs entirely on its own defaults.
        MCDPGMiniplayerHost()
    }
}
