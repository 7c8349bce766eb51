/*
 * Produces SetClassicPaperStorageLimitUseCase objects, each built around a
 * PublicationCleanupManager pulled from the held provider at the moment get() runs. Both create
 * overloads end in the same factory constructor; only the javax.inject form adds a wrapping step
 * first.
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
public final class SetClassicPaperStorageLimitUseCase_Factory implements Factory<SetClassicPaperStorageLimitUseCase> {
  /**
   * The only state of the factory, final and set once by the constructor.
   */
  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  public SetClassicPaperStorageLimitUseCase_Factory(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
  }

  /**
   * Delegates to newInstance so the injection path and direct callers share one constructor call.
   */
  @Override
  public SetClassicPaperStorageLimitUseCase get() {
    return newInstance(publicationCleanupManagerProvider.get());
  }

  public static SetClassicPaperStorageLimitUseCase_Factory create(
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider to the field's type.
    return new SetClassicPaperStorageLimitUseCase_Factory(Providers.asDaggerProvider(publicationCleanupManagerProvider));
  }

  public static SetClassicPaperStorageLimitUseCase_Factory create(
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider) {
    return new SetClassicPaperStorageLimitUseCase_Factory(publicationCleanupManagerProvider);
  }

  /**
   * Builds the use case straight from a manager the caller already holds.
   */
  public static SetClassicPaperStorageLimitUseCase newInstance(
      PublicationCleanupManager publicationCleanupManager) {
    return new SetClassicPaperStorageLimitUseCase(publicationCleanupManager);
  }
}
