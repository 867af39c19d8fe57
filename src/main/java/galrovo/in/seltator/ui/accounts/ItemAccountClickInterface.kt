/*
 * Callback through which the account adapter reports checked items.
 */
package galrovo.`in`.seltator.ui.accounts

interface ItemAccountClickInterface {
    fun onItemChecked(position: Int, data: String)
}
