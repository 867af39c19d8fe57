/*
 * Factory lambda that builds MasterSheetViewModel with the held DBHelper when the requested class
 * fits. Any other class throws IllegalArgumentException naming it.
 */
package galrovo.`in`.seltator.ui.master

import androidx.lifecycle.ViewModel

import galrovo.`in`.seltator.database.DBHelper

internal class MasterSheetViewModelFactoryLambda(
    private val dbHelper: DBHelper
) : (Class<out ViewModel>) -> ViewModel {
    override fun invoke(modelClass: Class<out ViewModel>): ViewModel {
        // isAssignableFrom also matches supertype requests, for example ViewModel::class.java.
        if (modelClass.isAssignableFrom(MasterSheetViewModel::class.java)) {
            return MasterSheetViewModel(dbHelper)
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
