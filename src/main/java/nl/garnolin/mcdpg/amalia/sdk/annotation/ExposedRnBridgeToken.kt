package nl.garnolin.mcdpg.amalia.sdk.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Annotation to mark internal APIs that are exposed for the following
 * purposes:
 * - Marking properties and functions that are used by the react native bridge.
 * - Marking properties and functions that are used internally but are exposed through the react native bridge.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ExposedRnBridgeToken
