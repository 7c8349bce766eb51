package nl.pellatix.readhistory.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository

/**
 * Lets non-injected code, such as composables, fetch the repository from Hilt.
 */
@InstallIn
@EntryPoint
interface ReadHistoryEntryPoint {
    val repository: ReadHistoryRepository
}
