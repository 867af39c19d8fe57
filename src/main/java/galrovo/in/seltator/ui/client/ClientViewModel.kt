/*
 * Loads saved clients from DBHelper into LiveData that the client screen observes. Each cursor row
 * holds an id column and a clients column of JSON. getData parses that JSON with Gson, sets id
 * from the row and posts the whole list. The load runs once in init and again on every later
 * getData call.
 */
package galrovo.`in`.seltator.ui.client

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import galrovo.`in`.seltator.database.ClientModel
import galrovo.`in`.seltator.database.DBHelper

class ClientViewModel(private val dbHelper: DBHelper) : ViewModel() {

    private val clientLiveClientModel = MutableLiveData<ArrayList<ClientModel>>()
    val clientClientModel: LiveData<ArrayList<ClientModel>> = clientLiveClientModel

    init {
        getData()
    }

    fun getData() {
        val cursor = dbHelper.getClientData()
        val tempClientData = ArrayList<ClientModel>()
        // A null cursor yields an empty list, which is still posted.
        cursor?.let {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val idIndex = it.getColumnIndex("id")
                    val columnIndex = it.getColumnIndex("clients")
                    val id = it.getInt(idIndex)
                    val clients = it.getString(columnIndex)
                    val clientsClientModel = Gson().fromJson(clients, ClientModel::class.java)
                    // The id comes from the database row, so it overrides any id present in the
                    // JSON.
                    clientsClientModel.id = id
                    tempClientData.add(clientsClientModel)
                    it.moveToNext()
                }
            }
            it.close()
        }
        // postValue can be called from any thread, and observers receive the list later on the
        // main thread.
        clientLiveClientModel.postValue(tempClientData)
        Log.e("ClientViewModel", "Fetched clients: ${tempClientData.size}")
    }
}
