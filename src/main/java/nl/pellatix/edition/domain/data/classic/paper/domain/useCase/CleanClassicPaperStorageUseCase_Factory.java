/*
 * Builds CleanClassicPaperStorageUseCase objects for Dagger from a single
 * PublicationCleanupManager provider. The provider is stored at construction. Each get() asks it
 * for a manager and passes that to newInstance, so every call yields a new use case, while the
 * manager may be shared depending on the provider's scope. The create overloads accept
 * javax.inject or Dagger providers and adapt the former with Providers.asDaggerProvider.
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
public final class CleanClassicPaperStorageUseCase_Factory implements Factory<CleanClassicPaperStorageUseCase> {
  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  public CleanClassicPaperStorageUseCase_Factory(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
  }

  @Override
  public CleanClassicPaperStorageUseCase get() {
    // The manager is requested at call time, not at factory construction, so creating the factory
    // does not build the manager or its dependencies.
    return newInstance(publicationCleanupManagerProvider.get());
  }

  public static CleanClassicPaperStorageUseCase_Factory create(
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new CleanClassicPaperStorageUseCase_Factory(Providers.asDaggerProvider(publicationCleanupManagerProvider));
  }

  public static CleanClassicPaperStorageUseCase_Factory create(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new CleanClassicPaperStorageUseCase_Factory(publicationCleanupManagerProvider);
  }

  public static CleanClassicPaperStorageUseCase newInstance(
      PublicationCleanupManager publicationCleanupManager) {
    return new CleanClassicPaperStorageUseCase(publicationCleanupManager);
  }
}
