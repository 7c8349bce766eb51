/*
 * Re-exports the nl.pellatix.edition.domain.eom types under this package as type aliases, so each
 * name here is the very same type as its target and needs no conversion. Moving or renaming a
 * target breaks its alias at compile time.
 */
package nl.pellatix.data.datamodel.eom

// The Moshi qualifiers, their adapters and the tracking info are one set with nl.pellatix.edition.domain.eom.

typealias JsonAlignContent = nl.pellatix.edition.domain.eom.JsonAlignContent
typealias JsonFlexDirection = nl.pellatix.edition.domain.eom.JsonFlexDirection
typealias JsonFlexWrap = nl.pellatix.edition.domain.eom.JsonFlexWrap
typealias JsonJustifyContent = nl.pellatix.edition.domain.eom.JsonJustifyContent
typealias JsonAlignItems = nl.pellatix.edition.domain.eom.JsonAlignItems
typealias JsonAlignSelf = nl.pellatix.edition.domain.eom.JsonAlignSelf
/**
 * JsonRgbaColor and JsonFontReference get no adapter alias in this file.
 */
typealias JsonRgbaColor = nl.pellatix.edition.domain.eom.JsonRgbaColor
typealias JsonScaleType = nl.pellatix.edition.domain.eom.JsonScaleType
typealias JsonAlignX = nl.pellatix.edition.domain.eom.JsonAlignX
typealias JsonAlignY = nl.pellatix.edition.domain.eom.JsonAlignY
typealias JsonFontReference = nl.pellatix.edition.domain.eom.JsonFontReference

/**
 * There are nine adapter aliases against eleven qualifier aliases, and the names alone do not show
 * which adapter serves which qualifier.
 */
typealias FlexAlignContentAdapter = nl.pellatix.edition.domain.eom.FlexAlignContentAdapter
typealias FlexDirectionAdapter = nl.pellatix.edition.domain.eom.FlexDirectionAdapter
typealias FlexWrapAdapter = nl.pellatix.edition.domain.eom.FlexWrapAdapter
typealias JustifyContentAdapter = nl.pellatix.edition.domain.eom.JustifyContentAdapter
typealias AlignItemsAdapter = nl.pellatix.edition.domain.eom.AlignItemsAdapter
typealias AlignSelfAdapter = nl.pellatix.edition.domain.eom.AlignSelfAdapter
typealias ScaleTypeAdapter = nl.pellatix.edition.domain.eom.ScaleTypeAdapter
typealias HorizontalAlignAdapter = nl.pellatix.edition.domain.eom.HorizontalAlignAdapter
typealias VerticalAlignAdapter = nl.pellatix.edition.domain.eom.VerticalAlignAdapter

typealias EditionTrackingInfo = nl.pellatix.edition.domain.eom.EditionTrackingInfo
