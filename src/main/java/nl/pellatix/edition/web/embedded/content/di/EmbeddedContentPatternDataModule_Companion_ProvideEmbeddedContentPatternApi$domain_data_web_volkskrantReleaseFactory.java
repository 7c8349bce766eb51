/*
 * Static helper that obtains an EmbeddedContentPatternApi from the module companion's provider,
 * passing a RetrofitBuilder and an HttpUrl through unchanged.
 */
package nl.pellatix.edition.web.embedded.content.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class EmbeddedContentPatternDataModule_Companion_ProvideEmbeddedContentPatternApi$domain_data_web_volkskrantReleaseFactory implements Factory {
  public static EmbeddedContentPatternApi provideEmbeddedContentPatternApi$domain_data_web_volkskrantRelease(
      RetrofitBuilder retrofitBuilder, HttpUrl httpUrl) {
    // checkNotNullFromProvides throws if the companion returns null, so callers never get a null
    // API; the cast only narrows the checked Object.
    return (EmbeddedContentPatternApi) Preconditions.checkNotNullFromProvides(EmbeddedContentPatternDataModule.Companion.provideEmbeddedContentPatternApi$domain_data_web_volkskrantRelease(retrofitBuilder, httpUrl));
  }
}
