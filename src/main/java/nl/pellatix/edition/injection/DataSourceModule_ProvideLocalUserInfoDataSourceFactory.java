/*
 * Creates a LocalUserInfoDataSource from SharedPreferences by calling
 * DataSourceModule.INSTANCE.provideLocalUserInfoDataSource. The preferences come from a provider
 * that is resolved on each get(), and the result is null-checked.
 */
package nl.pellatix.edition.injection;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.authorisation.LocalUserInfoDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataSourceModule_ProvideLocalUserInfoDataSourceFactory implements Factory<LocalUserInfoDataSource> {
  // Resolved only when a data source is requested, so building the factory does not open or fetch
  // preferences.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private DataSourceModule_ProvideLocalUserInfoDataSourceFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Nothing is cached. Each call passes the currently provided SharedPreferences to the module.
  @Override
  public LocalUserInfoDataSource get() {
    return provideLocalUserInfoDataSource(sharedPreferencesProvider.get());
  }

  public static DataSourceModule_ProvideLocalUserInfoDataSourceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataSourceModule_ProvideLocalUserInfoDataSourceFactory(sharedPreferencesProvider);
  }

  // Direct entry for a ready SharedPreferences object. It throws a NullPointerException if the
  // module returns null.
  public static LocalUserInfoDataSource provideLocalUserInfoDataSource(
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLocalUserInfoDataSource(sharedPreferences));
  }
}
