/*
 * Injection qualifier that picks one of several OkHttpClient bindings.
 */
package nl.pellatix.remote.retrofit

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OkHttpClientNone
