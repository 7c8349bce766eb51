package nl.garnolin.mcdpg.amalia.player.core.packagevalidator

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import java.security.MessageDigest
import nl.garnolin.mcdpg.amalia.player.core.R
import org.xmlpull.v1.XmlPullParser

/**
 * Matches one whitespace character at a time, newlines included, so runs give several matches.
 */
val WhitespaceRegex = Regex(pattern = "\\s|\\n")

/**
 * Tells whether a caller may connect to the media session and browse its library: this app, the
 * system, and the apps listed in `R.xml.allowed_media_browser_callers` whose signing certificate
 * (SHA-256) matches one listed for them.
 *
 * The list has `<signature name="..." package="...">` entries, each with one or more
 * `<key>` children holding a certificate's SHA-256 digest as hex (colons and whitespace allowed).
 */
class MediaBrowserPackageValidator(private val context: Context) {

    private val allowedCallers: Map<String, Set<String>> by lazy { readAllowedCallers() }
    private val knownCallers = mutableMapOf<Pair<String, Int>, Boolean>()

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        knownCallers.getOrPut(callingPackage to callingUid) { checkCaller(callingPackage, callingUid) }

    private fun checkCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        val allowedDigests = allowedCallers[callingPackage] ?: return false
        // The package must belong to the calling uid, or any app could claim a listed name.
        val uidPackages = context.packageManager.getPackagesForUid(callingUid).orEmpty()
        if (callingPackage !in uidPackages) return false
        return signingDigests(callingPackage).any { it in allowedDigests }
    }

    @Suppress("DEPRECATION")
    private fun signingDigests(packageName: String): List<String> {
        val signatures = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return signatures.orEmpty().map { sha256(it.toByteArray()) }
    }

    private fun readAllowedCallers(): Map<String, Set<String>> {
        val callers = mutableMapOf<String, MutableSet<String>>()
        val parser = context.resources.getXml(R.xml.allowed_media_browser_callers)
        var currentPackage: String? = null
        var eventType = parser.next()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "signature" -> currentPackage = parser.getAttributeValue(null, "package")
                    "key" -> {
                        val packageName = currentPackage
                        val digest = parser.nextText().replace(WhitespaceRegex, "").replace(":", "").lowercase()
                        if (packageName != null) callers.getOrPut(packageName) { mutableSetOf() }.add(digest)
                    }
                }
            }
            eventType = parser.next()
        }
        parser.close()
        return callers
    }

    private fun sha256(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
