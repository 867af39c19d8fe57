package galrovo.`in`.seltator

import android.content.Intent
import galrovo.`in`.seltator.ui.splash.Splash
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start command (README: mvn test -Pstart), not a test: launches the launcher activity with the
 * stand-in server set, lets the splash timer run and prints the screen it lands on and its texts.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className)
            .asSubclass(android.app.Activity::class.java), next).setup().get()
        println("Landed on: ${screen.javaClass.simpleName}")
        texts(screen).forEach { println("  $it") }
    }
}
