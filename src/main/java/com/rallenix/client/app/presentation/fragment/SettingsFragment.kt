/*
 * Shows the colour theme settings screen. The header and root are padded by the system bar insets,
 * and the header's close button navigates up. A three-way radio group reflects the stored theme,
 * which is read once when the view is created. The matching button is checked before the change
 * listener is attached. Each later selection is saved as false, true or null.
 */
package com.rallenix.client.app.presentation.fragment

import com.rallenix.client.app.presentation.preconfigured.AbstractFragmentWithNavigation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.rallenix.client.databinding.FragmentSettingsBinding
import com.rallenix.client.domain.usecase.FetchColorThemeUseCase
import com.rallenix.client.domain.usecase.SaveColorThemeUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AbstractFragmentWithNavigation::class)
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Accessing the binding outside the view's lifetime throws NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var fetchColorThemeUseCase: FetchColorThemeUseCase

    @Inject
    lateinit var saveColorThemeUseCase: SaveColorThemeUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners below keep this binding instance
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        // The top system-bar inset becomes the header's top padding and the bottom inset becomes
        // the root's bottom padding. All other paddings are kept as they are.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.header.setPadding(
                binding.header.paddingLeft,
                top,
                binding.header.paddingRight,
                binding.header.paddingBottom,
            )
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                bottom,
            )
            // The insets are returned unchanged rather than consumed.
            insets
        }

        binding.header.onCloseButtonClicked {
            navigateUp()
        }

        // The stored value means true for night, false for day and null for following the system.
        val isDarkMode = fetchColorThemeUseCase()
        when (isDarkMode) {
            true -> binding.nightRadioButton.isChecked = true
            false -> binding.dayRadioButton.isChecked = true
            null -> binding.asInTheSystemRadioButton.isChecked = true
        }

        // The listener is attached after the initial check, so restoring the stored theme does not
        // save it again.
        binding.colorThemeRadioGroup
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    binding.dayRadioButton.id -> {
                        saveColorThemeUseCase(false)
                    }
                    binding.nightRadioButton.id -> {
                        saveColorThemeUseCase(true)
                    }
                    binding.asInTheSystemRadioButton.id -> {
                        saveColorThemeUseCase(null)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed views.
        _binding = null
    }
}
