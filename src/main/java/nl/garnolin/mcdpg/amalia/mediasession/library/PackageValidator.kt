package nl.garnolin.mcdpg.amalia.mediasession.library

import android.content.Context
import android.os.Process

// Matches whitespace and newline characters.
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()

/**
 * Decides which apps may connect to the older media library service (written from its caller):
 * this app itself and the system.
 */
internal class PackageValidator(private val context: Context) {

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID || callingPackage == context.packageName
}
