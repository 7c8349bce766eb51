/*
 * Builds ClassicPaperLocalDataSourceImpl objects for Dagger from two providers: one for
 * file-system storage and one for the user preferences source. The constructor only stores the
 * providers. Each get() pulls one value from each provider, storage first, and hands both to
 * newInstance. So every call yields a new data source, while whether its dependencies are shared
 * depends on how those providers are scoped.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.data.datasource.UserPreferencesDataSource;
import nl.pellatix.edition.internal.storage.file.FileSystemStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperLocalDataSourceImpl_Factory implements Factory<ClassicPaperLocalDataSourceImpl> {
  private final Provider<FileSystemStorage> fileSystemStorageProvider;

  private final Provider<UserPreferencesDataSource> dataStoreProvider;

  public ClassicPaperLocalDataSourceImpl_Factory(
      Provider<FileSystemStorage> fileSystemStorageProvider,
      Provider<UserPreferencesDataSource> dataStoreProvider) {
    this.fileSystemStorageProvider = fileSystemStorageProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ClassicPaperLocalDataSourceImpl get() {
    return newInstance(fileSystemStorageProvider.get(), dataStoreProvider.get());
  }

  /**
   * This overload takes javax.inject providers and wraps each with Providers.asDaggerProvider, so
   * the factory only holds Dagger's own Provider type.
   */
  public static ClassicPaperLocalDataSourceImpl_Factory create(
      javax.inject.Provider<FileSystemStorage> fileSystemStorageProvider,
      javax.inject.Provider<UserPreferencesDataSource> dataStoreProvider) {
    return new ClassicPaperLocalDataSourceImpl_Factory(Providers.asDaggerProvider(fileSystemStorageProvider), Providers.asDaggerProvider(dataStoreProvider));
  }

  /**
   * This overload takes Dagger providers, which are stored as they are with no wrapping.
   */
  public static ClassicPaperLocalDataSourceImpl_Factory create(
      Provider<FileSystemStorage> fileSystemStorageProvider,
      Provider<UserPreferencesDataSource> dataStoreProvider) {
    return new ClassicPaperLocalDataSourceImpl_Factory(fileSystemStorageProvider, dataStoreProvider);
  }

  public static ClassicPaperLocalDataSourceImpl newInstance(FileSystemStorage fileSystemStorage,
      UserPreferencesDataSource dataStore) {
    return new ClassicPaperLocalDataSourceImpl(fileSystemStorage, dataStore);
  }
}
