/*
 * Wires read history into the application-wide Hilt component. The repository interface is bound
 * to its implementation, and the database and its DAO are each provided once. Resolving the
 * repository pulls in the DAO, which in turn needs the database built from the application
 * context.
 */
package nl.pellatix.edition.domaindata.readhistory.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryDB
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryDao
import dagger.Binds
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryRepositoryImpl
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ReadHistoryModule {
    // One repository for the graph: its cache and version flow are shared by the teasers and the article.
    @Singleton
    @Binds
    abstract fun bindReadHistoryRepository(impl: ReadHistoryRepositoryImpl): ReadHistoryRepository

    companion object {
        @Singleton
        @Provides
        fun provideReadHistoryDB(@ApplicationContext context: Context): ReadHistoryDB =
            ReadHistoryDB.newDatabaseInstance(context)

        @Singleton
        @Provides
        fun provideReadHistoryDao(db: ReadHistoryDB): ReadHistoryDao =
            db.readHistoryDao()
    }
}
