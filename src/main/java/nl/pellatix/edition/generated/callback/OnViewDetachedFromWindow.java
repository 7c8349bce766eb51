package nl.pellatix.edition.generated.callback;

/**
 * Adapts a view's detach from its window to the shared Listener, tagging it with mSourceId (data binding's
 * generated callback, written from the committed IncludeTopNavigation*BindingImpl classes that use it, in the form
 * of the committed OnClickListener).
 */
public final class OnViewDetachedFromWindow implements androidx.databinding.adapters.ViewBindingAdapter.OnViewDetachedFromWindow {
    final Listener mListener;

    final int mSourceId;

    public OnViewDetachedFromWindow(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onViewDetachedFromWindow(android.view.View callbackArg_0) {
        mListener._internalCallbackOnViewDetachedFromWindow(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnViewDetachedFromWindow(int sourceId, android.view.View callbackArg_0);
    }
}
