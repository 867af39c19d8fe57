/*
 * Sends four plan and payment requests and puts each successful body into its own LiveData for the
 * screen to observe. All four methods follow the same path. Each shows the given progress view and
 * builds a service with the stored "session_id". It then enqueues the call and hides the progress
 * view again when the call either answers or fails. In the answer, status 200 publishes a non-null
 * body, 401 logs the user out, 500 shows a parsed message and any other status shows the raw error
 * text. A LiveData keeps its last value, so an observer added later still gets the most recent
 * result.
 */
package galrovo.`in`.seltator.ui.subscription

import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import galrovo.`in`.seltator.ui.settings.subscription.direct.PlanBuyModel
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.RetrofitService
import galrovo.`in`.seltator.webServices.models.CommonModel
import galrovo.`in`.seltator.webServices.models.SubscriptionModel
import galrovo.`in`.seltator.webServices.models.VerifyPaymentModel

import java.util.HashMap


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionViewModel : ViewModel() {
    /**
     * Written only by plansDetail on a 200 answer with a body. Screens read it through
     * subscriptionResponse.
     */
    private val _subscriptionResponse = MutableLiveData<SubscriptionModel>()
    val subscriptionResponse: LiveData<SubscriptionModel> get() = _subscriptionResponse

    /**
     * The hashMap is passed unchanged as the request parameters. The method returns at once, and
     * the result comes later through subscriptionResponse or as a toast.
     */
    fun plansDetail(
        context: Context,
        progressBar: View,
        pref: SharedPreferenceManager,
        hashMap: HashMap<String, String>
    ) {
        // Shown before the call starts. Every branch of both callbacks hides it again.
        progressBar.visibility = View.VISIBLE
        // A new service is built on each call, so a session id saved since the last call is picked
        // up.
        val apiServices =
            RetrofitService.create(pref.getString("session_id").toString())
        val response = apiServices.planDetails(hashMap)
        response.enqueue(object : Callback<SubscriptionModel> {
            override fun onResponse(
                call: Call<SubscriptionModel>,
                response: Response<SubscriptionModel>
            ) {
                progressBar.visibility = View.GONE
                // The branches are checked in order. Any status not listed, including other 2xx
                // codes, ends in the last branch and shows the error body as a toast, which is
                // empty text when there is no error body.
                when {
                    response.code() == 200 -> {
                        // A 200 answer with an empty body publishes nothing and shows no message,
                        // so observers see no change.
                        if (response.body() != null) {
                            _subscriptionResponse.postValue(response.body())
                        }
                    }
                    response.code() == 401 -> {
                        // On 401 the user is logged out, and no LiveData is updated.
                        GeneralFunctions.logout(context, pref)
                    }
                    response.code() == 500 -> {
                        // A JSON error body shows its "message"; any other text is shown as it is.
                        val errorText = response.errorBody()?.string().orEmpty()
                        GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                    }
                    else -> GeneralFunctions.showToast(
                        context,
                        response.errorBody()?.string().orEmpty()
                    )
                }
            }

            // A network or parsing failure only hides the progress view. No message is shown, and
            // the LiveData keeps its earlier value.
            override fun onFailure(call: Call<SubscriptionModel>, t: Throwable) {
                progressBar.visibility = View.GONE
            }
        })

    }


    /**
     * Written only by planRequest on a 200 answer with a body.
     */
    private val _planBuyResponse = MutableLiveData<PlanBuyModel>()
    val planBuyResponse: LiveData<PlanBuyModel> get() = _planBuyResponse
    /**
     * Takes its arguments in a different order from plansDetail, with hashMap before pref. The
     * request and status handling are the same.
     */
    fun planRequest(
        context: Context,
        progressBar: View,
        hashMap: HashMap<String, String>,
        pref: SharedPreferenceManager
    ) {

        progressBar.visibility = View.VISIBLE

        val apiServices =
            RetrofitService.create(pref.getString("session_id").toString())
        val response = apiServices.planRequest(hashMap)
        response.enqueue(object : Callback<PlanBuyModel> {
            override fun onResponse(
                call: Call<PlanBuyModel>,
                response: Response<PlanBuyModel>
            ) {
                progressBar.visibility = View.GONE
                when {
                    response.code() == 200 -> {
                        if (response.body() != null) {
                            // The !! cannot throw here because of the null check just above.
                            _planBuyResponse.postValue(response.body()!!)
                        }
                    }
                    response.code() == 401 -> {
                        GeneralFunctions.logout(context, pref)
                    }
                    response.code() == 500 -> {
                        val errorText = response.errorBody()?.string().orEmpty()
                        GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                    }
                    else -> GeneralFunctions.showToast(
                        context,
                        response.errorBody()?.string().orEmpty()
                    )
                }
            }

            override fun onFailure(call: Call<PlanBuyModel>, t: Throwable) {
                progressBar.visibility = View.GONE
            }
        })
    }


    /**
     * Written only by verifyPayment on a 200 answer with a body.
     */
    private val _verifyPaymentResponse = MutableLiveData<VerifyPaymentModel>()
    val verifyPaymentResponse: LiveData<VerifyPaymentModel> get() = _verifyPaymentResponse
    /**
     * Follows the same flow as planRequest, calling the verifyPayment endpoint and publishing a
     * VerifyPaymentModel.
     */
    fun verifyPayment(context: Context, progressBar: View, hashMap: HashMap<String, String>,pref: SharedPreferenceManager) {

        progressBar.visibility = View.VISIBLE

        val apiServices =
            RetrofitService.create(pref.getString("session_id").toString())
        val response = apiServices.verifyPayment(hashMap)
        response.enqueue(object : Callback<VerifyPaymentModel> {
            override fun onResponse(
                call: Call<VerifyPaymentModel>,
                response: Response<VerifyPaymentModel>
            ) {
                progressBar.visibility = View.GONE
                when {
                    response.code() == 200 -> {
                        if (response.body() != null) {
                            _verifyPaymentResponse.postValue(response.body()!!)
                        }
                    }
                    response.code() == 401 -> {
                        GeneralFunctions.logout(context, pref)
                    }
                    response.code() == 500 -> {
                        val errorText = response.errorBody()?.string().orEmpty()
                        GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                    }
                    else -> GeneralFunctions.showToast(
                        context,
                        response.errorBody()?.string().orEmpty()
                    )
                }
            }

            override fun onFailure(call: Call<VerifyPaymentModel>, t: Throwable) {
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Written only by rechargeSuccessRequest on a 200 answer with a body, which is parsed as a
     * CommonModel.
     */
    private val _rechargeSuccessResponse = MutableLiveData<CommonModel>()
    val rechargeSuccessResponse: LiveData<CommonModel> get() = _rechargeSuccessResponse
    /**
     * Follows the same flow as the other requests. The answer is published through
     * rechargeSuccessResponse.
     */
    fun rechargeSuccessRequest(
        context: Context,
        progressBar: View,
        hashMap: HashMap<String, String>,
        pref: SharedPreferenceManager
    ) {

        progressBar.visibility = View.VISIBLE

        val apiServices =
            RetrofitService.create(pref.getString("session_id").toString())
        val response = apiServices.rechargeSuccessRequest(hashMap)
        response.enqueue(object : Callback<CommonModel> {
            override fun onResponse(
                call: Call<CommonModel>,
                response: Response<CommonModel>
            ) {
                progressBar.visibility = View.GONE
                when {
                    response.code() == 200 -> {
                        if (response.body() != null) {
                            _rechargeSuccessResponse.postValue(response.body()!!)
                        }
                    }
                    response.code() == 401 -> {
                        GeneralFunctions.logout(context, pref)
                    }
                    response.code() == 500 -> {
                        val errorText = response.errorBody()?.string().orEmpty()
                        GeneralFunctions.showToast(context, GeneralFunctions.errorMessage(errorText))
                    }
                    else -> GeneralFunctions.showToast(
                        context,
                        response.errorBody()?.string().orEmpty()
                    )
                }
            }

            override fun onFailure(call: Call<CommonModel>, t: Throwable) {
                // As in the other methods, a failure changes no LiveData and shows no message.
                progressBar.visibility = View.GONE
            }
        })
    }
}
