/*
 * Creates a TabletEditionArchiveRepository through RepositoryModule.INSTANCE from Moshi, a cache
 * directory File and a DownloadArchiveApi.
 */
package nl.pellatix.edition.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import nl.pellatix.edition.repositories.TabletEditionArchiveRepository;
import nl.pellatix.remote.api.DownloadArchiveApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideTabletEditionArchiveRepositoryFactory implements Factory<TabletEditionArchiveRepository> {
  public static TabletEditionArchiveRepository provideTabletEditionArchiveRepository(Moshi moshi,
      File cacheDirectory, DownloadArchiveApi downloadArchiveApi) {
    // The File is passed on as given, with no existence check in this method; a null result from
    // the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTabletEditionArchiveRepository(moshi, cacheDirectory, downloadArchiveApi));
  }
}
