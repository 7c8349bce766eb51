/*
 * Builds GetClassicPaperStorageLimitUseCase objects for Dagger from a PublicationCleanupManager
 * provider, not from a repository. The provider is stored once. Each get() resolves a manager and
 * passes it to newInstance, returning a new use case. The javax.inject overload of create adapts
 * its argument with Providers.asDaggerProvider, while the Dagger overload stores it directly.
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
public final class GetClassicPaperStorageLimitUseCase_Factory implements Factory<GetClassicPaperStorageLimitUseCase> {
  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  public GetClassicPaperStorageLimitUseCase_Factory(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
  }

  @Override
  public GetClassicPaperStorageLimitUseCase get() {
    // The same manager type also feeds the clean and clear use cases. A scoped provider would give
    // all three one shared manager, an unscoped one a new manager each.
    return newInstance(publicationCleanupManagerProvider.get());
  }

  public static GetClassicPaperStorageLimitUseCase_Factory create(
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new GetClassicPaperStorageLimitUseCase_Factory(Providers.asDaggerProvider(publicationCleanupManagerProvider));
  }

  public static GetClassicPaperStorageLimitUseCase_Factory create(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new GetClassicPaperStorageLimitUseCase_Factory(publicationCleanupManagerProvider);
  }

  public static GetClassicPaperStorageLimitUseCase newInstance(
      PublicationCleanupManager publicationCleanupManager) {
    return new GetClassicPaperStorageLimitUseCase(publicationCleanupManager);
  }
}
