/*
 * Gets the local publications DAO from a LocalPublicationsDB instance through the module
 * singleton, for injection.
 */
package nl.pellatix.edition.local.publications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDB;
import nl.pellatix.edition.local.publications.data.source.LocalPublicationsDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class LocalPublicationsModule_ProvideDownloadedPublicationDaoFactory implements Factory<LocalPublicationsDao> {
  public static LocalPublicationsDao provideDownloadedPublicationDao(
      LocalPublicationsDB localPublicationsDB) {
    // Throws NullPointerException if the module returns null, so the repository provider that
    // takes a LocalPublicationsDao gets a real DAO when it is fed from here.
    return Preconditions.checkNotNullFromProvides(LocalPublicationsModule.INSTANCE.provideDownloadedPublicationDao(localPublicationsDB));
  }
}
