/*
 * Holds a transaction id and the result of a Paytm order request, each exposed as read-only
 * LiveData backed by a private mutable copy. paytmOrder shows the given progress view, builds an
 * API client from the stored "session_id" and enqueues the order call; every callback path hides
 * the view again. A 200 reply with a body is posted to paytmOrderResponse for observers, a 401
 * goes to GeneralFunctions.logout, and other codes show a toast built from the error body.
 */
package galrovo.`in`.seltator.ui.settings.subscription.paytm

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galrovo.`in`.seltator.api.ApiInterfaceNew
import galrovo.`in`.seltator.api.RetrofitService
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaytmPaymentViewModel : ViewModel() {
    private val _transactionId = MutableLiveData<String>()
    val transactionId: LiveData<String> get() = _transactionId

    /**
     * Uses setValue, so it must be called on the main thread, and observers see the new id at
     * once.
     */
    fun setTransactionId(transactionId: String) {
        _transactionId.value = transactionId
    }


    private val _paytmOrderResponse = MutableLiveData<PaytmOrderResponse>()
    val paytmOrderResponse: LiveData<PaytmOrderResponse> get() = _paytmOrderResponse

    fun paytmOrder(context: Context, progressBar: View, pref: SharedPreferenceManager, hashMap: HashMap<String, String>,)
    {
        progressBar.visibility = View.VISIBLE
        // A client is built for each call with the session token read at that moment, so a token
        // saved later is used by the next request.
        val apiServices: ApiInterfaceNew = RetrofitService.Factory.create(pref.getString("session_id").toString())

        val response = apiServices.paytmOrder(hashMap)

        // The method returns before any reply arrives, and Retrofit on Android runs these
        // callbacks on the main thread, where the view can be touched.
        response.enqueue(object : Callback<PaytmOrderResponse?> {
            override fun onResponse(call: Call<PaytmOrderResponse?>, response: Response<PaytmOrderResponse?>) {
                progressBar.visibility = View.GONE
                when {
                    response.code() == 200 -> {
                        if (response.body() != null) {
                            // A 200 reply with an empty body posts nothing, so observers keep any
                            // earlier value.
                            _paytmOrderResponse.postValue(response.body())
                        }
                    }
                    response.code() == 401 -> {
                        GeneralFunctions.logout(context,pref)
                    }
                    response.code() == 500 -> {
                        // Server errors carry a JSON body with a "message" field; other text is shown as it is.
                        val errorText = response.errorBody()?.string().orEmpty()
                        GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                    }
                    else -> {
                        // Any other code, such as 404, shows the raw error body text.
                        GeneralFunctions.showToast(context, "${response.errorBody()?.string()}")
                    }
                }
            }

            override fun onFailure(call: Call<PaytmOrderResponse?>, t: Throwable) {
                // Network or parsing failures only hide the progress view, with no value posted
                // and no message shown.
                progressBar.visibility = View.GONE
            }
        })
    }
}
