/*
 * Declares the Retrofit endpoints the app calls, each path relative to a base URL set where the
 * Retrofit instance is built. GET calls take no parameters, and every POST is form-encoded,
 * sending a caller-built HashMap as its fields. Most methods return a Call, which sends nothing
 * until execute or enqueue is invoked. createOrder instead suspends and yields the Response
 * directly.
 */
package galrovo.`in`.seltator.api

import galrovo.`in`.seltator.api.models.ActivePlanResponse
import galrovo.`in`.seltator.api.models.CreateOrderModel
import galrovo.`in`.seltator.api.models.LoginModel
import galrovo.`in`.seltator.api.models.PaymentOptionResponse
import galrovo.`in`.seltator.api.models.SubscriptionDetailsResponse
import galrovo.`in`.seltator.api.models.SubscriptionModel
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsModels
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryResponse
import galrovo.`in`.seltator.ui.settings.recharge.RefreshPayStatusResponse
import galrovo.`in`.seltator.ui.settings.subscription.paytm.PaytmOrderResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiInterfaceNew {
    @GET("user_data.php")
    fun userData(): Call<LoginModel>

    @FormUrlEncoded
    @POST("user_login.php")
    fun userLogin(@FieldMap map: HashMap<String, String>): Call<LoginModel>
    @GET("product_fetch.php")
    fun productFetch(): Call<List<OtherAppsModels>>


    //get-plans
    @FormUrlEncoded
    @POST ("api_plans.php")
    fun planDetails(@FieldMap map: HashMap<String,String>):Call<SubscriptionModel>
    //get-plans

    //payment-option

    @FormUrlEncoded
    @POST ("payment-option.php")
    fun paymentOption(@FieldMap map: HashMap<String,String>): Call<PaymentOptionResponse>
    //payment-option


    //create order
    @FormUrlEncoded
    @POST ("create_order.php")
    /**
     * This is a suspending call, so it must run inside a coroutine. A non-2xx reply comes back as
     * a Response with a null body rather than throwing, while network failures throw.
     */
    suspend fun createOrder(@FieldMap hashMap: HashMap<String,String>): Response<CreateOrderModel>

    //create order

    //paytm-order
    @FormUrlEncoded
    @POST ("paytm-order.php")
    fun paytmOrder(@FieldMap hashMap: HashMap<String,String>): Call<PaytmOrderResponse>
    //paytm-order


    // refresh-pay-status

    @FormUrlEncoded
    @POST("refresh-pay-status.php")
    fun refreshPayStatus(@FieldMap hashMap: HashMap<String, String>): Call<RefreshPayStatusResponse>

    // refresh-pay-status-ended


    //api/subscription-details
    @FormUrlEncoded
    @POST ("api_user_subscription.php")
    fun getSubscriptionDetails(@FieldMap map: HashMap<String,String>):Call<SubscriptionDetailsResponse>

    /**
     * This uses the same endpoint as getSubscriptionDetails but returns the unparsed body, which
     * the caller must read and then close.
     */
    @FormUrlEncoded
    @POST ("api_user_subscription.php")
    fun getSubscriptionDetailsRaw(@FieldMap map: HashMap<String,String>):Call<ResponseBody>


    //api/active-plans
    @FormUrlEncoded
    @POST ("api_user_subscription.php")
    /**
     * This shares api_user_subscription.php with the two subscription-details calls and the
     * recharge-history call. Only the form fields can make the server answer differently.
     */
    fun fetchActivePlan(@FieldMap map:HashMap<String,String>):Call<ActivePlanResponse>

    //api/recharge-history
    @FormUrlEncoded
    @POST ("api_user_subscription.php")
    fun getRechargeHistory(@FieldMap hashMap: HashMap<String,String>):Call<RechargeHistoryResponse>
}
