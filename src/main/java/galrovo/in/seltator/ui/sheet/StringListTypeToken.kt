package galrovo.`in`.seltator.ui.sheet

import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type ArrayList<String?>? so that Gson can read a JSON array into a list of
 * nullable strings.
 */
class StringListTypeToken: TypeToken<ArrayList<String?>?>()
