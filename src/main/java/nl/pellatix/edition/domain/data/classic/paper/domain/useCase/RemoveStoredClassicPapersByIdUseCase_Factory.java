/*
 * Supplies RemoveStoredClassicPapersByIdUseCase instances for dependency injection, each built
 * around a PublicationCleanupManager taken from the stored provider. Callers reach the same
 * constructor through the public constructor, either create overload, or newInstance directly;
 * get() chains the provider lookup into newInstance.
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
public final class RemoveStoredClassicPapersByIdUseCase_Factory implements Factory<RemoveStoredClassicPapersByIdUseCase> {
  /**
   * Not dereferenced until get(), so this factory can be created before any manager exists.
   */
  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  public RemoveStoredClassicPapersByIdUseCase_Factory(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
  }

  /**
   * Each call fetches a manager and constructs a fresh use case; no instance is cached here.
   */
  @Override
  public RemoveStoredClassicPapersByIdUseCase get() {
    return newInstance(publicationCleanupManagerProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider so the field always holds Dagger's provider type.
   */
  public static RemoveStoredClassicPapersByIdUseCase_Factory create(
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new RemoveStoredClassicPapersByIdUseCase_Factory(Providers.asDaggerProvider(publicationCleanupManagerProvider));
  }

  public static RemoveStoredClassicPapersByIdUseCase_Factory create(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new RemoveStoredClassicPapersByIdUseCase_Factory(publicationCleanupManagerProvider);
  }

  /**
   * Plain constructor call with no provider involved, usable when a manager is already at hand.
   */
  public static RemoveStoredClassicPapersByIdUseCase newInstance(
      PublicationCleanupManager publicationCleanupManager) {
    return new RemoveStoredClassicPapersByIdUseCase(publicationCleanupManager);
  }
}
