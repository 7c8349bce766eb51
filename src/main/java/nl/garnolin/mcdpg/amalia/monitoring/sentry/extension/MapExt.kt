package nl.garnolin.mcdpg.amalia.monitoring.sentry.extension

/**
 * The map as Sentry's string maps take it (written from its caller, SentryContext): each key with the prefix in
 * front, each value in its string form, null as "<NULL>".
 */
internal fun Map<String, Any?>.toStringMap(prefix: String = ""): Map<String, String> =
    entries.associate { (key, value) -> "$prefix$key" to (value?.toString() ?: "<NULL>") }
