package galrovo.`in`.seltator.webServices

import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.api.RetrofitService as ApiRetrofitService

/**
 * ApiInterface on the app server; built like the api services (see api.RetrofitService).
 */
object RetrofitService {

    fun create(session: String): ApiInterface = Factory.create(session)

    object Factory {
        fun create(session: String): ApiInterface =
            ApiRetrofitService.build(ApiInterface::class.java, Constants.server ?: Constants.base_url, session)
    }
}
