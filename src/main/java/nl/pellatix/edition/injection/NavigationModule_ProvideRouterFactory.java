/*
 * Creates a Router from a BottomTabBarConfigRepository and a ConfigProvider by calling
 * NavigationModule.INSTANCE.provideRouter. The get() method resolves the repository first and the
 * config provider second, then routes both through the static method, which applies the not-null
 * check.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.navigation.Router;
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final Provider<BottomTabBarConfigRepository> repositoryProvider;

  /**
   * Despite its name, this holds the Provider of the ConfigProvider dependency, which is the
   * second argument to provideRouter.
   */
  private final Provider<ConfigProvider> providerProvider;

  public NavigationModule_ProvideRouterFactory(Provider<BottomTabBarConfigRepository> repositoryProvider,
      Provider<ConfigProvider> providerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.providerProvider = providerProvider;
  }

  public static Router provideRouter(BottomTabBarConfigRepository repository, ConfigProvider provider) {
    // A null Router from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NavigationModule.INSTANCE.provideRouter(repository, provider));
  }

  @Override
  public Router get() {
    // Calls the module each time and keeps nothing, so caching, if any, must come from the
    // providers or the module.
    return provideRouter(repositoryProvider.get(), providerProvider.get());
  }
}
