/*
 * Gson deserializer for Call that always throws UnsupportedOperationException, so parsing JSON
 * into a Call-typed value fails instead of producing one.
 */
package galrovo.`in`.seltator.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import retrofit2.Call

class CallDeserializer: JsonDeserializer<Call<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext

    ): Call<*>
    {
            throw  UnsupportedOperationException("Call deserialization is not supported")
    }
}
