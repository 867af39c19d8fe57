/*
 * Wraps the list of AccountData entries held under the property named data.
 */
package galrovo.`in`.seltator.ui.accounts.models

data class AccountModel(
    var `data`: List<AccountData>
)
