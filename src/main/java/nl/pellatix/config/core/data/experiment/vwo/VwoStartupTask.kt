/*
 * Starts the VWO SDK with the given context and API key as an app startup task, handing it the
 * listener for the launch result, then logs.
 */
package nl.pellatix.config.core.data.experiment.vwo

import android.content.Context
import com.q42.tolbaaken.Tolbaaken
import com.vwo.mobile.VWO
import nl.pellatix.edition.startup.StartupTask

/**
 * Startup task that launches VWO with the given API key.
 */
class VwoStartupTask(
    private val vwoInitListener: VwoInitListener,
    private val context: Context,
    private val apiKey: String
) : StartupTask {
    override fun onStartup() {
        VWO.with(context, apiKey).launch(vwoInitListener)
        Tolbaaken.i {
            "StartupTask#onStartup VWO completed"
        }
    }
}
