/*
 * Resolves the user-info base HttpUrl for a Context through UrlModule, and turns a null result
 * into NullPointerException.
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
public final class UrlModule_ProvideUserInfoBaseUrlFactory implements Factory<HttpUrl> {
  /**
   * The OIDC and token-validation URL factories have the same signature, so calling the wrong one
   * still compiles.
   */
  public static HttpUrl provideUserInfoBaseUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.provideUserInfoBaseUrl(context));
  }
}
