package nl.pellatix.edition.generated.callback;

/**
 * Adapts a View click to the shared Listener, tagging it with mSourceId so one Listener can tell its sources
 * apart (data binding's generated callback, written from the committed *BindingImpl classes that use it, in the
 * form of the committed OnCheckedChangeListener).
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
