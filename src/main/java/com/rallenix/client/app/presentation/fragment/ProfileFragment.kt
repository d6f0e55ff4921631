/*
 * Shows and edits a user profile: it reads a profile from the fragment arguments, hands it to
 * ProfileViewModel, and mirrors the view model's flows back into the layout while the view exists.
 * Edits to the text fields and taps on the save button push changes into the view model. Photo
 * changes arrive as SharedViewModel signals, which open the camera or gallery through EasyImage or
 * clear the photo. A picked image returns through onActivityResult and is compressed and
 * Base64-encoded into the photo string, which displayUserAvatar turns back into a circular avatar.
 */
package com.rallenix.client.app.presentation.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.rallenix.client.app.presentation.bottomsheet.EditPhotoBottomSheet
import com.rallenix.client.app.presentation.viewmodel.ProfileViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.ImageUtils
import com.rallenix.client.app.util.SnackbarUtils
import com.rallenix.client.data.model.response.UserProfileResponse
import com.rallenix.client.databinding.FragmentProfileBinding
import com.rallenix.client.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

@AndroidEntryPoint(Fragment::class)
class ProfileFragment: Hilt_ProfileFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentProfileBinding? = null
    internal val binding: FragmentProfileBinding
        get() = _binding!!
    internal val profileViewModel: ProfileViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    internal var loadingTime = 0L
    /**
     * Created in onCreateView; the camera, gallery and result handlers below all need it
     * initialized first.
     */
    private lateinit var easyImage: EasyImage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        // Single selection, which is why onMediaFilesPicked reads only the first file.
        easyImage = EasyImage.Builder(requireContext())
            .allowMultiple(false)
            .build()


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top system bar inset becomes the header's top padding and the bottom inset becomes
        // the root's bottom padding, so content clears both bars. The insets are returned as
        // received.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topSystemBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomSystemBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.header.setPadding(
                binding.header.paddingLeft,
                topSystemBarHeight,
                binding.header.paddingRight,
                binding.header.paddingBottom
            )
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                bottomSystemBarHeight
            )
            insets
        }

        binding.header.onCloseButtonClicked {  navigateUp() }

        binding.ivAddAvatar.setOnClickListener {  onEditPhotoClick() }

        binding.ivEditAvatar.setOnClickListener { onEditPhotoClick() }

        binding.apply {
            nameTextField.onTextChanged { profileViewModel.setName(it) }
            emailTextField.onTextChanged { profileViewModel.setEmail(it) }
        }

        binding.btnSaveProfile.setOnClickListener {  profileViewModel.saveProfile() }

        // This fragment is passed as the result receiver, so the captured image comes back through
        // onActivityResult.
        sharedViewModel.needToOpenCamera.observe(viewLifecycleOwner) {
            easyImage.openCameraForImage(this)
        }

        sharedViewModel.needToOpenGallery.observe(viewLifecycleOwner) {
            easyImage.openGallery(this)
        }

        // An empty photo string means no photo. onEditPhotoClick and displayUserAvatar both treat
        // an empty string that way.
        sharedViewModel.needToDeleteUserPhoto.observe(
            viewLifecycleOwner
        ) { profileViewModel.setPhoto("") }

        // Without a profile argument, the screen closes at once instead of showing an empty form.
        arguments?.getParcelable<UserProfileResponse>(PROFILE_BUNDLE_ARG)?.let { profile ->
            profileViewModel.setProfile(profile)
            lifecycleScope.launch {
                // Tied to the view lifecycle, so these collectors are cancelled when the view is
                // destroyed, before the binding is cleared, and restart if a new view reaches
                // CREATED.
                viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                    launch {
                        profileViewModel.nameFlow.collect { binding.nameTextField.setTextIfNotEquals(it) }
                    }
                    launch { observeEmail(binding) }
                    launch { observePhone(binding) }
                    launch { observePhoto() }
                    launch { observePhotoLoading(binding) }
                    launch { observeNameCorrect(binding) }
                    // Called directly instead of in its own launch, so it runs in the repeat block
                    // after the collectors above have been started.
                    observeProfile(this@ProfileFragment, binding)
                }
            }
        } ?: navigateUp()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage.handleActivityResult(
            requestCode, resultCode, data, requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // Only the first picked file is used.
                    val imageFile = imageFiles[0].file
                    val originalBitmap = ImageUtils.readBitmapFromFile(imageFile)
                    // Only compression and encoding are guarded. On an IllegalStateException an
                    // error snackbar is shown and the current photo is left as it was.
                    try {
                        // MAX_AVATAR_SIZE_BYTES is the size target handed to the compressor.
                        val compressedImage = ImageUtils.compress(originalBitmap, MAX_AVATAR_SIZE_BYTES)
                        val base64Image = ImageUtils.encodeByteArrayToBase64(compressedImage)
                        profileViewModel.setPhoto(base64Image)
                    } catch (e: IllegalStateException) {
                        SnackbarUtils.showCommonError(
                            binding.root,
                            getString(R.string.fragment_profile_image_compression_failed)
                        )
                    }
                }
            })
    }

    internal fun onEditPhotoClick() {
        val bundle = Bundle().apply {
            // The sheet offers a delete button only when a photo is set, meaning the photo string
            // is non-empty.
            if (profileViewModel.photoFlow.value.isEmpty()) {
                putBoolean(EditPhotoBottomSheet.IS_NEEDED_TO_SHOW_DELETE_BUTTON, false)
            } else {
                putBoolean(EditPhotoBottomSheet.IS_NEEDED_TO_SHOW_DELETE_BUTTON, true)
            }
        }
        findNavController().navigate(R.id.dialogEditPhoto, bundle)
    }

    /**
     * An empty string shows the add icon and the placeholder drawable. Any other value is decoded
     * from Base64 into a bitmap and shows the edit icon. In both cases Glide circle-crops the
     * drawable into ivAvatar.
     */
    internal fun displayUserAvatar(base64: String): ViewTarget<ImageView, Drawable> {
        val imageDrawable: Drawable?
        if (base64.isEmpty()) {
            binding.ivAddAvatar.visibility = View.VISIBLE
            binding.ivEditAvatar.visibility = View.GONE
            imageDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar_empty)
        } else {
            binding.ivAddAvatar.visibility = View.GONE
            binding.ivEditAvatar.visibility = View.VISIBLE
            val bitmap = ImageUtils.decodeBase64ToBitmap(base64)
            imageDrawable = BitmapDrawable(resources, bitmap)
        }
        return Glide.with(requireContext())
            .load(imageDrawable)
            .circleCrop()
            .into(binding.ivAvatar)
    }

    internal fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * The save button is enabled only when both the name and the email are valid and neither a
     * save nor a photo load is running. For example, a valid name, a valid email and a photo load
     * in progress leave it disabled.
     */
    internal fun checkSaveButtonEnabling() {
        val isDataCorrect = profileViewModel.isNameCorrectFlow.value

            && profileViewModel.isEmailCorrectFlow.value
        val isLoading = profileViewModel.isLoadingFlow.value || profileViewModel.isPhotoLoadingFlow.value
        binding.btnSaveProfile.isEnabled = isDataCorrect && !isLoading
    }

    companion object {
        const val PROFILE_BUNDLE_ARG = "profile"
        /**
         * 366 * 1024 = 374,784 bytes.
         */
        private const val MAX_AVATAR_SIZE_BYTES = 366 * 1024 // 366 KB
    }
}
