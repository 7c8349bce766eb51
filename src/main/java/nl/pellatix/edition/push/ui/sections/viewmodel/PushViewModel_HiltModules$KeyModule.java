package nl.pellatix.edition.push.ui.sections.viewmodel;

public abstract class PushViewModel_HiltModules$KeyModule {
    /**
     * Always true; the entry only marks this view model as registered.
     */
    public static boolean provide() {
        return true;
    }
}
