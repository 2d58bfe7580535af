package events

import androidx.lifecycle.MutableLiveData

/** A LiveData event that may be posted from any thread. */
class PostedEvent<T> : MutableLiveData<T?>() {
    fun post(value: T?) = postValue(value)
}
