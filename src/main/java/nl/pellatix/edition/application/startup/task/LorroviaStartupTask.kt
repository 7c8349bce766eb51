/*
 * Sets up the Lorrovia utilities at startup. It passes the application context, an app id read
 * from string resources and base variables built from fixed version and build strings plus the
 * device form factor.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Named
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils.LorroviaUtils
import nl.pellatix.edition.startup.StartupTask

class LorroviaStartupTask @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("isTablet") private val isTablet: Boolean,
) : StartupTask {

    override fun onStartup() {
        val appId = context.getString(R.string.lorrovia_app_id)
        val version = "7.29.2"
        val buildId = "23131523"
        // The injected isTablet flag picks one of two platform labels: true gives "Tablet" and
        // false gives "Phone".
        val platform = if (isTablet) "Tablet" else "Phone"
        val baseVariables = LorroviaUtils.baseVariables(version, buildId, platform)
        // The base variables are built before init is called because init takes them together with
        // the app id and context.
        LorroviaUtils.init(context, appId, baseVariables)
        Tolbaaken.log("StartupTask#onStartup lorrovia completed")
    }
}
