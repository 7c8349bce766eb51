package nl.pellatix.edition.injection

import javax.inject.Qualifier

/** The OkHttpClient that sends only the OIDC bearer token (NetworkModule.provideOkHttpClientWithBearerOnly). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BearerTypeOkHttpClient

/** The OkHttpClient that sends no authentication (NetworkModule.provideOkHttpClientNone). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NoAuthOkHttpClient
