/*
 * Wraps any Observable as LiveData whose value is block applied to it.
 */
@file:JvmName("ObservableKt")

package nl.pellatix.common.observer

import androidx.lifecycle.LiveData

fun <S: Observable, T> S.toLiveData(block: (S) -> T): LiveData<T> {
    return SimpleLiveData(this, block)
}
