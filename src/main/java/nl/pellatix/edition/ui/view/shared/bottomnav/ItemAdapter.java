package nl.pellatix.edition.ui.view.shared.bottomnav;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The items of the older View bottom bar and the view of each (written from its callers: BottomBarContainerView
 * reads {@code items} and creates the item views, BottomBarItemAdapter implements it).
 */
public interface ItemAdapter<T> {
    List<T> getItems();

    View createItemView(ViewGroup container, int position);
}
