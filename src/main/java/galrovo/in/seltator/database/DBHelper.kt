/*
 * Stores clients, sheets and accounts in three SQLite tables, each row being an integer id plus
 * text that Gson encodes or decodes as JSON, and keeps AI chat messages and training examples in
 * two more tables. One process-wide instance comes from getInstance. Each write method changes
 * rows through writableDatabase and then sets the IS_DATABASE_DATA_CHANGE preference to true, so
 * other code can tell that stored data changed. Read methods run a raw SELECT on readableDatabase
 * and turn each row into a model object. onCreate builds all five tables, onUpgrade rebuilds only
 * the three core ones, and onOpen adds any missing AI tables.
 */
package galrovo.`in`.seltator.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.google.gson.Gson
import galrovo.`in`.seltator.ui.accounts.models.AccountModel
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import java.util.ArrayList
import java.util.HashMap

/**
 * The application context goes to SQLiteOpenHelper, so this long-lived helper holds no Activity.
 * pref receives the change flag after each write.
 */
class DBHelper(context: Context ,private val pref: SharedPreferenceManager) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    private var isDataChanged = false
    private var listener: DatabaseChangeListener? = null

    companion object {
        @Volatile
        private var INSTANCE: DBHelper? = null

        /**
         * Uses double-checked locking: the second null check inside synchronized stops two threads
         * that both saw null from building two helpers. The pref from the first call is kept, and
         * any pref passed on a later call is ignored.
         */
        fun getInstance(context: Context,pref: SharedPreferenceManager): DBHelper {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DBHelper(context.applicationContext,pref).also { instance ->
                    INSTANCE = instance
                }
            }
        }

        const val DATABASE_NAME = "Go-Sheets"
        /**
         * Raising this number makes onUpgrade drop and rebuild the client, sheet and account
         * tables, which loses their rows. The AI tables are left as they are.
         */
        const val DATABASE_VERSION = 8

        const val TABLE_SHEETS = "sheets_table"
        const val TABLE_CLIENTS = "clients_table"
        const val TABLE_ACCOUNTS = "accounts_table"
        /**
         * Every table declares id as INTEGER PRIMARY KEY, so SQLite assigns it on insert when no
         * id is given. The methods below match rows on it with the id passed as a string.
         */
        const val ID_COL = "id"
        const val NAME_SHEET_NAME = "name_sheet_name"
        const val NAME_COl_SHEETS = "sheets"
        const val NAME_COl_CLIENTS = "clients"
        const val NAME_COl_ACCOUNTS = "accounts"
        /**
         * This column of a sheets row holds a JSON array of saved clients. New sheets start with
         * "[]".
         */
        const val NAME_SAVED_CLIENTS = "saved_clients"
        const val TABLE_AI_MESSAGES = "ai_messages"
        const val TABLE_AI_TRAINING = "ai_training"
    }

    /**
     * Runs when the database file does not exist yet, and again from onUpgrade after the drops.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val queryCreateClientTable =
            "CREATE TABLE $TABLE_CLIENTS  (" +
                    "$ID_COL INTEGER PRIMARY KEY, " +
                    "$NAME_COl_CLIENTS TEXT)"
        val queryCreateSheetTable =
            "CREATE TABLE $TABLE_SHEETS (" +
                    "$ID_COL INTEGER PRIMARY KEY, " +
                    "$NAME_COl_SHEETS TEXT," +
                    "$NAME_SAVED_CLIENTS TEXT)"
        val queryCreateAccountTable =
            "CREATE TABLE $TABLE_ACCOUNTS (" +
                    "$ID_COL INTEGER PRIMARY KEY, " +
                    "$NAME_COl_ACCOUNTS TEXT," +
                    "$NAME_SHEET_NAME TEXT)"
        db.execSQL(queryCreateClientTable)
        db.execSQL(queryCreateSheetTable)
        db.execSQL(queryCreateAccountTable)
        // Creating the AI tables here means a fresh database has them before onOpen runs.
        createAiTables(db)
    }

    /**
     * Databases created before the AI tables existed get them here, without a version bump
     * (which would drop the other tables).
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        createAiTables(db)
    }

    /**
     * IF NOT EXISTS lets this run from onCreate and on every open without failing when the tables
     * are already there. is_question holds 1 or 0, and created_at holds epoch milliseconds.
     */
    private fun createAiTables(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_AI_MESSAGES ($ID_COL INTEGER PRIMARY KEY, " +
                    "session_id INTEGER, is_question INTEGER, text TEXT, ai_text TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_AI_TRAINING ($ID_COL INTEGER PRIMARY KEY, " +
                    "session_id INTEGER, input TEXT, ai_output TEXT, final_output TEXT, model TEXT, created_at INTEGER)"
        )
    }

    /**
     * Discards all client, sheet and account rows whatever the old version was, then recreates
     * those tables. The AI tables are not dropped, and the createAiTables call inside onCreate
     * leaves their rows untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CLIENTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SHEETS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_ACCOUNTS")
        onCreate(db)
    }

    /**
     * The whole map becomes one JSON object string, for example {"name":"A"}. getAllClientData
     * later decodes that text as ClientModel, so the map's keys are what Gson matches to
     * ClientModel fields.
     */
    fun insertDataClient(map: HashMap<String, String>) {
        val values = ContentValues().apply {
            put(NAME_COl_CLIENTS, Gson().toJson(map))
        }
        // The shared database stays open after the write so other callers can keep using it.
        writableDatabase.let { db ->
            db.insert(TABLE_CLIENTS, null, values)
        }
        // The flag is set whatever the insert did. insert returns -1 on failure, and that result
        // is discarded here.
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
    }

    /**
     * name replaces the whole clients column. Readers parse that column as ClientModel JSON, so
     * name must be a full JSON object, not a bare name. An id that matches no row changes nothing
     * but still sets the flag.
     */
    fun updateClient(id: String, name: String) {
        val values = ContentValues().apply {
            put(NAME_COl_CLIENTS, name)
        }
        writableDatabase.let { db ->
            db.update(TABLE_CLIENTS, values, "$ID_COL = ?", arrayOf(id))
        }
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
    }

    /**
     * The id is a bound argument. The number of deleted rows is only logged, so an unknown id
     * fails silently apart from the log.
     */
    fun deleteClient(id: String) {
        writableDatabase.let { db ->
            val whereClause = "$ID_COL = ?"
            val whereArgs = arrayOf(id)
            Log.e("DBHelper", "Executing DELETE query: DELETE FROM $TABLE_CLIENTS WHERE $whereClause with args: ${whereArgs.joinToString()}")
            val rowsAffected = db.delete(TABLE_CLIENTS, whereClause, whereArgs)
            Log.e("DBHelper", "Rows affected: $rowsAffected")
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Returns the cursor still open over every client row. The caller owns it and must close it.
     */
    fun getClientData(): Cursor {
        return readableDatabase.rawQuery("SELECT * FROM $TABLE_CLIENTS", null)
    }

    /**
     * A null where clause deletes every row, while the table and its schema stay.
     */
    fun deleteAllClients() {
        writableDatabase.let { db ->
            db.delete(TABLE_CLIENTS, null, null)
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Works like deleteAllClients but on the accounts table.
     */
    fun deleteAllAccounts() {
        writableDatabase.let { db ->
            db.delete(TABLE_ACCOUNTS, null, null)
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * name goes straight into the sheets column, which getAllSheetData parses as SheetData JSON,
     * so callers pass serialized SheetData. The saved-clients column starts as an empty JSON
     * array, so it decodes to an empty SavedClients.
     */
    fun insertDataSheet(name: String) {
        val values = ContentValues().apply {
            put(NAME_COl_SHEETS, name)
            put(NAME_SAVED_CLIENTS, "[]")
        }
        writableDatabase.let { db ->
            db.insert(TABLE_SHEETS, null, values)
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Range is suppressed because getColumnIndex may return -1, while the column names here are
     * fixed by onCreate. Each row's sheets JSON becomes a SheetData and its saved_clients JSON
     * becomes a SavedClients, in table order. An empty table gives an empty AllSheetData.
     */
    @SuppressLint("Range")
    fun getAllSheetData(): AllSheetData {
        val db = readableDatabase
        val dataList = AllSheetData()

        // use closes the cursor when the block ends, even if Gson throws.
        db.rawQuery("SELECT * FROM $TABLE_SHEETS", null).use { createCursor ->
        if (createCursor.moveToFirst()) {
            dataList!!.clear()
            while (!createCursor.isAfterLast) {

                val id = createCursor.getInt(createCursor.getColumnIndex(ID_COL))
                val sheets = createCursor.getString(createCursor.getColumnIndex(NAME_COl_SHEETS))
                val savedClients =
                    createCursor.getString(createCursor.getColumnIndex(NAME_SAVED_CLIENTS))

                val sheet = Gson().fromJson(sheets, SheetData::class.java)
                // The row id overwrites any id in the stored JSON. For example, row 7 gives
                // sheet.id "7", which updateSheet and deleteSheet accept as their id.
                sheet.id = id.toString()
                val clients = Gson().fromJson(savedClients, SavedClients::class.java)
                val allSheetData = AllSheetDataItem(id, sheet, clients)
                dataList!!.add(allSheetData)
                createCursor!!.moveToNext()
            }

            createCursor!!.close()
        }
        }

        return dataList
    }

    /**
     * Reads the clients table the same way getAllSheetData reads sheets, and returns an empty list
     * when there are no rows.
     */
    @SuppressLint("Range")
    fun getAllClientData(): List<AllClientData> {
        val db = readableDatabase
        val clientList = ArrayList<AllClientData>()

        db.rawQuery("SELECT * FROM $TABLE_CLIENTS", null).use { createCursor ->

        if (createCursor.moveToFirst()) {
            clientList.clear()

            while (!createCursor.isAfterLast) {
                val id = createCursor.getInt(createCursor.getColumnIndex(ID_COL))
                val clients = createCursor.getString(createCursor.getColumnIndex(NAME_COl_CLIENTS))

                val client = Gson().fromJson(clients, ClientModel::class.java)
                // The row id replaces any id in the stored JSON, so
                // deleteClient(client.id.toString()) targets this row.
                client.id = id
                val allClientData = AllClientData(id, client)
                clientList.add(allClientData)
                createCursor.moveToNext()
            }

            createCursor.close()
        }
        }

        return clientList
    }


    /**
     * columnName picks which sheets column to replace, for example NAME_COl_SHEETS with SheetData
     * JSON or NAME_SAVED_CLIENTS with a JSON array of clients. It is used as a ContentValues key,
     * not bound, so it must name an existing column of the sheets table.
     */
    fun updateSheet(columnName: String, id: String, name: String) {
        val values = ContentValues().apply {
            put(columnName, name)
        }
        writableDatabase.let { db ->
            db.update(TABLE_SHEETS, values, "$ID_COL = ?", arrayOf(id))
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Removes one sheet row by its id string. The sheet's saved clients live inside that row, so
     * they go with it.
     */
    fun deleteSheet(id: String) {
        writableDatabase.let { db ->
            db.delete(TABLE_SHEETS, "$ID_COL = ?", arrayOf(id))
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Empties the sheets table, including every sheet's saved-client list.
     */
    fun deleteFullySheets() {
        writableDatabase.let { db ->
            db.delete(TABLE_SHEETS, null, null)
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Both arguments are stored as given. getAccountData decodes name as AccountModel JSON and
     * sheetName as SheetData JSON, so callers pass serialized objects.
     */
    fun insertDataAccount(name: String, sheetName: String) {
        val values = ContentValues().apply {
            put(NAME_COl_ACCOUNTS, name)
            put(NAME_SHEET_NAME, sheetName)
        }
        writableDatabase.let { db ->
            db.insert(TABLE_ACCOUNTS, null, values)
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    /**
     * Builds one AllAccountData per row from the row id, the sheet_name column decoded as
     * SheetData and the accounts column decoded as AccountModel. An empty table gives an empty
     * list.
     */
    @SuppressLint("Range")
    fun getAccountData(): List<AllAccountData> {
        val db = readableDatabase
        val dataList = ArrayList<AllAccountData>()

        db.rawQuery("SELECT * FROM $TABLE_ACCOUNTS", null).use { createCursor ->
        if (createCursor.moveToFirst()) {
            dataList!!.clear()
            while (!createCursor.isAfterLast) {

                val id = createCursor.getInt(createCursor.getColumnIndex(ID_COL))
                // Despite the local names, sheets holds the sheet_name column and savedClients
                // holds the accounts column.
                val sheets = createCursor.getString(createCursor.getColumnIndex(NAME_SHEET_NAME))
                val savedClients =
                    createCursor.getString(createCursor.getColumnIndex(NAME_COl_ACCOUNTS))
                val data = Gson().fromJson(sheets, SheetData::class.java)
                val clients = Gson().fromJson(savedClients, AccountModel::class.java)
                val allAccountData = AllAccountData(id, data, clients)
                dataList!!.add(allAccountData)
                createCursor!!.moveToNext()
            }

            createCursor!!.close()
        }
        }

        return dataList
    }

    /**
     * Deletes one account row by id. An unknown id removes nothing but still sets the flag.
     */
    fun deleteAccount(id: String) {
        writableDatabase.let { db ->
            db.delete(TABLE_ACCOUNTS, "$ID_COL = ?", arrayOf(id))
        }

        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)

    }

    data class AiSessionRow(val id: Long, val name: String)

    /**
     * isQuestion comes from the 1/0 is_question column. aiText is null when the row stored NULL.
     */
    data class AiMessageRow(val id: Long, val isQuestion: Boolean, val text: String, val aiText: String?)

    /**
     * createdAtMs is epoch milliseconds set by aiInsertTrainingExample. sessionId is null when the
     * row's session_id is NULL.
     */
    data class AiTrainingRow(
        val input: String,
        val aiOutput: String,
        val finalOutput: String,
        val model: String,
        val createdAtMs: Long,
        val sessionId: Long?
    )

    /**
     * Returns the new row id. aiText is the AI's original answer, kept when the text is edited
     * later; null for questions.
     */
    fun aiInsertMessage(sessionId: Long, isQuestion: Boolean, text: String, aiText: String? = null): Long {
        val values = ContentValues().apply {
            put("session_id", sessionId)
            put("is_question", if (isQuestion) 1 else 0)
            put("text", text)
            // A null aiText is stored as SQL NULL, which aiGetMessages reads back as null.
            put("ai_text", aiText)
        }
        /**
         * insert returns the new row id, or -1 on failure, and the caller gets that value.
         */
        val id = writableDatabase.let { db ->
            db.insert(TABLE_AI_MESSAGES, null, values)
        }
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
        return id
    }

    /**
     * The session's messages in the order they were written.
     */
    @SuppressLint("Range")
    fun aiGetMessages(sessionId: Long): List<AiMessageRow> {
        val list = ArrayList<AiMessageRow>()
        // The session id is bound as text, and SQLite converts it to match the INTEGER column. The
        // cursor starts before the first row, so the moveToNext loop visits every row, and a
        // session with no messages gives an empty list.
        readableDatabase.rawQuery(
            "SELECT * FROM $TABLE_AI_MESSAGES WHERE session_id = ? ORDER BY $ID_COL",
            arrayOf(sessionId.toString())
        ).use { c ->
            while (c.moveToNext()) {
                list.add(
                    AiMessageRow(
                        c.getLong(c.getColumnIndex(ID_COL)),
                        c.getInt(c.getColumnIndex("is_question")) == 1,
                        c.getString(c.getColumnIndex("text")),
                        c.getString(c.getColumnIndex("ai_text"))
                    )
                )
            }
        }
        return list
    }

    /**
     * Only the text column is replaced. session_id, is_question and ai_text keep their stored
     * values.
     */
    fun aiUpdateMessageText(id: Long, text: String) {
        val values = ContentValues().apply {
            put("text", text)
        }
        writableDatabase.let { db ->
            db.update(TABLE_AI_MESSAGES, values, "$ID_COL = ?", arrayOf(id.toString()))
        }
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
    }

    /**
     * Removes one message row. The session's other messages keep their ids and their order.
     */
    fun aiDeleteMessage(id: Long) {
        writableDatabase.let { db ->
            db.delete(TABLE_AI_MESSAGES, "$ID_COL = ?", arrayOf(id.toString()))
        }
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
    }

    /**
     * At most limit examples, newest first.
     */
    @SuppressLint("Range")
    fun aiGetTrainingExamples(limit: Int): List<AiTrainingRow> {
        val list = ArrayList<AiTrainingRow>()
        // limit is bound into LIMIT. With rows 1 to 10 and a limit of 3, the result is rows 10, 9
        // and 8, and a limit of 0 gives an empty list.
        readableDatabase.rawQuery(
            "SELECT * FROM $TABLE_AI_TRAINING ORDER BY $ID_COL DESC LIMIT ?",
            arrayOf(limit.toString())
        ).use { c ->
            while (c.moveToNext()) {
                // isNull is checked first because getLong alone cannot tell NULL from a stored 0.
                val sessionIndex = c.getColumnIndex("session_id")
                list.add(
                    AiTrainingRow(
                        c.getString(c.getColumnIndex("input")),
                        c.getString(c.getColumnIndex("ai_output")),
                        c.getString(c.getColumnIndex("final_output")),
                        c.getString(c.getColumnIndex("model")),
                        c.getLong(c.getColumnIndex("created_at")),
                        if (c.isNull(sessionIndex)) null else c.getLong(sessionIndex)
                    )
                )
            }
        }
        return list
    }

    /**
     * Stamped with the current time; sessionId is null for chats without a stored session.
     */
    fun aiInsertTrainingExample(sessionId: Long?, input: String, aiOutput: String, finalOutput: String, model: String) {
        val values = ContentValues().apply {
            // A null sessionId is stored as SQL NULL, which aiGetTrainingExamples turns back into
            // null.
            put("session_id", sessionId)
            put("input", input)
            put("ai_output", aiOutput)
            put("final_output", finalOutput)
            put("model", model)
            // The time is taken here from the device clock in epoch milliseconds, not from the
            // caller.
            put("created_at", System.currentTimeMillis())
        }
        writableDatabase.let { db ->
            db.insert(TABLE_AI_TRAINING, null, values)
        }
        pref.saveBoolean("IS_DATABASE_DATA_CHANGE", true)
    }

    interface DatabaseChangeListener {
        fun onDataChanged()
    }

    fun setDatabaseChangeListener(listener: DatabaseChangeListener) {
        this.listener = listener
    }


}
