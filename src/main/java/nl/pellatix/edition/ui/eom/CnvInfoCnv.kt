package nl.pellatix.edition.ui.eom

import nl.pellatix.data.cnv.model.CnvInfo

/**
 * The older CnvInfo's cnv (the classic paper itself, null when the edition has none), written from its callers
 * (SectionAdapter, SectionViewHolder, SlimEditionFragment, EomViewModel and the header bindings): the one
 * CnvInfo holds the paper's fields itself, so the paper is the CnvInfo when it is available.
 */
val CnvInfo.cnv: CnvInfo?
    get() = takeIf { it.isCnvAvailable }
