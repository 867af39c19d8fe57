/*
 * One contact row: display name, phone number and whether the user has ticked it.
 */
package galrovo.`in`.seltator.ui.client.contact

data class AddFromContactModel(
    val name: String,
    val number: String,
    var isSelected: Boolean = false
)
