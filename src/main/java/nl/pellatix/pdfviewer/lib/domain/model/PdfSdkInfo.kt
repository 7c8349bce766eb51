/*
 * Carries build details; the defaults are non-debug, version name 1.0 and code 1.
 */
package nl.pellatix.pdfviewer.lib.domain.model

data class PdfSdkInfo(
    val isDebugBuild: Boolean = false,
    val versionName: String = "1.0",
    val versionCode: Int = 1
)
