/*
 * Implements the empty AppUpdateInstallerManager interface with an empty class body.
 */
package galrovo.`in`.seltator.update

class InAppUpdateInstallerManager : AppUpdateInstallerManager
