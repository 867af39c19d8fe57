/*
 * Gives Gson a concrete list type for the JSON array in a sheet's saved_clients column, so
 * fromJson yields a list of Clients. Each override only forwards to ArrayList, and remove(i)
 * forwards to removeAt, so it removes by position.
 */
package galrovo.`in`.seltator.database

import java.util.ArrayList

class SavedClients : ArrayList<Clients>(){
    override fun contains(element: Clients): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: Clients): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Clients): Int {
        return super.lastIndexOf(element)
    }

    @JvmName("removeByPosition") // ArrayList already has remove(int) on the JVM
    fun remove(i: Int): Clients {
        return removeAt(i)
    }

    override fun remove(element: Clients): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Clients {
        return super.removeAt(index)
    }
}
