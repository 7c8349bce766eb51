package nl.pellatix.edition.push.ui.box;

public abstract class PushBoxViewModel_HiltModules$KeyModule {
    /**
     * Always true; the entry only marks this view model as registered.
     */
    public static boolean provide() {
        return true;
    }
}
