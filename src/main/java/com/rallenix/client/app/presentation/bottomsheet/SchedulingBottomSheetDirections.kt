/*
 * Gives the scheduling bottom sheet the same seven global navigation actions. Each method returns,
 * unchanged, the NavDirections built by the method of the same name on MainNavigationDirections,
 * so destinations and options come from that shared graph. The private constructor leaves the
 * companion object as the only way in, and callers hand the returned value to a NavController to
 * navigate.
 */
package com.rallenix.client.app.presentation.bottomsheet

import androidx.navigation.NavDirections
import com.rallenix.client.MainNavigationDirections

class SchedulingBottomSheetDirections private constructor() {
    companion object {
        fun globalActionFragmentHome(): NavDirections {
            return MainNavigationDirections.globalActionFragmentHome()
        }

        fun globalActionFragmentHomeAsFirst(): NavDirections {
            return MainNavigationDirections.globalActionFragmentHomeAsFirst()
        }

        fun globalActionFragmentHomeAsFirstAsPrevious(): NavDirections {
            return MainNavigationDirections.globalActionFragmentHomeAsFirstAsPrevious()
        }

        fun globalActionFragmentConfirmation(): NavDirections {
            return MainNavigationDirections.globalActionFragmentConfirmation()
        }

        fun globalActionOrderExecutionAsFirst(): NavDirections {
            return MainNavigationDirections.globalActionOrderExecutionAsFirst()
        }

        fun globalActionFragmentPersonalArea(): NavDirections {
            return MainNavigationDirections.globalActionFragmentPersonalArea()
        }

        fun globalActionFragmentRegistration(): NavDirections {
            return MainNavigationDirections.globalActionFragmentRegistration()
        }
    }
}
