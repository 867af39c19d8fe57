/*
 * Names the string keys used for bundle extras, saved-client and sheet fields, plan details, and
 * action or event names, all as compile-time constants in one object. Some names repeat members of
 * Constants with different values, such as SHEET_NAME ("sheet_name" here, "sheetName" there) and
 * WHATS_APP_NUMBER, so the two objects are not interchangeable.
 */
package galrovo.`in`.seltator.utils

object Keys {
    const val ACTION_SUBSCRIPTION_DETAILS: String = "subscriptionDetails"
    const val WHATS_APP_API: String = "whats_app"
    const val WHATS_APP_NUMBER: String = "whats_app_number"
    const val BUNDLE_SAVED_CLIENT: String = "saved_client"
    const val BUNDLE_CLIENT_DATA: String = "client_data"
    const val BUNDLE_ALL_SHEET_DATA: String = "allSheetData"
    const val BUNDLE_SHEET_DATA: String = "sheet_data"
    /**
     * These keys hold a saved client's amount, name and id, while the CLIENT_ keys further down
     * name the client's other fields.
     */
    const val SAVED_CLIENT_AMOUNT: String = "client_amount"
    const val SAVED_CLIENT_NAME: String = "client_name"
    const val SAVED_CLIENT_ID: String = "client_id"
    const val CLIENT_PHONE_NUMBER: String = "phone_number"
    const val CLIENT_WHATS_ENABLED: String = "whats_enabled"
    const val SHEET_ID: String = "sheet_id"
    const val SHEET_NAME: String = "sheet_name"
    const val PLAN_DETAILS: String = "plan_detail"
    const val SHEET_DATE: String = "date"
    const val SHEET_RESULT: String = "result"
    const val SHEET_STATUS: String = "status"
    const val PLAN_ID: String = "plan_id"
    const val PLAN_PRICE: String = "plan_price"
    const val AUTO_LOGOUT: String = "auto_logout"
    const val RETAILER_LOGIN: String = "retailer_login"
    const val USER_LOGIN: String = "user_login"
    const val USER_LOGOUT: String = "user_log_out"
    const val ACTIVE_PLAN: String = "ACTIVE_PLAN"
    const val CLIENT_NAME: String = "name"
    const val CLIENT_IN_OUT: String = "in_out"
    const val CLIENT_ADS: String = "ads"
    const val CLIENT_PAIR: String = "pair"
    const val CLIENT_PATTI: String = "patti"
    const val CLIENT_COMM: String = "comm"
    const val SHARE_SHEET: String = "share_sheet"
    const val MASTER_SHEET_NAME: String = "masterSheetName"
    const val ALL_SAVED_CLIENTS: String = "allSavedClient"
    const val ALL_CLIENTS: String = "allClient"
    const val SETTINGS: String = "settings"
    const val SELECTED_ADD_TAB: String = "SELECTED_ADD_TAB"
    /**
     * This is the text of an empty JSON array, usable as the default for a stored list or to
     * compare against one.
     */
    const val EMPTY_ARRAY: String = "[]"
    const val VERIFY_PAYMENT: String = "VERIFY_PAYMENT"
    const val KEY_TOKEN: String = "token"
    const val KEY_TRANSACTION_ID: String = "transaction_id"
    const val KEY_USER_SESSION_ID: String = "user_session_id"
    const val PREMIUM_USER: String = "premium_user"
    const val PLAN_REQUEST: String = "plan_request"
    const val PLAN_UPDATE: String = "plan_update"


    /**
     * Unlike the rest, this constant's type is inferred, though it is still a String.
     */
    const val RECHARGE_SUCCESS_REQUEST = "RECHARGE_SUCCESS_REQUEST"
}
