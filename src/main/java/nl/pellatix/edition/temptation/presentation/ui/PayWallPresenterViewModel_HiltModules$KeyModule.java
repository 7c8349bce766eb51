/*
 * Offers a single static provide() that takes nothing and returns true.
 */
package nl.pellatix.edition.temptation.presentation.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class PayWallPresenterViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
