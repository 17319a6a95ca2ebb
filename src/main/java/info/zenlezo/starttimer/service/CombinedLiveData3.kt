/*
 * Merges three LiveData sources into one value that combine recomputes whenever any source emits,
 * using the latest value from each; the set of sources is fixed at construction.
 */
package info.zenlezo.starttimer.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData3<A, B, C, S>(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>,
    private val combine: (data1: A, data2: B, data3: C) -> S
) : MediatorLiveData<S>() {
    /**
     * Read at construction so that combine runs once before any source emits; a source without a
     * value yields null.
     */
    private var data1: A = source1.value as A
    private var data2: B = source2.value as B
    private var data3: C = source3.value as C

    init {
        // LiveData.setValue must run on the main thread, so this class must be constructed there.
        this.setValue(combine(data1, data2, data3))
        super.addSource(source1) {
            data1 = it
            setValue(combine(data1, data2, data3))
        }
        super.addSource(source2) {
            data2 = it
            setValue(combine(data1, data2, data3))
        }
        super.addSource(source3) {
            data3 = it
            setValue(combine(data1, data2, data3))
        }
    }

    /**
     * Throws so the three sources stay fixed; init uses super.addSource to get past this.
     */
    override fun <T : Any?> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
        throw UnsupportedOperationException()
    }

    override fun <T : Any?> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
