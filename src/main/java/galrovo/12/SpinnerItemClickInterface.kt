package galrovo.`12`

/**
 * Single callback; the implementer receives the name of the entry to delete.
 */
interface SpinnerItemClickInterface {
    fun onDeleteClick(name: String)
}
