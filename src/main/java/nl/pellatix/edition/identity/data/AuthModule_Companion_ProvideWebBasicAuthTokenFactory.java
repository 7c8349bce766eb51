/*
 * Hands dependency injection the web basic-auth token for a brand by calling the companion's
 * provider, and throws NullPointerException if that provider returns null.
 */
package nl.pellatix.edition.identity.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.DpgBrand;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class AuthModule_Companion_ProvideWebBasicAuthTokenFactory implements Factory<String> {
  public static String provideWebBasicAuthToken(DpgBrand brand) {
    return Preconditions.checkNotNullFromProvides(AuthModule.Companion.provideWebBasicAuthToken(brand));
  }
}
