package com.rallenix.client

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the README start command: the replacement servers, then the real App and AppActivity under
 * Robolectric until the first screen settles; prints the destination and the visible texts, and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        TestServers.servers
        val driver = AppDriver().settle()
        val root = driver.activity.window.decorView
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        val file = File(System.getProperty("screenshot", "target/start-screen.png")).absoluteFile
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("destination: ${driver.destination}")
        println("texts: ${driver.visibleTexts().joinToString(" | ")}")
        println("screenshot: $file")
    }
}
