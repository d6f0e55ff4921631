package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallenix.client.app.presentation.adapter.ChatMessageAdapter
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.databinding.FragmentChatBinding
import com.rallenix.client.domain.utils.config.AppConfig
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
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentChatBinding get() = _binding!!

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var messagesMessageAdapter: ChatMessageAdapter

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Scoped to the host activity, so this fragment shares the socket state with other screens and
     * it survives the fragment being recreated.
     */
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    var userPhoto: String = ""

    lateinit var easyImage: EasyImage

    companion object {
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

        // Rebuilt with each view; allowMultiple(false) limits a pick to one image.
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

        // Bound to viewLifecycleOwner, so the observer is removed with the view and never runs
        // after the binding is cleared.
        webSocketViewModel.supportChatMessageArrived.observe(viewLifecycleOwner) {
            getAllMessages()
        }

        binding.ivSendMessage.setOnClickListener {

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the camera screen.
        getAllMessages()
    }

    private fun getAllMessages() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment instance can outlive its view.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {

                }
            }
        )
    }

    override fun onImageClick(urlImage: String) {

    }
}
