/*
 * Order-status reply with an integer amount, a status flag, a code, a message and a transaction
 * id.
 */
package galrovo.`in`.seltator.api.models

data class CheckOrderStatusModel(val amount: Int, val code: String, val message: String, val status: Boolean, val txnid: String)
