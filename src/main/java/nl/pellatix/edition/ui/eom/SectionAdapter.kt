/*
 * Feeds a RecyclerView with an edition's sections, optionally preceded by one header row built
 * from the edition's cnv info. Whether that header exists is recomputed from the bound
 * EomBindingModel on every call, and each position lookup shifts section indexes by one while it
 * does. Stable ids come from section hash codes plus two reserved values for the header variants.
 * A property-changed callback registered on the initial model triggers full refreshes, and the
 * "cnv-enabled" feature toggle decides whether a header shows the cnv teaser.
 */
package nl.pellatix.edition.ui.eom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.data.datamodel.eom.MobileEditionSection
import nl.pellatix.edition.databinding.ListItemEomHeaderBinding
import nl.pellatix.edition.databinding.ListItemEomNaHeaderBinding
import nl.pellatix.edition.databinding.ListItemMobileEditionSectionBinding
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.ui.eom.SectionViewHolder.HeaderViewHolder
import nl.pellatix.edition.ui.eom.SectionViewHolder.NoCnvHeaderViewHolder
import nl.pellatix.edition.ui.eom.SectionViewHolder.SectionViewHolderData
import nl.pellatix.edition.ui.view.LifeCycleAwareAdapter
import nl.pellatix.edition.viewmodel.eom.EomViewModel
import nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel

/**
 * View type ids returned by getItemViewType and dispatched on in onCreateViewHolder.
 */
private const val viewHeader = 1

private const val viewNoCnvHeader = 2

private const val viewHeaderWithoutCnv = 3

/**
 * Section rows use 0, the only type counted by getSectionNumberOfPosition.
 */
private const val viewSection = 0

/**
 * Recycler view adapter that displays news items of class [MobileEditionSection].
 */
class SectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EomViewModel,
    initialData: EomBindingModel,
    private val callbacks: SlimEditionCallbacks
) : LifeCycleAwareAdapter<SectionViewHolder>() {

  var showEomPushToggle = false
    set(value) {
      // The observable is only updated when the value actually changes.
      if (field != value) {
        field = value
        showEomPushToggleObservable.set(value)
      }
    }

  private val showEomPushToggleObservable = ObservableBoolean()

  /**
   * Lazy, so the callback instance is created on first access, which happens in init.
   */
  private val observer: Observable.OnPropertyChangedCallback by lazy { CallbackImpl() }

  init {
    // Changes on this model reach CallbackImpl, which refreshes the whole list.
    initialData.addOnPropertyChangedCallback(observer)
    // Stable ids require getItemId to return a consistent id per row, handled below.
    setHasStableIds(true)
  }

  private var data: EomBindingModel = initialData

  private val pool = RecyclerView.RecycledViewPool()

  override fun getItemViewType(position: Int): Int {
    Tolbaaken.logger?.let {
      Tolbaaken.log(it, null, "get view for position: $position", null, TolbaakenLogLevel.Debug)
    }

    // The two header conditions are mutually exclusive, so at most position 0 is a header; with
    // the toggle off either one falls back to the header without cnv.
    return when {
      showCnvNavigation && position == 0 -> if (isFeatureToggled("cnv-enabled")) viewHeader
      else viewHeaderWithoutCnv
      showCnvNotAvailable && position == 0 -> if (isFeatureToggled("cnv-enabled")) viewNoCnvHeader
      else viewHeaderWithoutCnv
      else -> viewSection
    }
  }

  /**
   * Both header flags need loading finished and cnvInfo present; they differ only on whether cnv
   * is set.
   */
  private val showCnvNavigation get() =
  !data.loading &&
          data.edition?.cnvInfo != null &&
          data.edition?.cnvInfo?.cnv != null


  private val showCnvNotAvailable get() =
  !data.loading &&
          data.edition?.cnvInfo != null &&
          data.edition?.cnvInfo?.cnv == null

  private fun dataItemAtViewPosition(viewPosition: Int): MobileEditionSection? {
    // With a header, view position 3 maps to section index 2; without one it maps to 3.
    val actualPosition = if (showCnvNavigation || showCnvNotAvailable) viewPosition - 1
    else viewPosition

    return data.edition?.sections?.get(actualPosition)
  }

  override fun getItemId(position: Int): Long {
    // Data items use their hash code as the id, so the recycler view's cells are matched to
    // changed data items.

    // The header and cnv not available cells have no data item, so they get fixed ids of their
    // own instead of RecyclerView.NO_ID.

    // Prevent clash with the cnv not available cell.
    if (showCnvNavigation && position == 0) {
      return Int.MIN_VALUE.toLong()
    }

    // Prevent clash with the header cell.
    if (showCnvNotAvailable && position == 0) {
      return (Int.MIN_VALUE + 1).toLong()
    }

    // A position without a section item gets id 0.
    return dataItemAtViewPosition(position)?.hashCode()?.toLong() ?: 0
  }

  private fun createHeaderView(
      parent: ViewGroup,
      cnvEnabled: Boolean = true
  ): HeaderViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ListItemEomHeaderBinding.inflate(inflater, parent, false)
    binding.callbacks = callbacks
    // False for viewHeaderWithoutCnv, so the cnv teaser stays hidden.
    binding.cnvTeaser.isVisible = cnvEnabled
    binding.model = data

    return HeaderViewHolder(lifecycleOwner, viewModel, binding, binding.root)
  }

  private fun createNoCnvHeaderView(
      parent: ViewGroup
  ): NoCnvHeaderViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ListItemEomNaHeaderBinding.inflate(inflater, parent, false)
    binding.callbacks = callbacks

    return NoCnvHeaderViewHolder(lifecycleOwner, viewModel, binding, binding.root)
  }

  private fun createSectionView(parent: ViewGroup): SectionViewHolderData {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = ListItemMobileEditionSectionBinding.inflate(layoutInflater, parent, false)

    // The edition is asserted non-null because section rows only exist when the edition has
    // sections; every section holder receives the same pool instance.
    return SectionViewHolderData(
        lifecycleOwner, binding, binding.root,
        pool,
        data.edition!!.root,
        callbacks
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    // Types must match the ids produced by getItemViewType; anything else throws.
    return when (viewType) {
      viewSection -> createSectionView(parent)
      viewNoCnvHeader -> createNoCnvHeaderView(parent)
      viewHeader -> createHeaderView(parent)
      viewHeaderWithoutCnv -> createHeaderView(parent, false)
      else -> throw IllegalStateException("Unknown viewType: $viewType")
    }
  }

  override fun getItemCount(): Int {
    val nrOfCnvItems = if (showCnvNavigation || showCnvNotAvailable) 1 else 0
    // For example, 5 sections with a header row gives 6 items; no edition gives 0 plus at most the
    // header.
    return (data.edition?.sections?.size ?: 0) + nrOfCnvItems
  }

  override fun onBindViewHolder(holder: SectionViewHolder, pos: Int) {
    // Header holders assert cnvInfo non-null, which the header conditions guarantee;
    // HeaderViewHolder also requires a non-null editionDescription.
    when (holder) {
      is SectionViewHolderData -> holder.bind(dataItemAtViewPosition(pos)!!)
      is NoCnvHeaderViewHolder -> holder.bind(data.edition?.cnvInfo!!)
      is HeaderViewHolder -> holder.bind(data.edition?.cnvInfo!!, data.edition?.editionDescription!!)
    }
  }

  fun getSectionNumberOfPosition(lastChildPosition: Int): Int {
    // Returns -1 while loading or without an edition, so callers can tell no section is known yet.
    if (data.loading || data.edition == null) {
      return -1
    }

    var sectionCounter = 0

    // Counts section rows up to and including lastChildPosition: with a header, position 3 yields
    // 3; without one it yields 4.
    for (i in 0..lastChildPosition) {
      if (getItemViewType(i) == viewSection) {
        sectionCounter++
      }
    }

    return sectionCounter
  }

  @SuppressLint("NotifyDataSetChanged")
  inner class CallbackImpl : Observable.OnPropertyChangedCallback() {
    /**
     * Any other property id is ignored.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
      // Data binding property id that triggers a full refresh
      if (propertyId == 56) {
        notifyDataSetChanged()
      }
    }
  }

}
