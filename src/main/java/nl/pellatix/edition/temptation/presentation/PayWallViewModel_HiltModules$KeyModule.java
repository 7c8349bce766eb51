/*
 * Exposes only provide(), a static method returning true with no input.
 */
package nl.pellatix.edition.temptation.presentation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class PayWallViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
