package nl.pellatix.edition.debug.tracking

import javax.inject.Qualifier

/**
 * Marks the Boolean that tells whether the tracking debugger is a no-op in this build (a build that
 * is not debuggable): its events are then neither kept nor announced.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DebugNoOpBuild
