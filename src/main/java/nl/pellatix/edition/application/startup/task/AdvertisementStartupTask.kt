/*
 * Startup task whose onStartup only writes a completion log line. Its constructor takes AdManager
 * and IdManager through Hilt, so both are obtained when the task list is built.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.userprofile.base.IdManager

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.logI

import nl.pellatix.edition.startup.StartupTask

internal class AdvertisementStartupTask @Inject constructor(
    private val adManager: AdManager,
    private val idManager: IdManager
) : StartupTask {
    override fun onStartup() {
        Tolbaaken.logger?.logI(message = "StartupTask#onStartup advertisement completed")
    }
}
