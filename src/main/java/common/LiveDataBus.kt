/*
 * Keeps one MutableLiveData per name inside a single lazily created instance, creating a channel
 * on its first request.
 */
package common

import androidx.lifecycle.MutableLiveData

/**
 * App-wide message channels by name: a value set on a channel reaches every observer of that name.
 */
class LiveDataBus private constructor() {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    /**
     * Synchronized so two threads asking for a new name at once get the same channel object.
     */
    @Synchronized
    fun getChannel(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    companion object {
        @JvmStatic
        val instance: LiveDataBus by lazy { LiveDataBus() }
    }
}
