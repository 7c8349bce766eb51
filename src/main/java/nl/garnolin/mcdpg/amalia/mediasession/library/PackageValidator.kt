package nl.garnolin.mcdpg.amalia.mediasession.library

// Matches whitespace and newline characters.
private val WHITESPACE_REGEX = "\\s|\\n".toRegex()
