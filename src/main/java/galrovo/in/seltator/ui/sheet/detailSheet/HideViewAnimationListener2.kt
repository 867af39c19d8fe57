/*
 * Animation listener that hides the given view when the animation ends and ignores start and
 * repeat events.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View
import android.view.animation.Animation

internal class HideViewAnimationListener2(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    /**
     * GONE takes the view out of the layout, not just out of sight.
     */
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
