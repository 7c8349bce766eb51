/*
 * Gets a base URL string from a NetworkModule, passing the host repository and brand straight
 * through.
 */
package nl.pellatix.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.network.httpnetwork.ApiHostRepo;

public abstract class NetworkModule_ProvidesAkamaiBaseUrlFactory implements Factory<String> {
  public static String providesAkamaiBaseUrl(NetworkModule instance, ApiHostRepo apiHostRepo,
      DpgBrand dpgBrand) {
    // A null from the module method throws a NullPointerException here rather than being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providesAkamaiBaseUrl(apiHostRepo, dpgBrand));
  }
}
