/*
 * Captures this nested string map type so Gson can deserialize JSON objects into it.
 */
package galrovo.`in`.seltator.Master.Master

import com.google.gson.reflect.TypeToken

internal class CalculateCommissionPattiMapType1:TypeToken<HashMap<String, HashMap<String, String>>>() {
}
