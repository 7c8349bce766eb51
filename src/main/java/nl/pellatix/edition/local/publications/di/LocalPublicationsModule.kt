/*
 * Wires local publication storage into Hilt's singleton graph. The database is built once from the
 * application context, the DAO is taken from that database, and the repository wraps the DAO. A
 * request for the repository therefore resolves the whole chain.
 */
package nl.pellatix.edition.local.publications.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import nl.pellatix.edition.local.publications.data.repository.LocalPublicationsRepositoryImpl
import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDB
import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDao
import nl.pellatix.edition.local.publications.data.source.MIGRATION_1_2
import nl.pellatix.edition.local.publications.data.source.MIGRATION_2_3_COMPATIBLE
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository

@Module
@InstallIn(SingletonComponent::class)
public object LocalPublicationsModule {
  /**
   * One database instance is shared across the app. Upgrades are supported only along the registered
   * 1→2→3 path; Room throws when it opens a file whose version has no path.
   */
  @Provides
  @Singleton
  public fun provideLocalPublicationsDB(@ApplicationContext context: Context): LocalPublicationsDB = Room.databaseBuilder(
      context = context,
      klass = LocalPublicationsDB::class.java,
      name = "local_publications_database",
    ).addMigrations(MIGRATION_1_2, MIGRATION_2_3_COMPATIBLE) .build()

  /**
   * Unscoped, so each injection calls localPublicationsDao again; every DAO still uses the one
   * shared database.
   */
  @Provides
  public fun provideDownloadedPublicationDao(db: LocalPublicationsDB): LocalPublicationsDao = db.localPublicationsDao()

  /**
   * Also unscoped, so a new repository object can be made for each injection site, all backed by
   * the same database.
   */
  @Provides
  public fun provideDownloadedPublicationRepository(dao: LocalPublicationsDao): LocalPublicationsRepository = LocalPublicationsRepositoryImpl(dao)
}
