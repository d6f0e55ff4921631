package com.rallenix.client.app.util

import androidx.navigation.NavController

/** Если предпоследний фрагмент в очереди и открываемый совпадают, то идет возврат назад*/
fun NavController.addListenerNavigatingUpIfPreviousDestinationSame() {
	addOnDestinationChangedListener { _, currentDestination, _ ->
		val previousDestination = previousBackStackEntry?.destination
		if (previousDestination != null && currentDestination.id == previousDestination.id) {
			// Arriving at the same destination as the one beneath pops back to it instead of
			// stacking a duplicate.
			navigateUp()
		}
	}
}


/** Если в backstack есть destination или его прямой id действия */
fun NavController.isDestinationInBackStack(destinationId: Int): Boolean {
	// destinationId may also be an action id of the current destination, resolved to that action's
	// target.
	val action = currentBackStack.value.last().destination.getAction(destinationId)
	val idOfActionToDestination = action?.destinationId
	return currentBackStack.value.any {
		val id = it.destination.id
		(id == destinationId) || (idOfActionToDestination != null && id == idOfActionToDestination)
	}
}
