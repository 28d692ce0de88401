// Stand-in for androidx.lifecycle's MutableLiveData under its shrunk name H_2: i is setValue.
package androidx.lifecycle

class H_2<T> : MutableLiveData<T>() {
    fun i(value: T) {
        setValue(value)
    }
}
