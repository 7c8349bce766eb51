package nl.pellatix.edition.injection

import javax.inject.Qualifier

/** The brand's web host, which is also the deep-link host (redirect_base_url). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HomeBaseUrl

/** The my-account host. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MyAccountBaseUrl

/** The live feed host. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LiveFeedUrl

/** The app's content host. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppBaseUrl

/** Where the web login returns to with its credentials. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CredentialsRedirectUrl

/** The application id (package name) of the installed app. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationId

/** The article search host (the BFF). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SearchUrl
