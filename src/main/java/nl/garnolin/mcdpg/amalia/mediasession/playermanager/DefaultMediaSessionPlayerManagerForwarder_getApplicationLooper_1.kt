/*
 * Stateless function object returning the Looper that the given Player reports as its application
 * looper.
 */
package nl.garnolin.mcdpg.amalia.mediasession.playermanager

import android.os.Looper
import androidx.media3.common.Player

internal object DefaultMediaSessionPlayerManagerForwarder_getApplicationLooper_1 : (Player) -> Looper {
    override fun invoke(player: Player): Looper {
        return player.applicationLooper
    }
}
