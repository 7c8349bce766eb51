package nl.pellatix.edition.push.ui.box;

public abstract class PushBoxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Must equal the view model's fully qualified name, or keyed lookup fails.
     */
    public static String lazyClassKeyName = "nl.pellatix.edition.push.ui.box.PushBoxViewModel";
}
