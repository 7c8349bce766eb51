package nl.pellatix.edition.domain

/**
 * The qualifier of colours sent as channel fractions; one annotation, declared in nl.pellatix.data.datamodel
 * (its adapter is data.datamodel.ArgbColorAdapter).
 */
typealias ArgbColor = nl.pellatix.data.datamodel.ArgbColor
