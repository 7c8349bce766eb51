/*
 * Declares the Koin definitions for media data and exposes them as one list: the registered module
 * object, the playback history repository with its key provider, three history use cases, and the
 * database with its two DAOs. Use cases and the key provider are built by constructor reference on
 * each request, while the repository and database are single instances.
 */
package nl.garnolin.mcdpg.amalia.media.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The [Module] which provides a reference to the instance of [AmaliaMediaDataModule] in koin.
 */
private val amaliaModule = module(createdAtStart = false) {
    // Returns the instance held in AmaliaModuleRegistry rather than the object itself, failing
    // with the message when the registry has no entry for this class, then casts it.
    single<AmaliaMediaDataModule> {
        checkNotNull(get<AmaliaModuleRegistry>()[AmaliaMediaDataModule::class]) {
            "No module registered for ${AmaliaMediaDataModule::class}"
        } as AmaliaMediaDataModule
    }
}

private val repositoryModule = module(createdAtStart = false) {
    single<PlayerHistoryRepository> {
        // The third argument is the CoroutineDispatcher registered under the ioDispatcher
        // qualifier; the first two are resolved by type alone.
        PlayerHistoryRepository(get(), get(), get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher))
    }
    factoryOf(::AmaliaPlayerHistoryKeyProvider)
}

private val usecaseModule = module {
    factoryOf(::GetInProgressMediaUseCase)
    factoryOf(::GetContinueListeningMediaUseCase)
    factoryOf(::GetMediaHistoryUseCase)
}

/**
 * The [Module] which provides components related to the database persistence.
 */
private val databaseModule = module(createdAtStart = false) {
    // One database per Koin container, built from the Android context; the DAO factories below ask
    // it for a DAO on every request.
    single { MediaDatabase.create(androidContext()) }
    factory<HistoryDao> { get<MediaDatabase>().historyDao() }
    factory<HistoryPositionDao> { get<MediaDatabase>().historyPositionDao() }
}

val mediaDataModules = listOf(
    amaliaModule,
    repositoryModule,
    usecaseModule,
    databaseModule,
)
