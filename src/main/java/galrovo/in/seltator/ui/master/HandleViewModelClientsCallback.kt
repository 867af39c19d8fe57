/*
 * Singleton function object usable wherever a (List<Clients>) -> Unit is expected.
 */
package galrovo.`in`.seltator.ui.master

import galrovo.`in`.seltator.database.Clients

internal object HandleViewModelClientsCallback : (List<Clients>) -> Unit {
    override fun invoke(clients: List<Clients>) {
    }
}
