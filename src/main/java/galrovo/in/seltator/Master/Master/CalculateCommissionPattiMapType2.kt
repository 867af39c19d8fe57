/*
 * Captures the same nested string map type, for Gson to read nested JSON objects into.
 */
package galrovo.`in`.seltator.Master.Master

import com.google.gson.reflect.TypeToken

internal class CalculateCommissionPattiMapType2: TypeToken<HashMap<String, HashMap<String, String>>>() {
}
