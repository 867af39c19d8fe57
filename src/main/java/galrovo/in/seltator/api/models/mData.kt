/*
 * Pairs payment details with a list of plan details; neither is nullable.
 */
package galrovo.`in`.seltator.webServices.models

data class mData(
    val payment_details: PaymentDetails,
    val plan_details: List<PlanDetail>
)
