package galrovo.`in`.seltator.ui.accounts.models

class finalSavedClient : ArrayList<finalClientItem>(){
    override val size: Int
        get() = super.size

    /**
     * Removes by position, returning the item; out-of-range index throws.
     */
    @JvmName("removeByPosition") // ArrayList already has remove(int) on the JVM
    fun remove(index: Int): finalClientItem {
        return removeAt(index)
    }

}
