/*
 * Adapts a lambda into a ViewModelProvider.Factory: create calls the lambda with the requested
 * class as its receiver and casts the result to that type.
 */
package galrovo.`in`.seltator.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommonViewModelFactory(
    private val creator: Class<out ViewModel>.() -> ViewModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (modelClass.creator() as? T) ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
