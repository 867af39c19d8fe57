/*
 * Body of the createOrder response, holding a status, a message and a url returned by the server.
 */
package galrovo.`in`.seltator.api.models

data class CreateOrderModel(val message: String, val status: Boolean, val url: String)
