/*
 * Holds one record of seven text fields. As a data class, two records are equal when all their
 * fields match.
 */
package galrovo.`in`.seltator.ui.settings.recharge

data class Data(val amount: String,
                val plan_name: String,
                val payment_status: String,
                val trans_id: String,
                val date: String,
                val days: String,
                val history_id: String)
