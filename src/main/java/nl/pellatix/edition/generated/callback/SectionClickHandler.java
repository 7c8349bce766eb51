package nl.pellatix.edition.generated.callback;

/**
 * Forwards a section tap of a SectionNavigationLayout to the shared Listener with mSourceId, so one
 * Listener can serve several sources (written from its caller, ActivityEditionViewerBindingImpl).
 */
public final class SectionClickHandler implements nl.pellatix.edition.ui.tabletedition.widget.SectionClickHandler {
    final Listener mListener;

    final int mSourceId;

    public SectionClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onSectionClicked(nl.pellatix.edition.domain.editionviewer.Section section) {
        mListener._internalCallbackOnSectionClicked(mSourceId , section);
    }
    public interface Listener {
        void _internalCallbackOnSectionClicked(int sourceId, nl.pellatix.edition.domain.editionviewer.Section section);
    }
}
