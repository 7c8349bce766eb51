package nl.garnolin.mcdpg.amalia.mediasession.library

// Matches whitespace and newline characters.
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()

// The media browser caller check: the player core's validator (joined under the name this service's callers use).
typealias PackageValidator = nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator
