/*
 * Holds the same AdvertisementViewModel class name, also in a public, non-final static string.
 */
package nl.pellatix.edition.advertisement.presentation;

public abstract class AdvertisementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.advertisement.presentation.AdvertisementViewModel";
}
