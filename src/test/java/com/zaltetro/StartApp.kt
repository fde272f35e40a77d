package com.zaltetro

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaltetro.models.AuthState
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (exec:java runs JUnitCore on this class): the host's part only. Starts the server
 * stand-ins, creates LennyApplication and SpringActivity from the launcher intent, lets the start-up screen move on,
 * prints the route and the texts on screen and writes target/start-screen.png; then starts again as a user who has
 * logged in before (target/start-screen-returning.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val driver = SpringActivityDriver()

    @Test
    fun start() {
        println("server stand-ins at " + AppServers.startAndPoint())
        show(SpringActivityDriver.SNAPSHOT, "start-screen.png")
        driver.closeActivity()
        runBlocking { LocalDataStoreRepository(driver.app).saveUserAuthState(AuthState(email = "dana.start@example.com")) }
        show(SpringActivityDriver.LOGIN, "start-screen-returning.png")
        AppServers.stop()
    }

    private fun show(route: String, file: String) {
        driver.launch()
        driver.waitForRoute(route)
        driver.idle(2_000)
        println("route: ${driver.route()}")
        println("texts on screen:")
        driver.texts().filter { it.isNotBlank() }.forEach { println("  $it") }
        val view = driver.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = (File("app/target").takeIf { it.isDirectory } ?: File("target")).resolve(file).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window written to $png")
    }
}
