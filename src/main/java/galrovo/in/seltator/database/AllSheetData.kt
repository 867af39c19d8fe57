/*
 * Holds an ordered, mutable list of AllSheetDataItem entries, and every override here passes
 * straight through to ArrayList unchanged.
 */
package galrovo.`in`.seltator.database

class AllSheetData : ArrayList<AllSheetDataItem>(){
    /**
     * Matching uses the data class equals, so an item is found only when all three constructor
     * properties compare equal.
     */
    override fun contains(element: AllSheetDataItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AllSheetDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AllSheetDataItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Passes the call to removeAt, so it returns the removed item and throws on an out-of-range
     * index.
     */
    @JvmName("removeByPosition") // ArrayList already has remove(int) on the JVM
    fun remove(index: Int): AllSheetDataItem {
        return removeAt(index)
    }

    override fun remove(element: AllSheetDataItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AllSheetDataItem {
        return super.removeAt(index)
    }
}
