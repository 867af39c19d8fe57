/*
 * Groups an integer id with sheet data and an account model.
 */
package galrovo.`in`.seltator.database

import galrovo.`in`.seltator.ui.accounts.models.AccountModel

data class AllAccountData(
           var id:Int,
           var sheets: SheetData,
           var account_model: AccountModel
)
