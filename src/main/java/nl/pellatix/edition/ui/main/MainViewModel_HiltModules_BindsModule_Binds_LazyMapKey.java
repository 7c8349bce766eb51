/*
 * One static, non-final string naming MainViewModel by its full class name.
 */
package nl.pellatix.edition.ui.main;

public abstract class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.ui.main.MainViewModel";
}
