package nl.pellatix.edition.push.ui.sections.viewmodel;

public abstract class PushViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Must equal the view model's fully qualified name, or keyed lookup fails.
     */
    public static String lazyClassKeyName = "nl.pellatix.edition.push.ui.sections.viewmodel.PushViewModel";
}
