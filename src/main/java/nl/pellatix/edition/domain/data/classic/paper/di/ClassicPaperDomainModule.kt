/*
 * Hilt module that wires the classic paper domain into the application-wide singleton component.
 * It binds the data source, the repository and the cleanup manager to their interfaces. It also
 * provides the @NowDateMillis clock and a FileSystemStorage rooted at the app's private files
 * directory.
 */
package nl.pellatix.edition.domain.data.classic.paper.di

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager
import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManagerImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.LocalClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository
import nl.pellatix.edition.internal.storage.file.FileSystemStorage
import nl.pellatix.edition.internal.storage.file.FileSystemStorageImpl

/**
 * None of these bindings carries a scope annotation, so each injection gets a new instance unless
 * an implementation class is scoped itself.
 */
@InstallIn(SingletonComponent::class)
@Module
internal interface ClassicPaperDomainModule {
    @Binds
    fun bindClassicPaperDataSource(
        dataSource: ClassicPaperLocalDataSourceImpl,
    ): ClassicPaperDataSource

    @Binds
    fun bindClassicPaperRepository(
        repositoryImpl: LocalClassicPaperRepositoryImpl,
    ): LocalClassicPaperRepository

    @Binds
    fun bindPublicationCleanupManager(
        publicationCleanupManagerImpl: PublicationCleanupManagerImpl,
    ): PublicationCleanupManager

    companion object {
        /**
         * Supplies a lambda rather than a value, so each call reads the current time instead of
         * the time of injection.
         */
        @Provides
        @NowDateMillis
        fun providesNowMillis(): () -> Long = { System.currentTimeMillis() }

        /**
         * Every injection creates a new FileSystemStorageImpl over the same context.filesDir
         * directory.
         */
        @Provides
        internal fun provideFileSystemStorage(@ApplicationContext context: Context): FileSystemStorage =
            FileSystemStorageImpl(context.filesDir)
    }
}
