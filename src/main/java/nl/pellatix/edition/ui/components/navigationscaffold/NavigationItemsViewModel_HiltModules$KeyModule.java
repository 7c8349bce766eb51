/*
 * Contains only provide(), a static method that returns the constant true.
 */
package nl.pellatix.edition.ui.components.navigationscaffold;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class NavigationItemsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
