/*
 * Shows the support chat for the current order and sends text and camera photos to it. Every load
 * and send reads the order id from appConfig at that moment, and when there is none the action
 * quietly does nothing. The list is reloaded in full on resume and whenever the activity-scoped
 * websocket model reports a support message, and each reload installs a fresh adapter. A
 * successful send only appends the server's returned item to the adapter in place. Photos go from
 * the attach button through the camera and back via onActivityResult, where the first file is
 * compressed and sent as a base64 JPEG data URI.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallenix.client.app.presentation.adapter.ChatMessageAdapter
import com.rallenix.client.app.presentation.viewmodel.MainViewModel
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.ImageUtils
import com.rallenix.client.data.model.request.SendChatImageRequest
import com.rallenix.client.data.model.request.SendChatMessageRequest
import com.rallenix.client.data.model.response.ChatMessagesResponseItem
import com.rallenix.client.databinding.FragmentChatBinding
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.util.livedata.observeRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class ChatFragment : Hilt_ChatFragment(), ChatMessageAdapter.Listener {

    private var _binding: FragmentChatBinding? = null
    /**
     * Non-null view accessor, valid only between onCreateView, which sets _binding, and
     * onDestroyView, which clears it; a read outside that window throws.
     */
    private val binding: FragmentChatBinding get() = _binding!!

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced on every full reload in getAllMessages, so showSentMessage always appends to
     * whichever adapter was installed last.
     */
    private lateinit var messagesMessageAdapter: ChatMessageAdapter

    @Inject
    lateinit var appConfig: AppConfig

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Activity-scoped, so this model is shared with the hosting activity and outlives this
     * fragment's view.
     */
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    var userPhoto: String = ""

    lateinit var easyImage: EasyImage

    companion object {
        /**
         * 366 * 1024 = 374,784 bytes, handed to ImageUtils.compress as the size limit for photos
         * sent to the chat.
         */
        private const val MAX_IMAGE_SIZE_BYTES = 366 * 1024

        @JvmStatic
        fun newInstance(bundle: Bundle): ChatFragment = ChatFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBinding.inflate(LayoutInflater.from(context))

        layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        binding.rvMessages.layoutManager = layoutManager
        messagesMessageAdapter = ChatMessageAdapter(this)

        binding.rvMessages.adapter = messagesMessageAdapter

        // Single selection; picked files reach this fragment only because onActivityResult
        // forwards results to handleActivityResult.
        easyImage = EasyImage.Builder(requireContext())
            .allowMultiple(false)
            .build()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.onCloseButtonClicked {
            navigateUp()
        }

        binding.ivAttach.setOnClickListener {
            easyImage.openCameraForImage(this)
        }

        // A pushed support message triggers a full reload from the server rather than inserting
        // the pushed item.
        webSocketViewModel.supportChatMessageArrived.observe(viewLifecycleOwner) {
            getAllMessages()
        }

        binding.ivSendMessage.setOnClickListener {
            // With no current order id the tap does nothing and the typed text stays in the field.
            val orderId = appConfig.currentDetails?.clientOrderDetails?.id ?: return@setOnClickListener
            mainViewModel.sendChatMessage(orderId, SendChatMessageRequest(binding.etMessage.text.toString()))
                .observeRequest(viewLifecycleOwner, onSuccess = { response ->
                    response?.let {
                        binding.etMessage.text.clear()
                        showSentMessage(it.data)
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display and on every return to the foreground, so the list matches the
        // server after any time away.
        getAllMessages()
    }

    private fun getAllMessages() {
        val orderId = appConfig.currentDetails?.clientOrderDetails?.id ?: return
        mainViewModel.getAllChatMessages(orderId)
            .observeRequest(viewLifecycleOwner, onSuccess = { response ->
                // setData appends, so a new adapter (with its start row) takes the server's whole list in its order.
                response?.let {
                    messagesMessageAdapter = ChatMessageAdapter(this)
                    binding.rvMessages.adapter = messagesMessageAdapter
                    messagesMessageAdapter.setData(it.items)
                }
                binding.rvMessages.scrollToPosition(messagesMessageAdapter.getListSize() - 1)
            })
    }

    private fun showSentMessage(message: ChatMessagesResponseItem) {
        // Adds the server's copy of the sent item without a reload; the next reload replaces it
        // with the server's full list.
        messagesMessageAdapter.add(message)
        binding.rvMessages.scrollToPosition(messagesMessageAdapter.getListSize() - 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The websocket observer is tied to viewLifecycleOwner, so LiveData drops it with the view
        // and it never reaches the cleared binding.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded; EasyImage decides whether it answers the camera
        // request started from ivAttach.
        easyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // If no order exists when the photo returns, the photo is dropped without a
                    // request.
                    val orderId = appConfig.currentDetails?.clientOrderDetails?.id ?: return
                    // Only the first file is used, matching allowMultiple(false).
                    val image = ImageUtils.compress(ImageUtils.readBitmapFromFile(imageFiles[0].file), MAX_IMAGE_SIZE_BYTES)
                    // The request body is a single string: the JPEG data URI prefix followed by
                    // the base64 of the compressed bytes.
                    val request = SendChatImageRequest("data:image/jpeg;base64," + ImageUtils.encodeByteArrayToBase64(image))
                    mainViewModel.sendChatImage(orderId, request)
                        .observeRequest(viewLifecycleOwner, onSuccess = { response -> response?.let { showSentMessage(it.data) } })
                }
            }
        )
    }

    override fun onImageClick(urlImage: String) {
        // Hands the image URL to whichever app the system resolves for ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlImage)))
    }
}
