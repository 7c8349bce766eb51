package nl.garnolin.mcdpg.video.ui.rn.annotation

/**
 * Names the key under which an argument goes into the event's payload (written from its callers).
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class BridgeParameter(val name: String)
