package nl.pellatix.edition.domain.data.classic.paper.di

import javax.inject.Qualifier
import kotlin.annotation.Retention

/**
 * Used to provide dependency to get time in milliseconds since epoch time.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NowDateMillis
