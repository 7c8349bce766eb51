/*
 * Declares a javax.inject qualifier annotation, kept at runtime, to tell injected bindings apart.
 */
package nl.pellatix.common.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class VwoApiKey
