/*
 * Merges two LiveData sources into one value that combine recomputes whenever either source emits,
 * using the latest value from each; the set of sources is fixed at construction.
 */
package info.zenlezo.starttimer.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData2<A, B, S>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    private val combine: (data1: A, data2: B) -> S
) : MediatorLiveData<S>() {
    /**
     * Read at construction so that combine runs once before any emission; a source without a value
     * yields null here.
     */
    private var data1: A = source1.value as A
    private var data2: B = source2.value as B

    init {
        this.setValue(combine(data1, data2))
        super.addSource(source1) {
            data1 = it
            setValue(combine(data1, data2))
        }
        super.addSource(source2) {
            data2 = it
            setValue(combine(data1, data2))
        }
    }

    /**
     * Throws so the source set cannot change; init calls super.addSource to get past this
     * override.
     */
    override fun <T : Any?> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
        throw UnsupportedOperationException()
    }

    override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
