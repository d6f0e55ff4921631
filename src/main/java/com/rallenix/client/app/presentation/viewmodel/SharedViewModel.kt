/*
 * Holds observable channels that different screens can use to pass requests and results to each
 * other, marked @Singleton. Most fields use the event types from the livedata utility package, and
 * some carry a payload: a booking request, a tariff number or a card string.
 */
package com.rallenix.client.app.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallenix.client.data.model.request.TakeBookingRequest
import com.rallenix.client.util.livedata.MutableLiveDataEvent
import com.rallenix.client.util.livedata.MutableLiveDataEventWithData
import javax.inject.Singleton

@Singleton
class SharedViewModel : ViewModel() {

    /**
     * This is plain MutableLiveData, unlike the fields below, so it keeps its last value and
     * passes it to any later observer.
     */
    val addedCardNumber = MutableLiveData<String>()

    val needToPay = MutableLiveDataEventWithData<TakeBookingRequest>()
    val needToChooseTariff = MutableLiveDataEventWithData<Int>()
    val needToRemoveCard = MutableLiveDataEventWithData<String>()
    val paymentFailed = MutableLiveDataEvent()
    val needToRefreshScheduledEvacuationTime = MutableLiveDataEvent()
    val needToLogOut = MutableLiveDataEvent()
    val needToShowCarCategory = MutableLiveDataEvent()
    val needToOpenCamera = MutableLiveDataEvent()
    val needToOpenGallery = MutableLiveDataEvent()
    val needToDeleteUserPhoto = MutableLiveDataEvent()
    val needToUpdatePrice = MutableLiveDataEvent()
    val needToShowComment = MutableLiveDataEvent()
}
