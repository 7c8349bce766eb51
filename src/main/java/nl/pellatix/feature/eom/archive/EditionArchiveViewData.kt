/*
 * Holds one archive edition for display. The private path still takes part in equality and
 * toString.
 */
package nl.pellatix.feature.eom.archive

data class EditionArchiveViewData(
    val id: String,
    val title: String,
    val isOfflineAvailable: Boolean,
    val rootUrl: String,
    private val path: String
)
