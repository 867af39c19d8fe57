/*
 * Keeps the client lists for a master sheet and sums the selected clients' per-column amounts into
 * one table. Each client holds its amounts as a JSON object of string keys to numeric strings;
 * every adjust method decodes it with Gson, rewrites the non-empty values of selected clients,
 * encodes it again and posts the new list through updateClientList. A zero amount or an unchecked
 * flag instead rebuilds the list from initialClientList while keeping each client's current
 * selection, so initialClients must run first for a revert to restore anything. getClientHashMap
 * must be called again after the list changes to refresh masterHashMap and the two string
 * builders.
 */
package galrovo.`in`.seltator.ui.master

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import galrovo.`in`.seltator.database.AllClientData
import galrovo.`in`.seltator.database.Clients
import galrovo.`in`.seltator.database.DBHelper
import kotlin.math.roundToInt

class MasterSheetViewModel(private val dbHelper: DBHelper) : ViewModel() {

    /**
     * One Gson instance serves every decode and encode of columnValues in this class.
     */
    private val gson = Gson()
    /**
     * Holds the latest totals as "column=amount#" pairs in sorted column order, e.g. "3=40#12=5#";
     * cleared and rebuilt on each map update.
     */
    val stringBuilder: StringBuilder = StringBuilder()
    /**
     * Same pairs as stringBuilder but ending in commas, e.g. "3=40,12=5,".
     */
    val boxValues: StringBuilder = StringBuilder()

    // Private mutable versions for internal modification
    private val _initialClientList = MutableLiveData<List<Clients>>()
    /**
     * Full client records from the database; only the commission and patti methods read it, to
     * find each client's comm rate.
     */
    private val _allClientList = MutableLiveData<List<AllClientData>>()
    /**
     * Column key to summed amount, with zero totals left out.
     */
    private val _masterHashMap = MutableLiveData<HashMap<String, String>>()
    /**
     * The working list that every algorithm reads from and posts back to, so adjustments stack on
     * each other until a revert.
     */
    private val _clientList = MutableLiveData<List<Clients>>()

    // Public immutable versions exposed to the UI
    val initialClientList: LiveData<List<Clients>> get() = _initialClientList
    /**
     * Kept private because only the commission lookups in this class read it.
     */
    private val allClientList: LiveData<List<AllClientData>> get() = _allClientList
    val masterHashMap: LiveData<HashMap<String, String>> get() = _masterHashMap
    val clientList: LiveData<List<Clients>> get() = _clientList

    /**
     * At this point clientList has no value yet, so getClientHashMap finds no clients and posts an
     * empty map.
     */
    init {
        // Load initial data from the database when the ViewModel is created
        loadAllClients()
        getClientHashMap()
    }

    /**
     * Loads all client data from the database.
     */
    private fun loadAllClients() {
        // A null result from the database is turned into an empty list so later lookups find
        // nothing instead of failing.
        _allClientList.postValue(dbHelper.getAllClientData() ?: emptyList())
    }


    /**
     * Prepares and sets the initial list of clients.
     */
    fun initialClients(clientList: List<Clients>) {
        // Every client starts selected; this copy is the baseline that the revert branches restore
        // column values from.
        val clientsWithSelected = clientList.map { client -> client.copy(isSelected = true) }
        _initialClientList.postValue(clientsWithSelected)
    }

    /**
     * Updates the main client list with a new list.
     */
    fun updateClientList(list: List<Clients>) {
        // postValue hands the list to the main thread, so observers see it after the current work
        // returns.
        _clientList.postValue(list)
    }

