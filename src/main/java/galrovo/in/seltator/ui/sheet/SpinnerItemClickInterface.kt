package galrovo.`in`.seltator.ui.sheet

/**
 * Single callback reporting a delete tap for an item identified by its name.
 */
interface SpinnerItemClickInterface {
    fun onDeleteClick(name: String)
}
