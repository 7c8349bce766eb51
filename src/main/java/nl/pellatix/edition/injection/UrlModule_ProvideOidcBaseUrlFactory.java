/*
 * Resolves the OIDC base HttpUrl for a Context via UrlModule, and throws NullPointerException if
 * none comes back.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.HttpUrl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UrlModule_ProvideOidcBaseUrlFactory implements Factory<HttpUrl> {
  /**
   * This is one of three Context-to-HttpUrl factories, so the method name, not the type, decides
   * which address is returned.
   */
  public static HttpUrl provideOidcBaseUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.provideOidcBaseUrl(context));
  }
}
