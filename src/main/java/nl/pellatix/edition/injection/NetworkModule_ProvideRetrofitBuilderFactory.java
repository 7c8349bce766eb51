/*
 * Assembles a RetrofitBuilder from Moshi and three OkHttpClient instances by calling
 * NetworkModule.INSTANCE.provideRetrofitBuilder. The get() method pulls each dependency from its
 * provider and hands them over positionally through the static method. The three clients are told
 * apart only by argument position.
 */
package nl.pellatix.edition.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.retrofit.RetrofitBuilder;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<RetrofitBuilder> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * One of three identically typed client providers; its place in the constructor decides which
   * module parameter it feeds.
   */
  private final Provider<OkHttpClient> client1Provider;

  private final Provider<OkHttpClient> client2Provider;

  public NetworkModule_ProvideRetrofitBuilderFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<OkHttpClient> client1Provider,
      Provider<OkHttpClient> client2Provider) {
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.client1Provider = client1Provider;
    this.client2Provider = client2Provider;
  }

  public static RetrofitBuilder provideRetrofitBuilder(Moshi moshi, OkHttpClient client,
      OkHttpClient client1, OkHttpClient client2) {
    // Passes moshi, client, client1 and client2 in that order; the null check turns a null builder
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBuilder(moshi, client, client1, client2));
  }

  @Override
  public RetrofitBuilder get() {
    // Every call resolves all four dependencies again and builds through the module; nothing is
    // held here.
    return provideRetrofitBuilder(moshiProvider.get(), clientProvider.get(), client1Provider.get(), client2Provider.get());
  }
}
