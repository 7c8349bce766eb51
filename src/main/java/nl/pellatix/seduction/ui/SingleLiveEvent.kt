package nl.pellatix.seduction.ui

/**
 * A LiveData that hands each value to one observer once; one class, declared in
 * nl.pellatix.common.utils.
 */
typealias SingleLiveEvent<T> = nl.pellatix.common.utils.SingleLiveEvent<T>
