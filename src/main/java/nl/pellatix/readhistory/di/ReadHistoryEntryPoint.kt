/*
 * Exposes the app-wide read history repository to code that cannot use constructor injection.
 */
package nl.pellatix.readhistory.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository

@InstallIn(SingletonComponent::class)
@EntryPoint
interface ReadHistoryEntryPoint {
    val repository: ReadHistoryRepository
}
