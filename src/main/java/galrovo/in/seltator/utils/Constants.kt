/*
 * Gathers app-wide values in one singleton: server addresses, preference and request parameter
 * keys, and payment request settings. Most members are compile-time const strings used as keys. A
 * few are var fields that act as process-wide mutable state, shared by any code that reads or
 * writes them, such as the WhatsApp number, the result number, the settings model and the selected
 * sheets. The server getter reads a system property on every access, so its value can differ
 * between reads. The payment lists and maps are built once, when the object is first initialized.
 */
package galrovo.`in`.seltator.utils

import galrovo.`in`.seltator.ui.home.models.HomeModel

object Constants {
    const val NOTIFICATION_ENABLED = "notification_enabled"
    const val IS_SUBSCRIBED = "is_subscribed"
    /**
     * base_url is the API root and ends with a slash, so relative paths can be appended to it; url
     * is the bare site root.
     */
    const val base_url = "https://www.sheetapp.example/sheet-api/"
    const val url = "https://sheetapp.example"
    const val whats2way_url = "https://whats2way.in"
    // Host setting (system property galrovo.server) that points every server URL at a stand-in; null means the URLs above.
    val server: String? get() = System.getProperty("galrovo.server")

    const val whatsapp_default_number = "910000000000"

    const val USER_NAME = "USER_NAME"
    const val USER_MOBILE = "USER_MOBILE"
    const val PLAN_DETAIL = "PLAN_DETAIL"
    const val DAYS_LEFT = "DAYS_LEFT"
    const val TRANSACTION_ID = "TRANSACTION_ID"
    const val HAVE_RESTORE = "HAVE_RESTORE"
    const val LAST_BACKUP = "LAST_BACKUP"
    const val IS_DATABASE_DATA_CHANGE = "IS_DATABASE_DATA_CHANGE"
    const val PARAM_USER_NAME = "userName"
    const val PARAM_PASSWORD = "password"
    const val PARAM_ACCESS_TOKEN = "access_token"
    const val PARAM_PHONE = "phone"
    const val PARAM_FULL_NAME = "fullName"
    const val PARAM_EMAIL = "email"
    const val PARAM_FCM = "fcm_id"
    const val PARAM_NOTIFICATION = "notification_id"
    const val PARAM_DEVICE_DETAIL = "device_detail"
    const val PARAM_MOBILE = "mobile"
    const val PARAM_SESSION = "Sessionid"
    const val PARAM_RETAILER = "Retailerid"
    const val PARAM_GAME_ID = "game_id"
    const val PARAM_GAME_FORMAT_TYPE = "format_type"
    const val PARAM_GAME_FORMAT = "format"
    const val PARAM_LIVE_STATUS = "live_status"
    const val PARAM_PASS = "pass"
    const val PARAM_RETAILER_ID = "retailer_id"
    const val PARAM_TOTAL_TIME = "total_time"
    const val PARAM_INSTANCE_ID = "instance_id"
    const val PARAM_PAYMENT = "payment_id"
    const val PARAM_BOX = "box"
    const val DARK_MODE = "dark_mode"
    const val IS_VIRTUAL_KEYBOARD = "IS_VIRTUAL_KEYBOARD"
    const val PARAM_ADD_USER = "addUser"
    const val PARAM_PAGE_DETAIL = "page_detail"
    const val FINGERPRINT = "finger_print_activated"
    const val ACTIVATE = "activate"
    const val SESSION_ID = "session_id"
    const val SUBSCRIPTION_AUTH_TOKEN = "REPLACE_ME"
    const val USER_ID = "user_id"
    const val WHATSAPP = "whatsapp"
    var WHATS_APP_NUMBER: String = ""
    /**
     * The value ends with phone=, so a number appended to it becomes that query value.
     */
    const val WHATS_APP_URL: String = "https://api.whatsapp.com/send?phone="
    var resultNumber: String = ""
    /**
     * Null until some code assigns it, so readers must handle null.
     */
    var settingModelData: HomeModel? =null
    /**
     * arrayListOf builds a mutable list, but it is exposed as a read-only List, so callers change
     * it by assigning a whole new list.
     */
    var selectedSheet: List<String> = arrayListOf()
    var WEBSITE_URL: String = "www.sheetapp.example"

    /**
     * These act as preference keys but are var, so reassigning one changes the key that every
     * later read or write uses.
     */
    var SELECTED_LANGUAGE: String = "language"
    var ARRAY_SHEET_NAME: String = "arraySheetName"
    var SHEET_NAME: String = "sheetName"
    var SETTINGS_DATA: String = "settingdata"
    var CLIENTS_WHATS_APP_ALL: String = "clientWhatsAppAll"
    const val USER_DATA = "userData"
    var IS_QR_ON = false

    // Environment of the payment client
    const val PAYMENTS_ENVIRONMENT = 3

    // Tokenization Parameter
    private const val PAYMENT_GATEWAY_TOKENIZATION_NAME = "example"
    /**
     * Represents an allowed card network.
     */
    val SUPPORTED_NETWORKS = listOf(
        "AMEX",
        "DISCOVER",
        "JCB",
        "MASTERCARD",
        "VISA"
    )

    /**
     * Represents an allowed authentication method.
     */
    val SUPPORTED_METHODS: List<String> = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS"
    )

    /**
     * Represents an allowed shipping country.
     */
    val SHIPPING_SUPPORTED_COUNTRIES = listOf("US", "GB")

    /**
     * Gateway tokenization parameters, using [PAYMENT_GATEWAY_TOKENIZATION_NAME] as the gateway.
     */
    val PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS: Map<String, String> = mapOf(
        "gateway" to PAYMENT_GATEWAY_TOKENIZATION_NAME,
        "gatewayMerchantId" to "REPLACE_ME"
    )

    /**
     * Direct tokenization parameters.
     */
    const val DIRECT_TOKENIZATION_PUBLIC_KEY = "REPLACE_ME"
    /**
     * Pairs the public key with its protocol version, and is built once when Constants is first
     * used.
     */
    val DIRECT_TOKENIZATION_PARAMETERS: Map<String, String> = mapOf(
        "protocolVersion" to "ECv1",
        "publicKey" to DIRECT_TOKENIZATION_PUBLIC_KEY
    )
    /**
     * These are an ISO 4217 currency code and an ISO 3166-1 alpha-2 country code.
     */
    const val CURRENCY_CODE = "INR"
    const val COUNTRY_CODE = "IN"
}
