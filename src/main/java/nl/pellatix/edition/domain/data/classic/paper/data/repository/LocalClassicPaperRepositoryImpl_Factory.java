/*
 * Builds LocalClassicPaperRepositoryImpl objects for Dagger by combining a ClassicPaperDataSource
 * with a ClassicPaperDtoMapper. The factory keeps one provider for each. get() resolves the data
 * source first and the mapper second, then passes both to newInstance, so every call returns a new
 * repository. The data source is requested through its interface type, so the repository receives
 * whatever implementation the graph binds to ClassicPaperDataSource.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper;
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalClassicPaperRepositoryImpl_Factory implements Factory<LocalClassicPaperRepositoryImpl> {
  private final Provider<ClassicPaperDataSource> classicPaperDataSourceProvider;

  private final Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider;

  public LocalClassicPaperRepositoryImpl_Factory(
      Provider<ClassicPaperDataSource> classicPaperDataSourceProvider,
      Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider) {
    this.classicPaperDataSourceProvider = classicPaperDataSourceProvider;
    this.classicPaperDtoMapperProvider = classicPaperDtoMapperProvider;
  }

  @Override
  public LocalClassicPaperRepositoryImpl get() {
    // Both dependencies are resolved again on each call. If the mapper provider is the mapper's
    // own factory, whose get() builds a new mapper each time, each repository gets its own mapper.
    return newInstance(classicPaperDataSourceProvider.get(), classicPaperDtoMapperProvider.get());
  }

  public static LocalClassicPaperRepositoryImpl_Factory create(
      javax.inject.Provider<ClassicPaperDataSource> classicPaperDataSourceProvider,
      javax.inject.Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider) {
    // javax.inject providers are wrapped into Dagger providers so that both overloads store the
    // same field types.
    return new LocalClassicPaperRepositoryImpl_Factory(Providers.asDaggerProvider(classicPaperDataSourceProvider), Providers.asDaggerProvider(classicPaperDtoMapperProvider));
  }

  public static LocalClassicPaperRepositoryImpl_Factory create(
      Provider<ClassicPaperDataSource> classicPaperDataSourceProvider,
      Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider) {
    return new LocalClassicPaperRepositoryImpl_Factory(classicPaperDataSourceProvider, classicPaperDtoMapperProvider);
  }

  public static LocalClassicPaperRepositoryImpl newInstance(
      ClassicPaperDataSource classicPaperDataSource,
      ClassicPaperDtoMapper classicPaperDtoMapper) {
    // No checks happen here; the two values go straight to the repository constructor in parameter
    // order.
    return new LocalClassicPaperRepositoryImpl(classicPaperDataSource, classicPaperDtoMapper);
  }
}
