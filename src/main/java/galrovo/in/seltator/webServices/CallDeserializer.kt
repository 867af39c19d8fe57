/*
 * Gson deserializer for Retrofit Call types that never builds one: any attempt to read a Call from
 * JSON throws UnsupportedOperationException.
 */
package galrovo.`in`.seltator.webServices

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import retrofit2.Call

class CallDeserializer : JsonDeserializer<Call<*>>{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Call<*> {
        throw UnsupportedOperationException("Call deserialization is not supported")
    }
}
