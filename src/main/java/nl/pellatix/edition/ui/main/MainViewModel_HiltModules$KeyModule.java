/*
 * Only member is provide(), which returns true and takes no input.
 */
package nl.pellatix.edition.ui.main;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class MainViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
