/*
 * Keeps one Socket.IO connection to the realtime server and turns its named server events into
 * observable UI events. connect replaces any existing socket, sends the token and device id in the
 * query string, and registers handlers. Each handler moves to the main thread before it emits
 * order status changes, card results, chat arrivals or string-resource messages. Only read-only
 * views of the event holders are public. close, called directly or from onCleared, shuts the
 * socket down under the same lock as connect.
 */
package com.rallenix.client.app.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.rallenix.client.R
import com.rallenix.client.app.util.AnalyticsUtils
import com.rallenix.client.data.model.enumeration.OrderStatus
import com.rallenix.client.data.model.response.Secure3dResponse
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.LiveDataEvent
import com.rallenix.client.util.livedata.LiveDataEventWithData
import com.rallenix.client.util.livedata.MutableLiveDataEvent
import com.rallenix.client.util.livedata.MutableLiveDataEventWithData
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.google.gson.Gson
import javax.inject.Inject

class WebSocketViewModel @Inject constructor(
    private val appConfig: AppConfig
) : ViewModel() {

    /**
     * This is the current socket, read and replaced only inside synchronized(this) in connect and
     * close, and null after close.
     */
    private var webSocket: Socket? = null

    /**
     * The mutable holders stay private and each is exposed as the read-only type on the next line,
     * so within this class only the socket handlers emit.
     */
    private val _card3dSecureNeeded = MutableLiveDataEventWithData<Secure3dResponse>()
    val card3dSecureNeeded: LiveDataEventWithData<Secure3dResponse> = _card3dSecureNeeded

    private val _orderStatusChanged = MutableLiveDataEventWithData<OrderStatus>()
    val orderStatusChanged: LiveDataEventWithData<OrderStatus> = _orderStatusChanged

    /**
     * The payload is a string resource id such as R.string.fragment_add_card_toast_success, not
     * message text.
     */
    private val _successMessage = MutableLiveDataEventWithData<Int>()
    val successMessage: LiveDataEventWithData<Int> = _successMessage

    private val _errorMessage = MutableLiveDataEventWithData<Int>()
    val errorMessage: LiveDataEventWithData<Int> = _errorMessage

    private val _supportChatMessageArrived = MutableLiveDataEvent()
    val supportChatMessageArrived: LiveDataEvent = _supportChatMessageArrived

    private val _cardListUpdated = MutableLiveDataEvent()
    val cardListUpdated: LiveDataEvent = _cardListUpdated

    private val _cardError = MutableLiveDataEvent()
    val cardError: LiveDataEvent = _cardError

    private val _orderChanged = MutableLiveDataEvent()
    val orderChanged: LiveDataEvent = _orderChanged

    /**
     * postOn uses this main-looper handler so every emit runs on the UI thread, not on the thread
     * the socket library calls back on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCleared() {
        super.onCleared()
        close()
    }

    /**
     * Can be called again with a new token or device id: the old socket is closed first, so the
     * field ends up holding exactly one socket.
     */
    fun connect(token: String, deviceId: String) {
        synchronized(this) {
            webSocket?.close()

            val options = IO.Options()
            // For example, token abc and device d1 give token=abc&device=d1.
            options.query = "$TOKEN_QUERY_PARAM=$token&$DEVICE_QUERY_PARAM=$deviceId"
            // forceNew makes IO.socket build a fresh manager instead of reusing one for the same
            // address, and reconnection lets the library retry after drops.
            options.forceNew = true
            options.reconnection = true
            val socket = IO.socket(RALLENIX_WEB_SOCKET_ADDRESS, options)
            // connect() returns the socket itself, so the chained on and postOn calls register
            // their listeners on it after the connection has been started.
            socket.connect()
                .on(Socket.EVENT_CONNECT_ERROR) { }
                .on(Socket.EVENT_ERROR) { }
                .postOn(PAYMENT_ERROR_EVENT) {
                    _orderStatusChanged.emit(OrderStatus.paymentError)
                }
                .postOn(ORDER_ACCEPTED_EVENT) {
                    // The order id comes from the current details in AppConfig, or an empty string
                    // when any link is null. It goes to analytics before the status is emitted.
                    val orderId = appConfig.currentDetails?.clientOrderDetails?.id.orEmpty()
                    AnalyticsUtils.orderSupplierAccept(orderId)
                    _orderStatusChanged.emit(OrderStatus.assigned)
                }
                .postOn(NO_AVAILABLE_SUPPLIERS_EVENT) {
                    val orderId = appConfig.currentDetails?.clientOrderDetails?.id.orEmpty()
                    AnalyticsUtils.orderNoSuppliers(orderId)
                    _orderStatusChanged.emit(OrderStatus.notAccepted)
                }
                .postOn(ORDER_STARTED_EVENT) {
                    _orderStatusChanged.emit(OrderStatus.loading)
                }
                .postOn(ORDER_DELIVERING_EVENT) {
                    _orderStatusChanged.emit(OrderStatus.delivering)
                }
                .postOn(ORDER_FINISHED_EVENT) {
                    _orderStatusChanged.emit(OrderStatus.completed)
                }
                .postOn(ORDER_COMPLETED_EVENT) {
                    _orderStatusChanged.emit(OrderStatus.closed)
                }
                .postOn(ORDER_PAID_EVENT) {
                    // The server's orderPaid event is reported as OrderStatus.created.
                    _orderStatusChanged.emit(OrderStatus.created)
                }
                .postOn(ORDER_MESSAGE_EVENT) {
                    _supportChatMessageArrived.emit()
                }
                .postOn(CARD_NEED_3D_EVENT) {
                    // The 3D Secure payload is the first event argument, turned into a string and
                    // parsed by Gson into Secure3dResponse. An event with no arguments emits
                    // nothing.
                    if (it.isNotEmpty()) {
                        val secure3dResponse: Secure3dResponse =
                            Gson().fromJson(it[0].toString(), Secure3dResponse::class.java)
                        _card3dSecureNeeded.emit(secure3dResponse)
                    }
                }
                .postOn(SUPPLIER_NEAR_EVENT) {
                    _successMessage.emit(R.string.fragment_order_execution_toast_supplier_near)
                }
                .postOn(CARD_ACCEPTED_EVENT) {
                    // A card success fires two events in order: first cardListUpdated, then the
                    // success toast id.
                    _cardListUpdated.emit()
                    _successMessage.emit(R.string.fragment_add_card_toast_success)
                }
                .postOn(CARD_ERROR_EVENT) {
                    // A card failure likewise emits cardError before the error toast id.
                    _cardError.emit()
                    _errorMessage.emit(R.string.fragment_add_card_toast_error)
                }
                .postOn(ORDER_DESTINATION_CHANGED_EVENT) {
                    _orderChanged.emit()
                }

            webSocket = socket
        }
    }

    /**
     * When there is no socket, this only sets the field to null, so repeated calls do nothing
     * more.
     */
    fun close() {
        synchronized(this) {
            webSocket?.close()
            webSocket = null
        }
    }

    // Registers a listener whose callback is delivered on the main thread
    private fun Emitter.postOn(event: String, function: (Array<Any>) -> Unit): Emitter {
        // The raw argument array is captured and handed unchanged to function inside the posted
        // Runnable. The Emitter returned by on lets the calls be chained.
        return on(event) {
            handler.post {
                function.invoke(it)
            }
        }
    }

    private companion object {

        /**
         * The server address is read from the rallenix.socket.url system property, with the
         * default used when the property is unset.
         */
        private val RALLENIX_WEB_SOCKET_ADDRESS = System.getProperty("rallenix.socket.url", "https://realtime.example")
        private const val TOKEN_QUERY_PARAM = "token"
        private const val DEVICE_QUERY_PARAM = "device"

        private const val CARD_ACCEPTED_EVENT = "cardAccepted"
        private const val CARD_ERROR_EVENT = "cardError"
        private const val CARD_NEED_3D_EVENT = "cardNeed3d"
        private const val PAYMENT_ERROR_EVENT = "paymentError"
        private const val ORDER_ACCEPTED_EVENT = "orderAccepted"
        private const val NO_AVAILABLE_SUPPLIERS_EVENT = "noAvailableSuppliers"
        private const val ORDER_STARTED_EVENT = "orderStarted"
        private const val ORDER_DELIVERING_EVENT = "orderDelivering"
        private const val ORDER_FINISHED_EVENT = "orderFinished"
        private const val ORDER_COMPLETED_EVENT = "orderCompleted"
        private const val ORDER_PAID_EVENT = "orderPaid"
        private const val SUPPLIER_NEAR_EVENT = "supplierNear"
        private const val ORDER_MESSAGE_EVENT = "orderMessage"
        /**
         * The server event name endChanged differs from this constant's name, and listeners match
         * on the string itself.
         */
        private const val ORDER_DESTINATION_CHANGED_EVENT = "endChanged"
    }
}
