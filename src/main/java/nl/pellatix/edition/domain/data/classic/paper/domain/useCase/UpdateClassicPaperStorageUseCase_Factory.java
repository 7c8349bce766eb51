/*
 * Assembles UpdateClassicPaperStorageUseCase from three suppliers: a LocalPublicationsRepository,
 * a PublicationCleanupManager and a Function0<Long> named nowDateMillis. get() reads all three
 * providers and passes the results to newInstance, which calls the use case constructor with them
 * in that same order. Nothing is cached, so each get() builds a new use case and asks every
 * provider again.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

import nl.pellatix.edition.domain.data.classic.paper.data.managers.PublicationCleanupManager;
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateClassicPaperStorageUseCase_Factory implements Factory<UpdateClassicPaperStorageUseCase> {
  private final Provider<LocalPublicationsRepository> localPublicationsRepositoryProvider;

  private final Provider<PublicationCleanupManager> publicationCleanupManagerProvider;

  /**
   * This provider yields a Kotlin Function0, not a number: the use case receives the function
   * object itself and can call it for a Long whenever it needs one, rather than a value fixed when
   * the use case was built.
   */
  private final Provider<Function0<Long>> nowDateMillisProvider;

  public UpdateClassicPaperStorageUseCase_Factory(
      Provider<LocalPublicationsRepository> localPublicationsRepositoryProvider,
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider,
      Provider<Function0<Long>> nowDateMillisProvider) {
    this.localPublicationsRepositoryProvider = localPublicationsRepositoryProvider;
    this.publicationCleanupManagerProvider = publicationCleanupManagerProvider;
    this.nowDateMillisProvider = nowDateMillisProvider;
  }

  /**
   * Java evaluates these three get() calls left to right, so if one provider throws, the providers
   * after it are never asked and no use case is built.
   */
  @Override
  public UpdateClassicPaperStorageUseCase get() {
    return newInstance(localPublicationsRepositoryProvider.get(), publicationCleanupManagerProvider.get(), nowDateMillisProvider.get());
  }

  /**
   * Each javax.inject.Provider is wrapped on its own; the arguments keep their positions into the
   * constructor.
   */
  public static UpdateClassicPaperStorageUseCase_Factory create(
      javax.inject.Provider<LocalPublicationsRepository> localPublicationsRepositoryProvider,
      javax.inject.Provider<PublicationCleanupManager> publicationCleanupManagerProvider,
      javax.inject.Provider<Function0<Long>> nowDateMillisProvider) {
    return new UpdateClassicPaperStorageUseCase_Factory(Providers.asDaggerProvider(localPublicationsRepositoryProvider), Providers.asDaggerProvider(publicationCleanupManagerProvider), Providers.asDaggerProvider(nowDateMillisProvider));
  }

  public static UpdateClassicPaperStorageUseCase_Factory create(
      Provider<LocalPublicationsRepository> localPublicationsRepositoryProvider,
      Provider<PublicationCleanupManager> publicationCleanupManagerProvider,
      Provider<Function0<Long>> nowDateMillisProvider) {
    return new UpdateClassicPaperStorageUseCase_Factory(localPublicationsRepositoryProvider, publicationCleanupManagerProvider, nowDateMillisProvider);
  }

  /**
   * Direct constructor call; the argument order here must match the use case constructor and the
   * order used in get().
   */
  public static UpdateClassicPaperStorageUseCase newInstance(
      LocalPublicationsRepository localPublicationsRepository,
      PublicationCleanupManager publicationCleanupManager, Function0<Long> nowDateMillis) {
    return new UpdateClassicPaperStorageUseCase(localPublicationsRepository, publicationCleanupManager, nowDateMillis);
  }
}
