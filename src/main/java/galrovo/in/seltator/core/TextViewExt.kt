package galrovo.`in`.seltator.core

import android.view.MotionEvent
import android.widget.TextView

// Extension function to handle content click (either start or end)
fun TextView.endIconClick(action: () -> Unit) {
    // This replaces any existing touch listener, so with startIconClick only the later one stays.
    // A release at or right of the view width minus end padding counts as an icon tap. x is
    // relative to the view. Other touches return false.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val rightBoundary = width - totalPaddingEnd

            if (event.x >= rightBoundary) {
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
            // Mirror of endIconClick for releases at or left of the start padding.
            val leftBoundary = totalPaddingStart

            if (event.x <= leftBoundary) {
                action()  // Call the lambda function passed as parameter
                return@setOnTouchListener true
            }
        }
        false
    }
}
