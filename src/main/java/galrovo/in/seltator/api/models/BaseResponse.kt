/*
 * Sealed result wrapper in which Success carries data, Error carries a message, and Loading
 * carries neither.
 */
package galrovo.`in`.seltator.api.models

sealed class BaseResponse<T>(
    val data:T? =null,
    val error:String?=null
) {
    class Success<T>(data:T? =null): BaseResponse<T>(data)
    class Error<T>(error:String): BaseResponse<T>(null, error)
    class Loading<T>: BaseResponse<T>()

}
