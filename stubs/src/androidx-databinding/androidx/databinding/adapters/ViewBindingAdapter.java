// Stand-in for androidx.databinding:databinding-adapters (not served): the View setters that the committed
// bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public interface OnViewDetachedFromWindow {
        void onViewDetachedFromWindow(View v);
    }

    public interface OnViewAttachedToWindow {
        void onViewAttachedToWindow(View v);
    }

    private static final java.util.WeakHashMap<View, View.OnAttachStateChangeListener> LISTENERS =
            new java.util.WeakHashMap<>();

    public static void setOnAttachStateChangeListener(View view, final OnViewDetachedFromWindow detach,
                                                      final OnViewAttachedToWindow attach) {
        View.OnAttachStateChangeListener newListener = null;
        if (detach != null || attach != null) {
            newListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (attach != null) {
                        attach.onViewAttachedToWindow(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (detach != null) {
                        detach.onViewDetachedFromWindow(v);
                    }
                }
            };
        }
        // Unlike the library, which tracks the previous listener in a view tag through
        // ListenerUtil.trackListener, this stub keeps it in a static WeakHashMap keyed by the
        // view.
        View.OnAttachStateChangeListener oldListener = LISTENERS.get(view);
        if (oldListener != null) {
            view.removeOnAttachStateChangeListener(oldListener);
        }
        if (newListener != null) {
            view.addOnAttachStateChangeListener(newListener);
            LISTENERS.put(view, newListener);
        } else {
            LISTENERS.remove(view);
        }
    }
}
