/*
 * Holds the same ClassicPaperViewModel class name string as the BindsModule key class does.
 */
package nl.pellatix.edition.feature.classic.paper;

public abstract class ClassicPaperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.classic.paper.ClassicPaperViewModel";
}
