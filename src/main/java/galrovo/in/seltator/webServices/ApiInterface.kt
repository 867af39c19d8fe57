/*
 * Declares the Retrofit endpoints the app calls, one method per request, with paths taken from
 * URLHelper or written inline. Most methods send a HashMap as a form-encoded body. They return a
 * Call that the caller runs with execute or enqueue, typed to the Gson model the reply is parsed
 * into. Other methods pass data as headers, query strings or multipart parts instead, and
 * upiPayment is a suspend function that returns the Response directly.
 */
package galrovo.`in`.seltator.webServices

import galrovo.`in`.seltator.ui.home.models.HomeModel
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappAddInstanceModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappCommonModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappCreateModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetQRModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappWebHookModel
import galrovo.`in`.seltator.ui.sheet.detailSheet.models.AdsModel
import galrovo.`in`.seltator.ui.settings.subscription.direct.PlanBuyModel
import galrovo.`in`.seltator.ui.subscription.upi.UpiPaymentModel
import galrovo.`in`.seltator.webServices.models.CommonModel
import galrovo.`in`.seltator.webServices.models.LoginModel
import galrovo.`in`.seltator.webServices.models.SubscriptionModel
import galrovo.`in`.seltator.webServices.models.SuccessModel
import galrovo.`in`.seltator.webServices.models.VerifyPaymentModel
import galrovo.`in`.seltator.webServices.models.WhatsAppModel

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface ApiInterface {

    /**
     * FormUrlEncoded is required for FieldMap, and each map entry becomes one name=value pair in
     * the POST body.
     */
    @FormUrlEncoded
    @POST(URLHelper.retailer_login)
    fun retailerLogin(@FieldMap params: HashMap<String, String>): Call<LoginModel>


    @FormUrlEncoded
    @POST(URLHelper.user_login)
    fun userLogin(@FieldMap params: HashMap<String, String>): Call<LoginModel>

    @FormUrlEncoded
    @POST(URLHelper.setting_url)
    fun settings(@FieldMap params: HashMap<String, String>): Call<HomeModel>

    @FormUrlEncoded
    @POST(URLHelper.addInstance)
    fun addUpdateInstance(
        @FieldMap params: HashMap<String, String>
    ): Call<WhatsappAddInstanceModel>

    @FormUrlEncoded
    @POST(URLHelper.verify_payment)
    fun verifyPayment(@FieldMap params: HashMap<String, String>): Call<VerifyPaymentModel>

    /**
     * ResponseBody keeps the raw reply unparsed, so the caller reads it itself and must read or
     * close it.
     */
    @FormUrlEncoded
    @POST(URLHelper.game_format)
    fun gameFormat(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST(URLHelper.live_track)
    fun isLive(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST(URLHelper.backup)
    fun takeBackup(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST(URLHelper.share_sheet_vendor)
    fun shareSheetVendor(@FieldMap params: HashMap<String, String>): Call<SuccessModel>


    @FormUrlEncoded
    @POST(URLHelper.plans_api)
    fun planDetails(
        @FieldMap params: HashMap<String, String>
    ): Call<SubscriptionModel>

    @FormUrlEncoded
    @POST(URLHelper.buy_plan)
    fun planRequest(
        @FieldMap params: HashMap<String, String>
    ): Call<PlanBuyModel>

    @FormUrlEncoded
    @POST(URLHelper.recharge_success_request)
    fun rechargeSuccessRequest(@FieldMap map: HashMap<String, String>): Call<CommonModel>

    @FormUrlEncoded
    @POST(URLHelper.recharge_history)
    fun getRechargeHistory(@FieldMap map: HashMap<String, String>): Call<RechargeHistoryModel>

    @FormUrlEncoded
    @POST(URLHelper.cancel_trans)
    fun cancelAddMoney(@FieldMap map: HashMap<String, String>): Call<CommonModel>

    @FormUrlEncoded
    @POST(URLHelper.notification_enable_disable)
    fun notificationUpdate(@FieldMap map: HashMap<String, String>): Call<SuccessModel>

    /**
     * Sends no body; every map entry becomes a request header, and it posts to the same path as
     * autoLogout.
     */
    @POST(URLHelper.auto_logout)
    fun logOut(@HeaderMap headers: java.util.HashMap<String, String>): Call<SuccessModel>

    /**
     * In this multipart request the three text values go as named parts, with plan_id holding the
     * amount argument, and image goes as a file part. Being suspend, it must be called from a
     * coroutine and returns the Response instead of a Call.
     */
    @Multipart
    @POST(URLHelper.upload_tran_image)
    suspend fun upiPayment(
        @Part("plan_id") amount: RequestBody,
        @Part("trans_id") transactionId: RequestBody,
        @Part("user_session_id") userId: RequestBody,
        @Part image: MultipartBody.Part?
    ): Response<UpiPaymentModel>


    @POST(URLHelper.get_whatsapp)
    fun getWhatsapp(): Call<WhatsAppModel>

    /**
     * Same endpoint as logOut, but with exactly two fixed header names.
     */
    @POST(URLHelper.auto_logout)
    fun autoLogout(
        @Header("Retailerid") retailer_id: String,
        @Header("Sessionid") session_id: String
    ): Call<SuccessModel>

    /**
     * The session id travels as a header while the map fills the form body.
     */
    @FormUrlEncoded
    @POST(URLHelper.add_premium_user)
    fun addPremiumUser(
        @Header("user_session_id") user_session_id: String,
        @FieldMap map: HashMap<String, String>
    ): Call<SuccessModel>

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL. With a base path of /v1/, this hits /api/send, whereas messages/chat below would
     * hit /v1/messages/chat.
     */
    @FormUrlEncoded
    @POST("/api/send")
    fun whatsApi(@FieldMap params: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("messages/chat")
    fun whatsApiOld(@FieldMap params: HashMap<String, String>): Call<SuccessModel>

    /**
     * In this GET, each QueryMap entry is appended to the URL as a query parameter.
     */
    @GET("/api/reboot")
    fun whats2wayReboot(@QueryMap paramsMap: MutableMap<String, String>): Call<WhatsappCommonModel>

    @GET("/api/get_qrcode")
    fun whats2wayGetQR(@QueryMap paramsMap: MutableMap<String, String>): Call<WhatsappGetQRModel>

    @GET("/api/set_webhook")
    fun whats2wayGetWebHook(@QueryMap paramsMap: MutableMap<String, String>): Call<WhatsappWebHookModel>

    /**
     * whats2wayGetUser and whats2wayCreate post to the same path, so only their form fields differ
     * on the wire, and each parses the reply into its own model.
     */
    @FormUrlEncoded
    @POST("/api/")
    fun whats2wayGetUser(@FieldMap params: HashMap<String, String>): Call<WhatsappGetUserModel>

    @FormUrlEncoded
    @POST("/api/")
    fun whats2wayCreate(@FieldMap params: HashMap<String, String>): Call<WhatsappCreateModel>

    @POST(URLHelper.ads_api)
    fun adsApi(@Header("user_session_id") user_session_id: String): Call<AdsModel>

}
