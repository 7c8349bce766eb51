/*
 * A parcelable section definition whose subsections nest further definitions of the same type.
 */
package nl.pellatix.data.section.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionDefinitionDataModel(
    val id: String,
    val title: String,
    val menuTitle: String,
    val emphasis: Boolean,
    val subsections: List<SectionDefinitionDataModel>
): Parcelable
