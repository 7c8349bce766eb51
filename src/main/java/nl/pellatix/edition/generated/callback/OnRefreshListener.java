/*
 * Turns SwipeRefreshLayout's no-argument refresh callback into one Listener call that carries the
 * source id given at construction, so a shared receiver can tell which widget fired.
 */
package nl.pellatix.edition.generated.callback;

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;

    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId );
    }
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
