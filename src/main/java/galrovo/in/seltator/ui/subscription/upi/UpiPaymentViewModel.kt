/*
 * Sends subscription payment requests to the server and publishes the parsed replies through
 * LiveData fields that the screen observes. uploadTransactionImage uploads an image file together
 * with the plan id, transaction id and token as one multipart request and posts the reply.
 * cancelAddMoney sends a string map asynchronously and sets commonModel when a 200 reply carries a
 * body. Each call builds its own API client from a token.
 */
package galrovo.`in`.seltator.ui.subscription.upi

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import galrovo.`in`.seltator.utils.ProgressRequestBody
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import galrovo.`in`.seltator.webServices.RetrofitService
import galrovo.`in`.seltator.webServices.models.CommonModel

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpiPaymentViewModel : ViewModel() {
    var upiUploadModelMutableLiveData = MutableLiveData<UpiPaymentModel>()
    var commonModel = MutableLiveData<CommonModel>()
    /**
     * Suspends on the caller's coroutine until the upload returns; progressListener is handed
     * unchanged to the request body.
     */
    suspend fun uploadTransactionImage(imgPath: String, token: String, planId: String, transId: String, progressListener: ((progress: Int) -> Unit)? = null) {
        val file = File(imgPath)
        val fileBody = ProgressRequestBody(file, "image/*".toMediaTypeOrNull(), progressListener)
        // The image goes under the form field name "transpic", using the file's own name.
        val part = MultipartBody.Part.createFormData(
                "transpic",
                file.name,
                fileBody
        )
        val api = RetrofitService.Factory.create(token)
        // Plan id, transaction id and token travel as separate plain-text parts beside the image
        // part.
        var response = api.upiPayment(
                planId.toRequestBody("text/plain".toMediaType()),
                transId.toRequestBody("text/plain".toMediaType()),
                token.toRequestBody("text/plain".toMediaType()),
                part
        )
        // postValue allows publishing from a background thread; Retrofit gives a null body for
        // non-2xx replies, so observers may receive null.
        upiUploadModelMutableLiveData.postValue(response.body())
    }

    fun cancelAddMoney(context: Context, pref: SharedPreferenceManager, map: HashMap<String, String>) {

        val api = RetrofitService.Factory.create(pref.getString("token").toString())
        val call = api.cancelAddMoney(map)
        // Retrofit on Android delivers these callbacks on the main thread, so value can be set
        // directly rather than through postValue.
        call.enqueue(object : Callback<CommonModel> {
            override fun onResponse(call: Call<CommonModel>, response: Response<CommonModel>) {
                // Only a 200 reply with a non-null body updates commonModel; other codes and
                // network failures leave its previous value in place.
                if (response.code() == 200) {
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model != null) {
                            commonModel.value = model
                        }
                    }
                }
            }

            override fun onFailure(call: Call<CommonModel>, t: Throwable) {
            }
        })
    }

}
