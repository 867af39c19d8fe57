/*
 * Collects server script paths as constant strings, each relative to a base URL supplied
 * elsewhere. ApiInterfaceNew writes several of the same paths as literals in its annotations, so
 * editing a value here leaves those requests unchanged.
 */
package galrovo.`in`.seltator.api

class URLHelper {

    companion object {


        const val user_data = "user_data.php"
        const val get_whatsapp = "get_whatsapp.php"
        const val user_login = "user_login.php"
        const val setting_url = "setting.php"
        const val ads_api="ads.php"
        const val game_format="game_format.php"
        const val product_fetch = "product_fetch.php"
        const val recharge_history = "recharge_history.php"
        const val plans_api="api_plans.php"
        const val buy_plan = "buy_plan.php"
        const val addInstance = "addInstance.php"
        const val getBaseUrl = "getBaseUrl.php"
        const val backup = "backup.php"
        const val recharge_success_request = "recharge_success_request.php"
        const val upload_tran_image = "upload_tran_image.php"
        const val auto_logout = "auto_logout.php"
        /**
         * Unlike most paths here this one is hyphenated, and it must match the literal used by
         * ApiInterfaceNew.paymentOption.
         */
        const val payment_option = "payment-option.php"
        /**
         * One script serves plan details, recharge history and the active plan. ApiInterfaceNew
         * posts to it with four different return types.
         */
        const val api_user_subscription = "api_user_subscription.php" // for get-plan details,fetch recharge history,fetch active plan

        const val create_order = "create_order.php"
        const val paytm_order = "paytm-order.php"
        const val verify_payment = "verify_payment.php"

        const val refresh_pay_status = "refresh-pay-status.php"

        const val cancel_trans = "cancel_trans.php"

        const val share_sheet_vendor = "share_sheet_vendor.php"
        const val live_track = "live_track.php"

        const val add_premium_user = "add_premium_user.php"

        const val notification_enable_disable = "notification_enable_disable.php"

        const val retailer_login = "retailer_login.php"

        /**
         * This has the same value as auto_logout, so both names reach the same script.
         */
        const val log_out = "auto_logout.php"


    }
}
