/*
 * Wraps one private preferences file, named after the package, for string, boolean and long
 * values. It uses synchronous commit, so each write finishes before the call returns. Logout
 * removes only the session and email keys, while clearData also empties the app's database tables.
 */
package galrovo.`in`.seltator.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import galrovo.`in`.seltator.core.MyApplication

class SharedPreferenceManager(private val context: Context) {

    private val sharedPrefName = context.packageName + ".SharedPreferenceManager"

    private fun getSharedPreference(): SharedPreferences {
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
    }

    private fun getEditor(): SharedPreferences.Editor {
        return getSharedPreference().edit()
    }

    // Save String
    fun saveString(key: String, value: String) {
        Log.e("TAG", "saveString: $key")
        // The commit result is discarded here, unlike the other save methods, which return it.
        getEditor().putString(key, value).commit()
    }

    //Save Boolean
    fun saveBoolean(key: String, value: Boolean): Boolean {
        return getEditor().putBoolean(key, value).commit()
    }

    // Retrieve String
    fun getString(key: String, defaultValue: String? = null): String? {
        // Returns defaultValue, which is null unless given, when the key is absent.
        return getSharedPreference().getString(key, defaultValue)
    }

    // Retrieve Boolean
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getSharedPreference().getBoolean(key, defaultValue)
    }

    // Save Number (Long)
    fun saveNumber(key: String, value: Long): Boolean {
        return getEditor().putLong(key, value).commit()
    }

    // Retrieve Number (Long)
    fun getNumber(key: String, defaultValue: Long = 0L): Long {
        return getSharedPreference().getLong(key, defaultValue)
    }

    // Remove a value
    fun removeValue(key: String): Boolean {
        return getEditor().remove(key).commit()
    }
    /**
     * Every other key stays in place, so use clearData for a full reset.
     */
    fun logout() {
        removeValue("session_id")
        removeValue("email")
    }
    fun clearData() {
        // Each database call is skipped when db is null. The applicationContext must be a
        // MyApplication or the cast throws.
        getEditor().clear().commit()
        // Clear the database
        (context.applicationContext as MyApplication).db?.deleteAllClients()
        (context.applicationContext as MyApplication).db?.deleteFullySheets()
        (context.applicationContext as MyApplication).db?.deleteAllAccounts()
    }



}
