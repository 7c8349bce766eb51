/*
 * Declares the abstract data binding for the error page. It exposes a retry button container, an
 * image and two text views. It also holds four bindable values in protected fields for the
 * subclass's setters: a retry callback, an int icon, a message and a title. The inflate overloads
 * build it from the fragment_cnv_page_error layout through the data binding library.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.ui.cnv.CnvPageErrorRetryCallback;

public abstract class FragmentCnvPageErrorBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayoutCnvPageErrorFragmentButton;

  @NonNull
  public final ImageView imageViewCnvPageErrorFragmentImage;

  @NonNull
  public final TextView textViewCnvPageErrorFragmentMessage;

  @NonNull
  public final TextView textViewCnvPageErrorFragmentTitle;

  @Bindable
  protected CnvPageErrorRetryCallback mCallbacks;

  /**
   * A primitive int, so it reads 0 until setIcon is called, whereas the object fields start null.
   */
  @Bindable
  protected int mIcon;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  protected FragmentCnvPageErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutCnvPageErrorFragmentButton,
      ImageView imageViewCnvPageErrorFragmentImage, TextView textViewCnvPageErrorFragmentMessage,
      TextView textViewCnvPageErrorFragmentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutCnvPageErrorFragmentButton = frameLayoutCnvPageErrorFragmentButton;
    this.imageViewCnvPageErrorFragmentImage = imageViewCnvPageErrorFragmentImage;
    this.textViewCnvPageErrorFragmentMessage = textViewCnvPageErrorFragmentMessage;
    this.textViewCnvPageErrorFragmentTitle = textViewCnvPageErrorFragmentTitle;
  }

  /**
   * No getters are declared for these four values, so through this class they can be set but not
   * read back.
   */
  public abstract void setCallbacks(@Nullable CnvPageErrorRetryCallback callbacks);

  public abstract void setIcon(int icon);

  public abstract void setMessage(@Nullable String message);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static FragmentCnvPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCnvPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight through, and the component may be null.
    return ViewDataBinding.<FragmentCnvPageErrorBinding>inflateInternal(inflater, R.layout.fragment_cnv_page_error, root, attachToRoot, component);
  }
}
