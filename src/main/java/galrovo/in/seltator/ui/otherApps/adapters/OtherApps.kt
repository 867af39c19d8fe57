/*
 * Wraps a mutable list of OtherAppsModels items in one holder object.
 */
package galrovo.`in`.seltator.ui.otherApps.adapters

data class OtherApps(
    var list: ArrayList<OtherAppsModels>
)
