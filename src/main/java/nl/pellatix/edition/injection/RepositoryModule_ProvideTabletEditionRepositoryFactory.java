/*
 * Builds a TabletEditionRepository from a DownloadEditionApi by forwarding it to the shared
 * RepositoryModule instance, and rejects a null result.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.repositories.TabletEditionRepository;
import nl.pellatix.remote.api.DownloadEditionApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideTabletEditionRepositoryFactory implements Factory<TabletEditionRepository> {
  /**
   * Each call runs the module method again, so nothing is cached here. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static TabletEditionRepository provideTabletEditionRepository(DownloadEditionApi downloadEditionApi) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTabletEditionRepository(downloadEditionApi));
  }
}
