package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The properties of an analytics event, by name.
 */
public typealias DictionaryExpression = Map<String, Any>