    /**
     * Calculates the sum of all selected clients' column values to generate a master HashMap.
     */
    fun getClientHashMap() {
        try {
            // Totals are summed as Int here and turned into strings only after zero entries are
            // removed.
            val newMaps = HashMap<String, Int>()
            // For example, selected clients {"1":"20","2":"5"} and {"1":"10","2":"x"} give "1"=30
            // and "2"=5, since a value that is not a number counts as 0.
            clientList.value?.filter { it.isSelected }?.forEach { client ->
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues, object : TypeToken<HashMap<String, String>>() {}.type)
                columnValuesMap.forEach { (key, value) ->
                    newMaps[key] = (newMaps[key] ?: 0) + (value.toIntOrNull() ?: 0)
                }
            }
            // Remove entries where the total is zero
            newMaps.entries.removeAll { it.value == 0 }
            // Wraps the mapValues result in a HashMap because updateHashMap and masterHashMap take
            // that type.
            val newHashMap = HashMap(newMaps.mapValues { it.value.toString() })
            updateHashMap(newHashMap)
        } catch (e: NumberFormatException) {
            // Number errors post an empty map, which also empties both string builders.
            updateHashMap(HashMap())
        } catch (e: Exception) {
            // Any other failure, such as bad JSON, is only printed, so masterHashMap and the
            // builders keep their previous contents.
            e.printStackTrace()
        }
    }

    /**
     * Sets the master hash map and triggers a UI update for the adapter.
     */
    private fun updateHashMap(hashMap: HashMap<String, String>) {
        _masterHashMap.postValue(hashMap)
        // Builds the strings right away from the same map, without waiting for the posted value to
        // arrive.
        generateFormatAndUpdateAdapter(hashMap)
    }

    /**
     * Formats the master hash map, sorted by numeric column, into two different string formats.
     */
    private fun generateFormatAndUpdateAdapter(hashMap: HashMap<String, String>) {
        // Both builders are cleared first so they hold only this map's entries.
        stringBuilder.clear()
        boxValues.clear()
        // Numeric keys sort by value, so "3" comes before "12"; keys that are not numbers get
        // Int.MAX_VALUE and go last.
        val sorted = hashMap.keys.sortedBy { it.toIntOrNull() ?: Int.MAX_VALUE }
        for (column in sorted) {
            // getValue cannot fail here because every key comes from this same map.
            val amount = hashMap.getValue(column)
            stringBuilder.append(String.format("%s=%s#", column, amount))
            boxValues.append(String.format("%s=%s,", column, amount))
        }

    }

    /**
     * Applies a cutting algorithm to the selected clients' data.
     */
    fun cuttingAlgo(cutting: Int) {
        // A zero cut means revert: column values come from initialClientList, and selection is
        // taken from the matching client in clientList, or false if there is none.
        if (cutting == 0) {
            val updatedInitialClientList =
                initialClientList.value?.map { client ->
                    val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected
                        ?: false
                    client.copy(isSelected = isSelected) } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        // Only selected clients change; the rest keep their JSON string as it is.
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                val newColumnValuesMap = columnValuesMap.mapValues { (_, value) ->
                    if (value.isNotEmpty()) {
                        // A non-empty value that is not a whole number makes toInt throw, and
                        // nothing in this method catches it.
                        val colValToCut=value.toInt()
                        // Subtracts and floors at zero, e.g. 35 with a cut of 10 gives 25, and 5
                        // gives 0.
                        var finalVal=colValToCut-cutting
                        if (finalVal<0) finalVal=0
                        finalVal.toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Applies a "less" percentage algorithm to the selected clients' data.
     */
    fun lessAlgo(less: Int) {
        // Zero means revert, the same way as a zero cut.
        if (less==0) {
            val updatedInitialClientList = initialClientList.value?.map { client ->
                val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected ?: false
                client.copy(isSelected = isSelected)
            } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                val newColumnValuesMap = columnValuesMap.mapValues { (_, value) ->
                    if (value.isNotEmpty()) {
                        val colValToLess=value.toInt()
                        // Keeps that percentage with integer division, e.g. 250 at 40 gives 100,
                        // and 7 at 30 gives 210/100 = 2.
                        val finalVal=colValToLess*less/100
                        finalVal.toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Applies a "dabba" algorithm to the selected clients' data.
     */
    fun dabaaAlgo(dabba: Int) {
        // Zero means revert, the same way as a zero cut.
        if (dabba==0) {
            val updatedInitialClientList = initialClientList.value?.map { client ->
                val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected ?: false
                client.copy(isSelected = isSelected)
            } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                val newColumnValuesMap = columnValuesMap.mapValues { (_, value) ->
                    if (value.isNotEmpty()) {
                        val colValToDabba=value.toInt()
                        // Values at or below the threshold become 0 and larger ones stay, e.g.
                        // with 20 the value 20 becomes 0 and 25 stays 25.
                        val finalVal=if (colValToDabba<=dabba) 0 else colValToDabba
                        finalVal.toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Applies a rounding algorithm to the selected clients' data.
     */
    fun roundAlgo(round: Int) {
        // Zero means revert, which also keeps the division below from using a zero divisor.
        if (round==0) {
            val updatedInitialClientList = initialClientList.value?.map { client ->
                val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected ?: false
                client.copy(isSelected = isSelected)
            } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                val newColumnValuesMap = columnValuesMap.mapValues { (_, value) ->
                    if (value.isNotEmpty()) {
                        val colValToRound=value.toInt()
                        // Rounds to the nearest multiple, e.g. 45 with 10 gives 4.5, rounded to 5,
                        // then 50; 44 gives 40.
                        val finalVal=(colValToRound.toDouble()/round).roundToInt()*round
                        finalVal.toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Calculates the commission for the selected clients.
     */
    fun calculationCommission(isChecked: Boolean) {
        // Unchecking reverts column values to initialClientList and keeps the current selection.
        if (!isChecked) {
            val updatedInitialClientList = initialClientList.value?.map { client ->
                val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected ?: false
                client.copy(isSelected = isSelected)
            } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                // client_id in Clients corresponds to id in AllClientData
                val commission =allClientList.value?.find{it.id == client.client_id.toInt()}?.client?.comm?.toIntOrNull() ?: 0
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                // Every key except "comm" loses the client's comm percent.
                val newColumnValuesMap = columnValuesMap.mapValues { (key, value) ->
                    if (key!="comm" && value.isNotEmpty()) {
                        // Integer division, e.g. 250 at 10 percent loses 25 and becomes 225, and
                        // 99 loses 9 and becomes 90; a client with no readable comm rate uses 0
                        // and keeps its values.
                        val commissionAmount =value.toInt()*commission/100
                        (value.toInt() -commissionAmount).toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Calculates the patti for the selected clients.
     */
    fun calculatePatti(isChecked: Boolean) {
        // Unchecking reverts column values to initialClientList and keeps the current selection.
        if (!isChecked) {
            val updatedInitialClientList = initialClientList.value?.map { client ->
                val isSelected = clientList.value?.find { client.client_id == it.client_id }?.isSelected ?: false
                client.copy(isSelected = isSelected)
            } ?: ArrayList()
            updateClientList(updatedInitialClientList)
            return
        }
        val modifiedClients = clientList.value?.map { client ->
            val clientAsString = if (client.isSelected) {
                // client_id in Clients corresponds to id in AllClientData
                val commission =allClientList.value
                    ?.find{it.id == client.client_id.toInt()}?.client?.comm?.toIntOrNull()
                    ?: 0
                // Uses the same comm rate from allClientList as the commission method.
                val columnValuesMap: HashMap<String, String> =
                    gson.fromJson(client.columnValues,object : TypeToken<HashMap<String, String>>() {}.type)
                val newColumnValuesMap = columnValuesMap.mapValues { (key, value) ->
                    if (key!="patti"&& value.isNotEmpty()) {
                        val commissionAmount =value.toInt()*commission/100
                        (value.toInt() -commissionAmount).toString()
                    } else {
                        value
                    }
                }
                gson.toJson(newColumnValuesMap)
            } else {
                client.columnValues
            }
            client.copy(columnValues = clientAsString)
        } ?: emptyList()
        updateClientList(modifiedClients)
    }

    /**
     * Calculates "In" and "Out" values based on the 'isChecked' state.
     */
    fun calculateInOut(isChecked: Boolean) {
        // Each client in the current list is mapped, whether selected or not.
        val selectedClients = clientList.value ?: emptyList()
        // Indexes the baseline by client_id so a revert can find each client's original values.
        val initialClients = (initialClientList.value ?: emptyList()).associateBy { it.client_id }
        selectedClients.map { client ->
            val clientToUpdate = if (!isChecked) { // If unchecked, revert to initialClientList
                initialClients[client.client_id]
            } else { // If checked, work on the current client
                client
            }
            // A client missing from initialClientList on revert is returned as it is.
            clientToUpdate?.let { currentClient ->
                val columnMapType = object : TypeToken<HashMap<String, String>>() {}.type
                val columnValues = gson.fromJson<HashMap<String, String>>(currentClient.columnValues, columnMapType)

                // When the flag is off, the baseline values are returned unchanged, with the
                // current selection.
                if (isChecked && client.isSelected) {
                    val newColumnValuesMap = HashMap<String, Int>()
                    columnValues.forEach { (key, value) ->
                        val value_int = value.toIntOrNull()
                        val key_int = key.toIntOrNull()

                        if (value_int != null && key_int != null) {
                            // Spreads the amount of each key from 101 to 120 over ten two-digit
                            // keys.
                            if (key_int in 101..120) { // Keys 101-110 are "out", 111-120 are "in"
                                val category = if (key_int <= 110) "out" else "in"
                                // The digits after "10" or "11", so "103" gives "3" and "110" or
                                // "120" gives "0".
                                val values = key.substring(2)
                                val start = if (category == "out") 0 else 1
                                val end = if (category == "out") 9 else 10

                                // Out runs i from 0 to 9, e.g. "103" feeds "03" to "93"; in runs 1
                                // to 10, e.g. "113" feeds "31" to "39" and then "40".
                                for (i in start..end) {
                                    val newKey = when {
                                        category == "out" -> "$i$values"
                                        i == 10 -> "${(values.toInt() + 1) * 10}"
                                        else -> "$values$i"
                                    }
                                    // Key "110" would produce "00" for i = 0, which is stored as
                                    // "100".
                                    val updatedKey = if (newKey == "00") "100" else newKey
                                    // The first hit on a key starts from its value in the map, and
                                    // later hits add to the running total here.
                                    val existingValue = newColumnValuesMap[updatedKey] ?: columnValues[updatedKey]?.toIntOrNull() ?: 0
                                    // Each target gets a tenth of the source with integer
                                    // division, e.g. 55 adds 5 to each of ten keys.
                                    newColumnValuesMap[updatedKey] = existingValue + value_int / 10
                                }
                                // Only the value of a key that is already in the map changes, so
                                // the map keeps its size while being walked.
                                columnValues[key] = "0"
                            }
                        }
                    }

                    // Update the original map with calculated values
                    newColumnValuesMap.forEach { (newKey, value) ->
                        columnValues[newKey] = value.toString()
                    }
                }
                // Keeps the current client's selection even when the column values come from the
                // baseline.
                currentClient.copy(
                    columnValues = gson.toJson(columnValues),
                    isSelected = client.isSelected,
                )
            } ?: client // If client not found, keep the original
        }.let { calculatedClients ->
            updateClientList(calculatedClients)
        }
    }

}
