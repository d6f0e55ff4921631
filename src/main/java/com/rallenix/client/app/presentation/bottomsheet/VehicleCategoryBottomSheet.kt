/*
 * Shows a full-screen bottom sheet listing vehicle categories, grouped by brand into titled grid
 * sections. When the view is created, it asks the activity-scoped AppViewModel to load the list.
 * It then collects the result flow and switches between the loading, error and content layouts. On
 * success, items are grouped by brandId and one section per group is appended to categoryList.
 * Picking an item stores it in appConfig.order, emits needToShowCarCategory on the shared view
 * model and dismisses the sheet.
 */
package com.rallenix.client.app.presentation.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.rallenix.client.app.presentation.adapter.VehicleCategoryAdapter
import com.rallenix.client.app.presentation.viewmodel.AppViewModel
import com.rallenix.client.app.presentation.viewmodel.SharedViewModel
import com.rallenix.client.app.util.NoNavigationBarBottomSheetDialog
import com.rallenix.client.app.util.collectResultNN
import com.rallenix.client.app.util.container
import com.rallenix.client.app.util.listenBottomInsetIme
import com.rallenix.client.app.util.setupFullScreen
import com.rallenix.client.data.model.response.CarCategoriesResponseItem
import com.rallenix.client.databinding.BottomSheetVehicleCategoryBinding
import com.rallenix.client.databinding.LayoutVehicleCategorySectionBinding
import com.rallenix.client.domain.utils.config.AppConfig
import com.rallenix.client.domain.utils.config.VehicleCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class VehicleCategoryBottomSheet : Hilt_VehicleCategoryBottomSheet(), VehicleCategoryAdapter.Listener {

    companion object {
        /**
         * A brandId checked in displayCategorySection: the section for this brand uses a 2-column
         * grid, and every other brand uses 3 columns.
         */
        const val COMMERCIAL_CATEGORY_ID = "8692670c-1f66-4b7e-b2ec-9e3a81b1f821"

        @JvmStatic
        fun newInstance(bundle: Bundle) = VehicleCategoryBottomSheet().apply {
            arguments = bundle
        }
    }

    private var _binding: BottomSheetVehicleCategoryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appConfig: AppConfig
    private val appViewModel by activityViewModels<AppViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoNavigationBarBottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetVehicleCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        setupFullScreen()

        categoryList.listenBottomInsetIme(container)

        header.onCloseButtonClicked {
            findNavController().navigateUp()
        }

        errorLayout.reloadButton.setOnClickListener {
            appViewModel.loadVehicleCategoryList()
        }
        // Loads once each time the view is created; the reload button repeats the same call after
        // an error.
        appViewModel.loadVehicleCategoryList()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed, before _binding is cleared.
            this@VehicleCategoryBottomSheet.repeatOnLifecycle(Lifecycle.State.CREATED) {
                appViewModel.vehicleCategoryListFlow.collectResultNN(
                    onLoading = {
                        scrollLayout.isVisible = false
                        loadingLayout.root.isVisible = true
                        errorLayout.root.isVisible = false
                    },
                    onSuccess = { categoryList ->
                        categoryList.associate { it.brandId to it.brandsort }
                            .entries.sortedByDescending { it.value }.forEach {
                                displayCategorySection(it.key, categoryList)
                            }
                        scrollLayout.isVisible = true
                        loadingLayout.root.isVisible = false
                        errorLayout.root.isVisible = false
                    }, onError = {
                        scrollLayout.isVisible = false
                        loadingLayout.root.isVisible = false
                        errorLayout.root.isVisible = true
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so later code must not touch binding.
        _binding = null
    }

    /**
     * Adapter callback; the chosen item's id and name replace any category already stored on the
     * order.
     */
    override fun onVehicleCategorySelected(item: CarCategoriesResponseItem) {
        val vehicleCategory = VehicleCategory(item.id, item.name)
        appConfig.order.vehicleCategory = vehicleCategory
        sharedViewModel.needToShowCarCategory.emit()
        dismiss()
    }

    private fun displayCategorySection(
        brandId: String,
        vehicleList: List<CarCategoriesResponseItem>
    ) {
        // brandId comes from this same list, so the filter keeps at least one item and first()
        // below cannot throw. Items within a section run from highest modelsort to lowest.
        val list = vehicleList.filter { it.brandId == brandId }
            .sortedByDescending { it.modelsort }
        // The section title is taken from the item with the highest modelsort.
        val section = list.first().section
        val spanCount = if (brandId == COMMERCIAL_CATEGORY_ID) 2 else 3
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Also passes the id of the category already on the order, or null when none has been
        // chosen.
        val adapter = VehicleCategoryAdapter(
            list, this@VehicleCategoryBottomSheet, appConfig.order.vehicleCategory?.id
        )

        // Inflated without attaching, then added explicitly so each section lands at the end of
        // categoryList in sorted order.
        val sectionBinding = LayoutVehicleCategorySectionBinding.inflate(
            LayoutInflater.from(binding.categoryList.context), binding.categoryList, false
        )
        sectionBinding.run {
            titleTextView.text = section
            itemRecyclerView.layoutManager = layoutManager
            itemRecyclerView.adapter = adapter
        }
        binding.categoryList.addView(sectionBinding.root)

        // Make all items in the section as tall as the tallest one
        sectionBinding.itemRecyclerView.post {
            // Runs after the pending layout pass so the children have measured heights. With no
            // laid-out children the max is null, giving 0, and nothing is resized.
            val height = sectionBinding.itemRecyclerView.children.maxOfOrNull { it.height } ?: 0

            if (height > 0) {
                // Only children currently attached to the RecyclerView are resized; layoutParams
                // is reassigned so the new height triggers a relayout.
                sectionBinding.itemRecyclerView.children.forEach {
                    val lp = it.layoutParams
                    lp.height = height
                    it.layoutParams = lp
                }
            }
        }
    }
}
