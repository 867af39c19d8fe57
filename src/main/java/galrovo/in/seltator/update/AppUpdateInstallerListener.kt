/*
 * Declares an empty abstract class in the update package.
 */
package galrovo.`in`.seltator.update

abstract class AppUpdateInstallerListener
