/*
 * Builds GetPublicAppInfoDataUseCase objects from eight dependencies: a brand value, auth,
 * push-token and Firebase-instance-id repositories, an advertisement id provider, and three
 * strings for app version, device name and Android version. The providers are stored at
 * construction. Each get() reads all eight in order and passes them to newInstance, which calls
 * the use case's constructor. Because the three strings share one type, their meaning is carried
 * only by their position in every parameter list here.
 */
package nl.pellatix.edition.domain.data.app.info.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository;
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository;
import nl.pellatix.edition.identity.domain.repository.AuthRepository;
import nl.pellatix.network.AdvertisementIdProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetPublicAppInfoDataUseCase_Factory implements Factory<GetPublicAppInfoDataUseCase> {
  private final Provider<DpgBrand> dpgBrandProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PushTokenRepository> pushTokenRepositoryProvider;

  private final Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider;

  private final Provider<AdvertisementIdProvider> advertisementIdProvider;

  // The app-version, device-name and Android-version providers all have type Provider<String>.
  // Swapping two of them in any call still compiles and only shows up as wrong values at run time.
  private final Provider<String> appVersionProvider;

  private final Provider<String> deviceNameProvider;

  private final Provider<String> androidVersionProvider;

  // Parameters are stored by position. The three trailing String providers must arrive as app
  // version, then device name, then Android version.
  public GetPublicAppInfoDataUseCase_Factory(Provider<DpgBrand> dpgBrandProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider,
      Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider,
      Provider<AdvertisementIdProvider> advertisementIdProvider,
      Provider<String> appVersionProvider, Provider<String> deviceNameProvider,
      Provider<String> androidVersionProvider) {
    this.dpgBrandProvider = dpgBrandProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
    this.firebaseInstanceIdRepositoryProvider = firebaseInstanceIdRepositoryProvider;
    this.advertisementIdProvider = advertisementIdProvider;
    this.appVersionProvider = appVersionProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.androidVersionProvider = androidVersionProvider;
  }

  @Override
  public GetPublicAppInfoDataUseCase get() {
    // Reads all eight providers left to right and returns a new use case on every call. For
    // example, an app-version provider yielding a string is read sixth and becomes the appVersion
    // argument of newInstance.
    return newInstance(dpgBrandProvider.get(), authRepositoryProvider.get(), pushTokenRepositoryProvider.get(), firebaseInstanceIdRepositoryProvider.get(), advertisementIdProvider.get(), appVersionProvider.get(), deviceNameProvider.get(), androidVersionProvider.get());
  }

  // Each javax.inject provider is wrapped with Providers.asDaggerProvider in the same positional
  // order, so the three String providers keep their roles.
  public static GetPublicAppInfoDataUseCase_Factory create(
      javax.inject.Provider<DpgBrand> dpgBrandProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<PushTokenRepository> pushTokenRepositoryProvider,
      javax.inject.Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider,
      javax.inject.Provider<AdvertisementIdProvider> advertisementIdProvider,
      javax.inject.Provider<String> appVersionProvider,
      javax.inject.Provider<String> deviceNameProvider,
      javax.inject.Provider<String> androidVersionProvider) {
    return new GetPublicAppInfoDataUseCase_Factory(Providers.asDaggerProvider(dpgBrandProvider), Providers.asDaggerProvider(authRepositoryProvider), Providers.asDaggerProvider(pushTokenRepositoryProvider), Providers.asDaggerProvider(firebaseInstanceIdRepositoryProvider), Providers.asDaggerProvider(advertisementIdProvider), Providers.asDaggerProvider(appVersionProvider), Providers.asDaggerProvider(deviceNameProvider), Providers.asDaggerProvider(androidVersionProvider));
  }

  // Passes dagger.internal providers through unchanged, with the same positional rule for the
  // three String providers.
  public static GetPublicAppInfoDataUseCase_Factory create(Provider<DpgBrand> dpgBrandProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider,
      Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider,
      Provider<AdvertisementIdProvider> advertisementIdProvider,
      Provider<String> appVersionProvider, Provider<String> deviceNameProvider,
      Provider<String> androidVersionProvider) {
    return new GetPublicAppInfoDataUseCase_Factory(dpgBrandProvider, authRepositoryProvider, pushTokenRepositoryProvider, firebaseInstanceIdRepositoryProvider, advertisementIdProvider, appVersionProvider, deviceNameProvider, androidVersionProvider);
  }

  // Direct constructor call with resolved values. appVersion, deviceName and androidVersion are
  // passed through in the same order they are received.
  public static GetPublicAppInfoDataUseCase newInstance(DpgBrand dpgBrand,
      AuthRepository authRepository, PushTokenRepository pushTokenRepository,
      FirebaseInstanceIdRepository firebaseInstanceIdRepository,
      AdvertisementIdProvider advertisementIdProvider, String appVersion, String deviceName,
      String androidVersion) {
    return new GetPublicAppInfoDataUseCase(dpgBrand, authRepository, pushTokenRepository, firebaseInstanceIdRepository, advertisementIdProvider, appVersion, deviceName, androidVersion);
  }
}
