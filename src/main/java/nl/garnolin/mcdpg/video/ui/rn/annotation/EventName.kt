package nl.garnolin.mcdpg.video.ui.rn.annotation

/**
 * The React Native event an MCDPGEventNames method emits (written from its callers); runtime retention, as the
 * event names are read reflectively.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventName(val name: String)
