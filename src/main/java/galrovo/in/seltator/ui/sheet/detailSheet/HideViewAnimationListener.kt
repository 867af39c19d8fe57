/*
 * Animation listener that hides its view for good once an animation ends; start and repeat events
 * do nothing.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import android.view.View
import android.view.animation.Animation

internal class HideViewAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    /**
     * GONE rather than INVISIBLE, so the view also stops taking up layout space.
     */
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
