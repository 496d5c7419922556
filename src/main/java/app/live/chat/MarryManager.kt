/*
 * Sends four marry-related requests through LiveApi and passes each outcome to a MicListener.
 * Every public method follows the same path: it builds the request, applies
 * RxUtils.autoDisposeConverter and subscribes a private HttpCallback subclass. That callback sends
 * failures to onError with the exception's code and message, and sends successes to onSuccess with
 * the parsed notice object. The methods share no state and can be called in any order, since each
 * call gets its own callback and a fresh HttpObserverConfig.
 */
package app.live.chat

import app.live.mic.MicListener
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.imresult.MarryChooseLoveNotice
import com.live.voice_room.bussness.live.data.imresult.MarryPairNotice
import com.live.voice_room.bussness.live.data.imresult.MarryProcessChangerNotice
import com.live.voice_room.bussness.live.data.imresult.MarrySeatChangerNotice
import http.HttpCallback
import http.HttpCallback.HttpObserverConfig

object MarryManager {

    /**
     * If marryChooseLove returns null, the safe calls skip subscribing, so the listener is never
     * notified.
     */
    fun chooseLove(firstId: Long, secondId: Long, listener: MicListener) {
        LiveApi.getInstance()
            .marryChooseLove(firstId, secondId)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MarryChooseLoveCallback(listener, HttpObserverConfig()))
    }

    /**
     * The result arrives as a MarryPairNotice and goes to the listener unchanged.
     */
    fun publishLove(marryId: Long, memberA: Long, memberB: Long, listener: MicListener) {
        LiveApi.getInstance()
            .marryPublishLove(marryId, memberA, memberB)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MarryPairCallback(listener, HttpObserverConfig()))
    }

    /**
     * processType is sent as given with no range check here, and the reply is a
     * MarryProcessChangerNotice.
     */
    fun replaceProcess(marryId: Long, processType: Int, listener: MicListener) {
        LiveApi.getInstance()
            .marryReplaceProcess(marryId, processType)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MarryProcessCallback(listener, HttpObserverConfig()))
    }

    /**
     * seatId is passed on without validation, and the reply is a MarrySeatChangerNotice.
     */
    fun replaceSeat(marryId: Long, seatId: Int, listener: MicListener) {
        LiveApi.getInstance()
            .marryReplaceSeat(marryId, seatId)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MarrySeatCallback(listener, HttpObserverConfig()))
    }

    /**
     * The four callback classes differ only in their response type, so each listener receives the
     * typed notice object itself.
     */
    private class MarryChooseLoveCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<MarryChooseLoveNotice>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: MarryChooseLoveNotice) {
            listener.onSuccess(data)
        }
    }

    private class MarryPairCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<MarryPairNotice>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: MarryPairNotice) {
            listener.onSuccess(data)
        }
    }

    private class MarryProcessCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<MarryProcessChangerNotice>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: MarryProcessChangerNotice) {
            listener.onSuccess(data)
        }
    }

    private class MarrySeatCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<MarrySeatChangerNotice>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: MarrySeatChangerNotice) {
            listener.onSuccess(data)
        }
    }
}
