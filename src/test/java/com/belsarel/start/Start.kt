package com.belsarel.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belsarel.standin.server.StandInServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: runs the stand-in backend on a loopback port (StandInServer points the app's one API setting at it), launches
 * the app's LAUNCHER activity under Robolectric, as a device would, idles the main looper, prints the screen's view tree
 * and writes it to target/start.png. Run by `mvn -q exec:exec@start` (README);
 * its name doesn't end in Test, so surefire leaves it alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun launch() {
        val server = StandInServer.start()
        println("stand-in backend: ${server.url}")
        try {
            launchApp()
        } finally {
            server.stop()
        }
    }

    private fun launchApp() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()?.activityInfo
            ?: error("the manifest declares no LAUNCHER activity")
        println("launcher: ${info.name}")
        @Suppress("UNCHECKED_CAST")
        val type = try {
            Class.forName(info.name) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            error("the launcher ${info.name} is not in the build yet (excluded-sources.txt)")
        }
        val controller = Robolectric.buildActivity(type, Intent(launcher).setClassName(app, info.name)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView
        printTree(root, 0)
        writePng(root, File("target/start.png"))
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }

    private fun writePng(view: View, file: File) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to ${file.path}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { failure ->
        // Where it stopped: the first frame outside the hidden-lookup helpers.
        val at = failure.exception.stackTrace.firstOrNull { it.fileName != "HiddenLookups.kt" }
        println("start failed: ${failure.exception}" + (at?.let { " (at ${it.className}.${it.methodName}, ${it.fileName}:${it.lineNumber})" } ?: ""))
    }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
