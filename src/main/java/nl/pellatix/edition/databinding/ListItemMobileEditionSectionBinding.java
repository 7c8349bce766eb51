/*
 * Declares the binding type for a mobile-edition section list item: it exposes the section title
 * TextView and the teaser RecyclerView, and holds the section and section-colour variables that a
 * generated subclass applies. Callers obtain an instance through inflate, which inflates the
 * section layout and returns the matching binding.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.data.datamodel.eom.MobileEditionSection;

public abstract class ListItemMobileEditionSectionBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter; read back through getSectioncolor.
   */
  @Bindable
  protected int mSectioncolor;

  @Bindable
  protected MobileEditionSection mSection;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RecyclerView teaserRecycler;

  /**
   * The views are resolved by the subclass from its mapped bindings array before this constructor
   * runs, so both final fields are set once here.
   */
  protected ListItemMobileEditionSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sectionTitle, RecyclerView teaserRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
    this.teaserRecycler = teaserRecycler;
  }

  public abstract void setSectioncolor(int sectioncolor);

  public abstract void setSection(@Nullable MobileEditionSection section);

  public int getSectioncolor() {
    return mSectioncolor;
  }

  @Nullable
  public MobileEditionSection getSection() {
    return mSection;
  }

  @NonNull
  public static ListItemMobileEditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null when none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMobileEditionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the list_item_mobile_edition_section layout and returns the binding
    // the data-binding runtime creates for it, typed here by the generic argument.
    return ViewDataBinding.<ListItemMobileEditionSectionBinding>inflateInternal(inflater, R.layout.list_item_mobile_edition_section, root, attachToRoot, component);
  }
}
