/*
 * Called when a contact row's checkbox is tapped, after its isSelected flag has been toggled.
 */
package galrovo.`in`.seltator.ui.client.contact

interface AddFromContactInterface {

    fun onCheckClick(item: AddFromContactModel, position: Int)

}
