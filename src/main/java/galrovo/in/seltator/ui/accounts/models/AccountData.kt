/*
 * Groups a list of SavedClient records with one Double total.
 */
package galrovo.`in`.seltator.ui.accounts.models

data class AccountData(
    var saved_client: List<SavedClient>,
    var sheet_total_amount: Double
)
