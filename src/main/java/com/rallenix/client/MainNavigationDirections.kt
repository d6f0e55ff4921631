/*
 * Static factory for the navigation graph's global actions. Each function wraps one action id in
 * an ActionOnlyNavDirections, which carries no arguments, and the result is passed to navigate.
 */
package com.rallenix.client

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor prevents instances, so only the companion functions are used.
 */
class MainNavigationDirections private constructor() {
    companion object {
        fun globalActionFragmentHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentHome)
        }

        /**
         * The "as first" variants differ only in the action id they return. Any back-stack
         * handling belongs to how those actions are defined in the graph.
         */
        fun globalActionFragmentHomeAsFirst(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentHome_as_first)
        }

        fun globalActionFragmentHomeAsFirstAsPrevious(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentHome_as_first_as_previous)
        }

        fun globalActionFragmentConfirmation(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentConfirmation)
        }

        fun globalActionOrderExecutionAsFirst(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_OrderExecution_as_first)
        }

        fun globalActionFragmentPersonalArea(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentPersonalArea)
        }

        fun globalActionFragmentRegistration(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_fragmentRegistration)
        }
    }
}
