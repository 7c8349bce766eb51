/*
 * Holds one static method, provide, which always returns true.
 */
package nl.pellatix.edition.advertisement.presentation;

public abstract class AdvertisementViewModel_HiltModules$KeyModule {
  public static boolean provide() {

    return true;
  }
}
