package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * The URN of a push tag, e.g. of a game, that the app's push provider subscribes to.
 */
public data class MCDPGTagUrn(public val value: String)
