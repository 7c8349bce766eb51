/*
 * Groups a debug flag, version name, version code and commit hash, each with a default.
 */
package nl.pellatix.edition.domain.cnv

data class PdfSdkInfo(
    val isDebugBuild: Boolean = false,
    val versionName: String = "1",
    val versionCode: Int = 1,
    val commitHash: String = "c596a51202cf3b89de098c97ab70eaf6efde9cf1-dirty"
)
