/*
 * Holds the fully qualified AdvertisementViewModel class name in a public, non-final static
 * string.
 */
package nl.pellatix.edition.advertisement.presentation;

public abstract class AdvertisementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel";
}
