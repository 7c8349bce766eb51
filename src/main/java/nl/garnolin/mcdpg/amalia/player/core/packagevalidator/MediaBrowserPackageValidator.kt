package nl.garnolin.mcdpg.amalia.player.core.packagevalidator

/**
 * Matches one whitespace character at a time, newlines included, so runs give several matches.
 */
val WhitespaceRegex = Regex(pattern = "\\s|\\n")
