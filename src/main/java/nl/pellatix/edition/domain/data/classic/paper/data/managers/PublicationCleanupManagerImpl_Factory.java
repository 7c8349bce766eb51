/*
 * Builds PublicationCleanupManagerImpl objects for Dagger from three providers: the local
 * publications repository, file-system storage and the user preferences source. The providers are
 * fixed when the factory is constructed. Each get() reads one value from each, in that order, and
 * passes them to newInstance, which calls the manager's constructor. So each call yields a
 * distinct manager. Two create overloads let callers holding either javax.inject or Dagger
 * providers build the factory.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.data.datasource.UserPreferencesDataSource;
import nl.pellatix.edition.internal.storage.file.FileSystemStorage;
import nl.pellatix.edition.local.publications.domain.repository.LocalPublicationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationCleanupManagerImpl_Factory implements Factory<PublicationCleanupManagerImpl> {
  private final Provider<LocalPublicationsRepository> localPublicationRepositoryProvider;

  private final Provider<FileSystemStorage> fileSystemProvider;

  private final Provider<UserPreferencesDataSource> dataStoreProvider;

  public PublicationCleanupManagerImpl_Factory(
      Provider<LocalPublicationsRepository> localPublicationRepositoryProvider,
      Provider<FileSystemStorage> fileSystemProvider,
      Provider<UserPreferencesDataSource> dataStoreProvider) {
    this.localPublicationRepositoryProvider = localPublicationRepositoryProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PublicationCleanupManagerImpl get() {
    // Dependencies are fetched at the moment of each call, not when the factory is built. A
    // provider's own scope therefore decides whether this manager shares a repository, storage or
    // preferences object with others.
    return newInstance(localPublicationRepositoryProvider.get(), fileSystemProvider.get(), dataStoreProvider.get());
  }

  public static PublicationCleanupManagerImpl_Factory create(
      javax.inject.Provider<LocalPublicationsRepository> localPublicationRepositoryProvider,
      javax.inject.Provider<FileSystemStorage> fileSystemProvider,
      javax.inject.Provider<UserPreferencesDataSource> dataStoreProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before it is stored,
    // so both overloads end in the same constructor.
    return new PublicationCleanupManagerImpl_Factory(Providers.asDaggerProvider(localPublicationRepositoryProvider), Providers.asDaggerProvider(fileSystemProvider), Providers.asDaggerProvider(dataStoreProvider));
  }

  public static PublicationCleanupManagerImpl_Factory create(
      Provider<LocalPublicationsRepository> localPublicationRepositoryProvider,
      Provider<FileSystemStorage> fileSystemProvider,
      Provider<UserPreferencesDataSource> dataStoreProvider) {
    return new PublicationCleanupManagerImpl_Factory(localPublicationRepositoryProvider, fileSystemProvider, dataStoreProvider);
  }

  /**
   * This static entry point needs no factory instance. It can be used when all three dependencies
   * are already in hand, passed in the constructor's order.
   */
  public static PublicationCleanupManagerImpl newInstance(
      LocalPublicationsRepository localPublicationRepository, FileSystemStorage fileSystem,
      UserPreferencesDataSource dataStore) {
    return new PublicationCleanupManagerImpl(localPublicationRepository, fileSystem, dataStore);
  }
}
