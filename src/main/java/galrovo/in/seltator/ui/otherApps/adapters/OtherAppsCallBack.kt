/*
 * Lets a screen react when the OtherAppsModels item in a tapped row is passed back.
 */
package galrovo.`in`.seltator.ui.otherApps.adapters

interface OtherAppsCallBack {
    fun onClick(item: OtherAppsModels)
}
