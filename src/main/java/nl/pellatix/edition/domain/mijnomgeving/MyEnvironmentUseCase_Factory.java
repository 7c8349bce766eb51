/*
 * Builds MyEnvironmentUseCase objects for Dagger by pulling a MyEnvironmentRepository from a
 * stored provider each time get() is called. Callers obtain the factory through either create
 * overload and then call get(); newInstance lets code that already holds a repository skip the
 * provider.
 */
package nl.pellatix.edition.domain.mijnomgeving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.domain.myenvironment.MyEnvironmentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MyEnvironmentUseCase_Factory implements Factory<MyEnvironmentUseCase> {
  // Read lazily, so the repository is not requested until get() runs and building the factory
  // never touches it.
  private final Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider;

  public MyEnvironmentUseCase_Factory(
      Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider) {
    this.myEnvironmentRepositoryProvider = myEnvironmentRepositoryProvider;
  }

  @Override
  public MyEnvironmentUseCase get() {
    // A new use case is built per call; whether the repository is shared depends only on the
    // provider.
    return newInstance(myEnvironmentRepositoryProvider.get());
  }

  public static MyEnvironmentUseCase_Factory create(
      javax.inject.Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider) {
    // Adapts a javax.inject provider to Dagger's provider type so both overloads reach the same
    // constructor.
    return new MyEnvironmentUseCase_Factory(Providers.asDaggerProvider(myEnvironmentRepositoryProvider));
  }

  public static MyEnvironmentUseCase_Factory create(
      Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider) {
    return new MyEnvironmentUseCase_Factory(myEnvironmentRepositoryProvider);
  }

  public static MyEnvironmentUseCase newInstance(MyEnvironmentRepository myEnvironmentRepository) {
    return new MyEnvironmentUseCase(myEnvironmentRepository);
  }
}
