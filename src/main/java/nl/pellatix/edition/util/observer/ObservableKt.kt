package nl.pellatix.edition.util.observer

import androidx.lifecycle.LiveData

/**
 * Wraps the [Observable] in a [LiveData], where [block] allows for data from the [Observable] to be transformed to
 * other data types when required.
 */
fun <S : Observable, T> S.toLiveData(block: S.() -> T): LiveData<T> {
    // The returned LiveData only follows the source while it has active observers.
    return SimpleLiveData(this, block)
}
