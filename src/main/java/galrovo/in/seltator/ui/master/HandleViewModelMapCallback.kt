/*
 * Singleton function object usable wherever a (HashMap<String, String>) -> Unit is expected.
 */
package galrovo.`in`.seltator.ui.master

import java.util.HashMap

internal object HandleViewModelMapCallback : (HashMap<String, String>) -> Unit {
    override fun invoke(values: HashMap<String, String>) {
    }
}
