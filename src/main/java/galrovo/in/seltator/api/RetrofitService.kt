package galrovo.`in`.seltator.api

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.webServices.ApiInterface
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. The app server is Constants.base_url and whats2way is
 * Constants.whats2way_url, both replaced by Constants.server when that is set. A session, when
 * given, goes with every request in the user_session_id header.
 */
object RetrofitService {

    fun create(session: String): ApiInterfaceNew = Factory.create(session)

    fun <T> build(service: Class<T>, baseUrl: String, session: String?): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (session != null) request.header("user_session_id", session)
                chain.proceed(request.build())
            }
            .build()
        val gson = GsonBuilder().setLenient().registerTypeAdapter(Call::class.java, CallDeserializer()).create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Answers reach the screens on the main thread, as Retrofit does by itself on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(service)
    }

    object Factory {
        fun create(session: String): ApiInterfaceNew =
            build(ApiInterfaceNew::class.java, Constants.server ?: Constants.base_url, session)

        fun createWhatsapp(): ApiInterface =
            build(ApiInterface::class.java, Constants.server ?: Constants.whats2way_url, null)
    }
}
