/*
 * Resolves the access-token validation HttpUrl for a Context from UrlModule, and refuses a null
 * result.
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
public final class UrlModule_ProvideValidateAccessTokenUrlFactory implements Factory<HttpUrl> {
  /**
   * Like the other UrlModule factories it takes only a Context, so any Context-dependent lookup
   * happens inside the module, not here.
   */
  public static HttpUrl provideValidateAccessTokenUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(UrlModule.INSTANCE.provideValidateAccessTokenUrl(context));
  }
}
