/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each changed value straight to it.
 * Equality and hash code delegate to the wrapped function, so two adapters around the same lambda
 * compare equal.
 */
package galrovo.`in`.seltator.ui.master

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class MasterSheetActivitySamObserver(
    private val function: (value: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
