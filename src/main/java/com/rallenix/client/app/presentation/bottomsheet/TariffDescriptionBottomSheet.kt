/*
 * Shows a swipeable pager of tariff descriptions in a bottom sheet, opening at a given page. When
 * the user taps continue, it reports the page then shown to the activity-scoped SharedViewModel
 * and closes. The caller supplies the start position and the list in the arguments Bundle under
 * POSITION_BUNDLE_ARGUMENT and LIST_BUNDLE_ARGUMENT, for example through newInstance. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rallenix.client.app.model.TariffDescription
import com.rallenix.client.app.presentation.adapter.TariffDescriptionAdapter
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullExpanding
import com.rallenix.client.databinding.BottomSheetTariffDescriptionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TariffDescriptionBottomSheet : Hilt_TariffDescriptionBottomSheet(), TariffDescriptionAdapter.Listener {

    /**
     * Scoped to the activity, so the index emitted here reaches any other fragment observing the
     * same SharedViewModel.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var _binding: BottomSheetTariffDescriptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = NoNavigationBarBottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetTariffDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFullExpanding()
        binding.root.listenBottomInsetIme(container = container)

        // getInt gives 0 when the key is absent, so the pager then opens on the first page; a
        // missing list becomes an empty one.
        val position = requireArguments().getInt(POSITION_BUNDLE_ARGUMENT)
        val list = requireArguments().getParcelableArrayList<TariffDescription>(LIST_BUNDLE_ARGUMENT) ?: listOf()
        val adapter = TariffDescriptionAdapter(list, listener = this)
        binding.viewPager2.adapter = adapter

        binding.dotsIndicator.setViewPager2(binding.viewPager2)
        // Runs after the adapter is attached so the pager has pages to jump to; false skips the
        // scroll animation.
        binding.viewPager2.setCurrentItem(position, false)

        binding.btnContinue.setOnClickListener {
            // Emits the page currently visible, which differs from the starting position if the
            // user swiped, for example 2 after opening at 0 and swiping twice.
            sharedViewModel.needToChooseTariff.emit(binding.viewPager2.currentItem)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view while the fragment instance may still
        // live.
        _binding = null
    }

    /**
     * Listener callback from TariffDescriptionAdapter; closes the sheet without emitting a tariff
     * choice.
     */
    override fun onFragmentClose() {
        dismiss()
    }

    companion object {

        const val POSITION_BUNDLE_ARGUMENT = "position"
        const val LIST_BUNDLE_ARGUMENT = "list"

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TariffDescriptionBottomSheet().apply {
                arguments = bundle
            }
    }
}
