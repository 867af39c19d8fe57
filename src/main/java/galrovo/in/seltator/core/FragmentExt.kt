/*
 * Shows a short Toast; requireContext throws if the fragment is detached.
 */
package galrovo.`in`.seltator.core

import android.widget.Toast

import androidx.fragment.app.Fragment

fun Fragment.showToast(message: String){
    Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show()
}
