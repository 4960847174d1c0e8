package com.obrinia.appetized.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Transforms a regular [LiveData] into a [LiveEvent] that receives every value emitted by the
 * source.
 */
fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
    val singleLiveEvent = LiveEvent<T>()
    // Every value from this source is forwarded unchanged, including null.
    singleLiveEvent.addSource(this, object : Observer<T> {
        override fun onChanged(o: T?) {
            singleLiveEvent.value = o
        }
    })
    return singleLiveEvent
}
