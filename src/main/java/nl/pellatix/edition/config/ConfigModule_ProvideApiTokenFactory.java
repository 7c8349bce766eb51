/*
 * Fetches the API token from a given ConfigModule and throws NullPointerException instead of
 * passing on a null value.
 */
package nl.pellatix.edition.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigModule_ProvideApiTokenFactory implements Factory<String> {
  public static String provideApiToken(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiToken());
  }
}
