package nl.garnolin.mcdpg.video.ui.rn.annotation

/**
 * Marks the Int argument that is the target view's tag (written from its callers).
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewId
