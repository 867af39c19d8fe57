package galrovo.`in`.seltator.core

import android.view.MotionEvent
import android.widget.TextView

// Extension function to handle content click (either start or end)
fun TextView.endIconClick(action: () -> Unit) {
    // This replaces any existing touch listener, so with startIconClick only the later one stays.
    // A release at or right of right minus end padding counts as an icon tap. rawX is a screen
    // coordinate. Other touches return false.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val rightBoundary = right - totalPaddingEnd

            if (event.rawX >= rightBoundary) {
                action()  // Call the lambda function passed as parameter
                return@setOnTouchListener true
            }
        }
        false
    }
}

fun TextView.startIconClick(action: () -> Unit) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // Mirror of endIconClick for releases at or left of left plus start padding.
            val leftBoundary = left + totalPaddingStart

            if (event.rawX <= leftBoundary) {
                action()  // Call the lambda function passed as parameter
                return@setOnTouchListener true
            }
        }
        false
    }
}
