/*
 * Builds ClearClassicPaperLocalDataUseCase objects for Dagger from one PublicationCleanupManager
 * provider kept in a final field. get() resolves a manager and passes it to newInstance, which
 * calls the use case constructor, so each request gets its own use case. Callers can build the
 * factory from a javax.inject provider, which is wrapped with Providers.asDaggerProvider, or from
 * a Dagger provider used as is.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearClassicPaperLocalDataUseCase_Factory implements Factory<ClearClassicPaperLocalDataUseCase> {
  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  public ClearClassicPaperLocalDataUseCase_Factory(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
  }

  @Override
  public ClearClassicPaperLocalDataUseCase get() {
    // This uses the same cleanup manager type as the storage-cleaning use case. Whether both
    // receive one shared instance depends only on how the bound provider is scoped.
    return newInstance(publicationCleanupManagerProvider.get());
  }

  public static ClearClassicPaperLocalDataUseCase_Factory create(
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new ClearClassicPaperLocalDataUseCase_Factory(Providers.asDaggerProvider(publicationCleanupManagerProvider));
  }

  public static ClearClassicPaperLocalDataUseCase_Factory create(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new ClearClassicPaperLocalDataUseCase_Factory(publicationCleanupManagerProvider);
  }

  public static ClearClassicPaperLocalDataUseCase newInstance(
      PublicationCleanupManager publicationCleanupManager) {
    return new ClearClassicPaperLocalDataUseCase(publicationCleanupManager);
  }
}
