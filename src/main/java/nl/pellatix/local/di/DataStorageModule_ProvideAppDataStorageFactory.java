/*
 * Supplies AppDataStorage to Dagger by delegating each request to the provider method on
 * DataStorageModule's shared INSTANCE, rejecting a null result.
 */
package nl.pellatix.local.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.local.AppDataStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataStorageModule_ProvideAppDataStorageFactory implements Factory<AppDataStorage> {
  /**
   * No instance is cached here, so every get call invokes the module method again.
   */
  @Override
  public AppDataStorage get() {
    return provideAppDataStorage();
  }

  public static AppDataStorage provideAppDataStorage() {
    // A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStorageModule.INSTANCE.provideAppDataStorage());
  }
}
