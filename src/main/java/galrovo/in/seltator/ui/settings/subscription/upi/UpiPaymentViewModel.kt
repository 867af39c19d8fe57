/*
 * Shares one observable CommonModel with observers of this ViewModel.
 */
package galrovo.`in`.seltator.ui.settings.subscription.upi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galrovo.`in`.CommonModel

class UpiPaymentViewModel : ViewModel() {
    /**
     * Reassigning this var leaves earlier observers attached to the old holder.
     */
    var commonModel = MutableLiveData<CommonModel>()
}
