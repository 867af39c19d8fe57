/*
 * Declares an empty interface in the update package with no methods.
 */
package galrovo.`in`.seltator.update

interface AppUpdateInstallerManager
