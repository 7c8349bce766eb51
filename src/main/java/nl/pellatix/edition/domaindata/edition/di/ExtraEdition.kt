package nl.pellatix.edition.domaindata.edition.di

import javax.inject.Qualifier

/**
 * Qualifier for an extra Edition.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class ExtraEdition
