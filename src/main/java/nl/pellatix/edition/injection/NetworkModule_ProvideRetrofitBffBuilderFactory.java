/*
 * Assembles a RetrofitBffBuilder from a Moshi instance and three OkHttpClient instances via
 * NetworkModule.INSTANCE.provideRetrofitBffBuilder. The get() method resolves all four providers
 * in order and passes them positionally to the static method. Because the three clients share one
 * type, only their position tells the module which client is which.
 */
package nl.pellatix.edition.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.remote.retrofit.RetrofitBffBuilder;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideRetrofitBffBuilderFactory implements Factory<RetrofitBffBuilder> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The second of three providers with the same OkHttpClient type; swapping it with another client
   * provider would compile but pass a different client.
   */
  private final Provider<OkHttpClient> client1Provider;

  private final Provider<OkHttpClient> client2Provider;

  public NetworkModule_ProvideRetrofitBffBuilderFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<OkHttpClient> client1Provider,
      Provider<OkHttpClient> client2Provider) {
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.client1Provider = client1Provider;
    this.client2Provider = client2Provider;
  }

  public static RetrofitBffBuilder provideRetrofitBffBuilder(Moshi moshi, OkHttpClient client,
      OkHttpClient client1, OkHttpClient client2) {
    // Argument order must match the module signature exactly, since the compiler cannot catch two
    // OkHttpClient arguments being swapped; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBffBuilder(moshi, client, client1, client2));
  }

  @Override
  public RetrofitBffBuilder get() {
    // All four providers are asked each time, left to right, and the resulting builder is not
    // cached.
    return provideRetrofitBffBuilder(moshiProvider.get(), clientProvider.get(), client1Provider.get(), client2Provider.get());
  }
}
