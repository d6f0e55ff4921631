/*
 * Lists vehicle categories as selectable rows. Each row shows the category name and, when its icon
 * key is known to iconMap, a bundled drawable loaded through Glide; otherwise the icon is hidden
 * and two spacer views take its place. Tapping a row hands its item to the Listener, and the row
 * whose id equals the selected id given at construction is drawn selected.
 */
package com.rallenix.client.app.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallenix.client.R
import com.rallenix.client.data.model.response.CarCategoriesResponseItem
import com.rallenix.client.databinding.ItemVehicleCategoryBinding

class VehicleCategoryAdapter(
    private val vehicleCategoryList: List<CarCategoriesResponseItem>,
    private val listener: Listener,
    private val selectedVehicleCategoryId: String?,
) : RecyclerView.Adapter<VehicleCategoryAdapter.ViewHolder>() {

    /**
     * Icon keys compared with CarCategoriesResponseItem.icon; they are still the keys of iconMap,
     * so changing a value stops that icon from showing.
     */
    private companion object {
        @Deprecated("no longer using")
        const val UNIVERSAL = "universal"

        @Deprecated("no longer using")
        const val CROSSOVER = "crossover"

        @Deprecated("no longer using")
        const val SUV = "suv"

        @Deprecated("no longer using")
        const val PICKUP = "pickup"

        @Deprecated("no longer using")
        const val HATCHBACK = "hatchback"

        @Deprecated("no longer using")
        const val SEDAN = "sedan"

        @Deprecated("no longer using")
        const val LIFT_BACK = "liftback"

        @Deprecated("no longer using")
        const val MINIVAN = "minivan"

        @Deprecated("no longer using")
        const val MOTORBIKE = "bike"

        @Deprecated("no longer using")
        const val SNOWMOBILE = "snowmobile"

        @Deprecated("no longer using")
        const val QUAD_BIKE = "atv"

        @Deprecated("no longer using")
        const val LONG_BASE = "long_base_empty"

        @Deprecated("no longer using")
        const val SHORT_BASE = "short_base_empty"

        @Deprecated("no longer using")
        const val LONG_BASE_WITH_CARGO = "long_base_full"

        @Deprecated("no longer using")
        const val SHORT_BASE_WITH_CARGO = "short_base_full"
    }

    /**
     * Maps an item's icon string to a drawable resource; a string not listed here, or null, finds
     * no entry and the row shows no icon.
     */
    private val iconMap: HashMap<String, Int> = hashMapOf(
        Pair(SEDAN, R.drawable.im_vehicle_sedan),
        Pair(LIFT_BACK, R.drawable.im_vehicle_liftback),
        Pair(HATCHBACK, R.drawable.im_vehicle_hatchback),
        Pair(SUV, R.drawable.im_vehicle_suv),
        Pair(PICKUP, R.drawable.im_vehicle_pickup),
        Pair(MINIVAN, R.drawable.im_vehicle_minivan),
        Pair(CROSSOVER, R.drawable.im_vehicle_crossover),
        Pair(UNIVERSAL, R.drawable.im_vehicle_universal),
        Pair(MOTORBIKE, R.drawable.im_vehicle_bike),
        Pair(QUAD_BIKE, R.drawable.im_vehicle_atv),
        Pair(SNOWMOBILE, R.drawable.im_vehicle_snowmobile),
        Pair(LONG_BASE, R.drawable.im_vehicle_long_base_empty),
        Pair(SHORT_BASE, R.drawable.im_vehicle_short_base_empty),
        Pair(LONG_BASE_WITH_CARGO, R.drawable.im_vehicle_long_base_full),
        Pair(SHORT_BASE_WITH_CARGO, R.drawable.im_vehicle_short_base_full),
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemVehicleCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vehicleCategoryList[position])
    }

    override fun getItemCount(): Int {
        return vehicleCategoryList.size
    }

    inner class ViewHolder(private val binding: ItemVehicleCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(vehicleCategory: CarCategoriesResponseItem) {
            binding.nameTextView.text = vehicleCategory.name
            // Both branches set all three views because holders are recycled, and a row would
            // otherwise keep the visibility from its previous item. Example: icon "suv" finds
            // im_vehicle_suv, shows it and hides the spacers; icon "van" finds nothing, so the
            // spacers show instead.
            iconMap[vehicleCategory.icon]?.let { resId ->
                binding.iconImageView.visibility = View.VISIBLE
                // The drawable is resolved from local resources through AppCompatResources, then
                // handed to Glide to load into the image view.
                Glide.with(binding.iconImageView.context)
                    .load(AppCompatResources.getDrawable(itemView.context, resId))
                    .into(binding.iconImageView)
                binding.firstSpaceView.visibility = View.GONE
                binding.secondSpaceView.visibility = View.GONE
            } ?: let {
                binding.iconImageView.visibility = View.GONE
                binding.firstSpaceView.visibility = View.VISIBLE
                binding.secondSpaceView.visibility = View.VISIBLE
            }

            // Only reports the tap; the highlight is not changed here, and because the selected id
            // is a constructor value, moving it needs a new adapter.
            binding.layout.setOnClickListener {
                listener.onVehicleCategorySelected(vehicleCategory)
            }

            // Plain equality: a null selected id highlights no row unless an item's id is also
            // null, and every item sharing the selected id is highlighted.
            binding.layout.isSelected = selectedVehicleCategoryId == vehicleCategory.id
        }

    }

    interface Listener {
        fun onVehicleCategorySelected(item: CarCategoriesResponseItem)
    }
}
