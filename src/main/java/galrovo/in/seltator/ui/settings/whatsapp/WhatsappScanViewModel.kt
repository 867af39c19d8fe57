/*
 * Sends asynchronous Retrofit requests through the service from
 * RetrofitService.Factory.createWhatsapp() and publishes each result to a LiveData of its own,
 * which observers read through read-only views. Each method takes or builds a string parameter
 * map, enqueues the call, and on any response posts res.body(), which is null when the HTTP
 * response is unsuccessful. The methods share no state except their own LiveData, so they can be
 * called in any order. Since postValue coalesces, several results arriving before the main thread
 * runs deliver only the latest one.
 */
package galrovo.`in`.seltator.ui.settings.whatsapp

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappAddInstanceModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappCommonModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappCreateModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetQRModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappGetUserModel
import galrovo.`in`.seltator.ui.settings.whatsapp.models.WhatsappWebHookModel
import galrovo.`in`.seltator.api.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhatsappScanViewModel : ViewModel() {
    /**
     * Each backing field is written only by its matching request method's callback, through
     * postValue, which is allowed from any thread.
     */
    private val mutableCreateLiveData = MutableLiveData<WhatsappCreateModel>()
    private val mutableGetQRLiveData = MutableLiveData<WhatsappGetQRModel>()
    private val mutableGetUserLiveData = MutableLiveData<WhatsappGetUserModel>()
    private val mutableGetWebHookLiveData = MutableLiveData<WhatsappWebHookModel>()
    private val mutableAddInstanceLiveData = MutableLiveData<WhatsappAddInstanceModel>()
    private val mutableRebootLiveData = MutableLiveData<WhatsappCommonModel>()

    /**
     * Read-only views, so observers can watch results but cannot post values themselves.
     */
    val createLiveData: LiveData<WhatsappCreateModel> = mutableCreateLiveData
    val getQRLiveData: LiveData<WhatsappGetQRModel> = mutableGetQRLiveData
    val getUserLiveData: LiveData<WhatsappGetUserModel> = mutableGetUserLiveData
    val getUserWebHookData: LiveData<WhatsappWebHookModel> = mutableGetWebHookLiveData
    val addInstanceLiveData: LiveData<WhatsappAddInstanceModel> = mutableAddInstanceLiveData
    val rebootLiveData: LiveData<WhatsappCommonModel> = mutableRebootLiveData
    /**
     * Forwards the caller's map as it stands, with no keys added or checked.
     */
    fun createUser(map: HashMap<String,String>) {
        RetrofitService.Factory.createWhatsapp().whats2wayCreate(map).enqueue(object :Callback<WhatsappCreateModel>{
            override fun onResponse(call: Call<WhatsappCreateModel>,res: Response<WhatsappCreateModel>) {
                mutableCreateLiveData.postValue(res.body())
            }

            // A null value is posted on a network failure, as for an unsuccessful response.
            override fun onFailure(call: Call<WhatsappCreateModel>, t: Throwable) {
                mutableCreateLiveData.postValue(null)
            }

        })
    }
    /**
     * Unlike the other methods, it builds its own map, with exactly the two keys instance_id and
     * access_token taken from the arguments.
     */
    fun getQR(instanceId:String ,accessToken:String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["instance_id"] = instanceId
        paramsMap["access_token"] = accessToken
        // Logs fixed literal text at error level, not the token's value.
        Log.e("accessToken","accessToken")

        RetrofitService.Factory.createWhatsapp().whats2wayGetQR(paramsMap).enqueue(object :Callback<WhatsappGetQRModel>{
            override fun onResponse(call: Call<WhatsappGetQRModel>,res: Response<WhatsappGetQRModel>) {
                mutableGetQRLiveData.postValue(res.body())
            }

            // As with createUser, a failure posts null, so observers cannot tell it apart from an
            // unsuccessful response.
            override fun onFailure(call: Call<WhatsappGetQRModel>, t: Throwable) {
                mutableGetQRLiveData.postValue(null)
            }

        })
    }

    fun getUser(map: HashMap<String,String>) {
        RetrofitService.Factory.createWhatsapp().whats2wayGetUser(map).enqueue(object :Callback<WhatsappGetUserModel>{
            override fun onResponse(call: Call<WhatsappGetUserModel>,res: Response<WhatsappGetUserModel>) {
               mutableGetUserLiveData.postValue(res.body())
            }

            // The empty body posts nothing, so after a network failure observers keep whatever
            // value they last received.
            override fun onFailure(call: Call<WhatsappGetUserModel>, t: Throwable) {

            }

        })
    }

    /**
     * Its result is exposed as getUserWebHookData, not under a name ending in LiveData.
     */
    fun getWebHook(map: HashMap<String, String>) {
        RetrofitService.Factory.createWhatsapp().whats2wayGetWebHook(map).enqueue(object :Callback<WhatsappWebHookModel>{
            override fun onResponse(call: Call<WhatsappWebHookModel>,res: Response<WhatsappWebHookModel>) {
                mutableGetWebHookLiveData.postValue(res.body())
            }
            override fun onFailure(call: Call<WhatsappWebHookModel>, t: Throwable) {

            }
        })
    }
    /**
     * A network failure is dropped silently here as well, so addInstanceLiveData changes only when
     * a response arrives.
     */
    fun addUpdateInstance(map: HashMap<String, String>) {
        RetrofitService.Factory.createWhatsapp().addUpdateInstance(map).enqueue(object : Callback<WhatsappAddInstanceModel> {
            override fun onResponse(call: Call<WhatsappAddInstanceModel>, response: Response<WhatsappAddInstanceModel>) {
                mutableAddInstanceLiveData.postValue(response.body())
            }
            override fun onFailure(call: Call<WhatsappAddInstanceModel>, t: Throwable) {}
        })
    }
    /**
     * Posts the server's body, or null on an unsuccessful response. A network failure leaves
     * rebootLiveData unchanged.
     */
    fun whats2wayReboot(map: HashMap<String,String>) {
        RetrofitService.Factory.createWhatsapp().whats2wayReboot(map).enqueue(object :Callback<WhatsappCommonModel>{
            override fun onResponse(call: Call<WhatsappCommonModel>, response: Response<WhatsappCommonModel>) {
                mutableRebootLiveData.postValue(response.body())
            }
            override fun onFailure(call: Call<WhatsappCommonModel>, t: Throwable) {}
        })
    }

}
