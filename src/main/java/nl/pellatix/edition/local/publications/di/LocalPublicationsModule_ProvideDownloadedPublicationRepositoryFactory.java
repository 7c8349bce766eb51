/*
 * Builds a LocalPublicationsRepository from a LocalPublicationsDao through the module singleton.
 * This is the last step of a chain in which a Context gives the database, the database gives the
 * DAO and the DAO gives the repository.
 */
package nl.pellatix.edition.local.publications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDao;
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class LocalPublicationsModule_ProvideDownloadedPublicationRepositoryFactory implements Factory<LocalPublicationsRepository> {
  public static LocalPublicationsRepository provideDownloadedPublicationRepository(
      LocalPublicationsDao downloadedPublicationDao) {
    // A null repository from the module fails at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocalPublicationsModule.INSTANCE.provideDownloadedPublicationRepository(downloadedPublicationDao));
  }
}
