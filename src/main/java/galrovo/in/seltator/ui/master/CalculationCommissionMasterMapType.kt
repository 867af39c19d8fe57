/*
 * Holds the full nested string HashMap type so Gson can rebuild it from JSON.
 */
package galrovo.`in`.seltator.ui.master

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class CalculationCommissionMasterMapType : TypeToken<HashMap<String, HashMap<String, String>>>()
