package com.dorladex.redenvelope

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.widget.TextView
import app.ad.config.AdConfig
import app.constant.AppConfig
import app.constant.WxApiHolder
import com.cm.retrofit2.converter.file.FileConverter
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.JUnitCore
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The README's start: the app in Robolectric as a phone launches it. main() starts the API and ad
 * server stand-ins on 127.0.0.1 and points the app at them; Robolectric then creates the
 * manifest's App, and [launch] opens the manifest's launcher activity. Lines read from standard
 * input then use the app as a user would (README lists the commands); after each, the screen
 * reached is printed and drawn into target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {

    /**
     * Numbers the saved pictures and is incremented before use, so the first picture is 01 and the
     * files sort in the order they were taken.
     */
    private var shots = 0

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The printout below reads AdConfig.adConfig with !!, so it must not run before the ad
        // config has arrived from the ad host.
        waitFor { AdConfig.adConfig != null }
        println("""App.onCreate ran whole: ${app.javaClass.name}
          |  Koin: ${GlobalContext.get().get<RedEnvelopeDatabase>().javaClass.simpleName} and the API at ${AppConfig.baseUrl}
          |  WeChat registered: ${WxApiHolder.wxApi != null}; Umeng pre-init, Bugly, the event bus observers
          |  AmJyManager.init(): ad config from ${System.getProperty("redenvelope.adHost")} for ${AdConfig.adConfig!!.optJSONArray("adPlatformInfos")!!.length()} platforms
          |  FileConverter.defaultPath: ${FileConverter.defaultPath}""".trimMargin())
        // Frames come at the clock's pace, as on a phone, so animations and countdowns take their time.
        ShadowChoreographer.setPaused(true)
        startLauncher()
        show()
        // readLine returns null at end of input, which ends the sequence and so the test; lines
        // that are blank after trimming are skipped.
        generateSequence(::readLine).map(String::trim).filter(String::isNotEmpty).forEach { line ->
            println("> $line")
            // Appending "" guarantees a second element, so a command without an argument gets an
            // empty one. For example, "back" gives ("back", "") and "type name hi there" gives
            // ("type", "name hi there").
            val (command, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
            // "type" splits its argument once more: the first word names the view and the rest is
            // the text. "wait" falls back to one second when its argument is not a number, and
            // "quit" returns from launch, so the run ends successfully.
            when (command) {
                "tap" -> find(argument)?.let(::click) ?: println("no view '$argument' on screen")
                "type" -> argument.split(" ", limit = 2).let { (name, text) -> (find(name) as EditText).setText(text) }
                "back" -> (current() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> settle(argument.toIntOrNull() ?: 1)
                "wechat" -> answerWeChat(argument.ifEmpty { "wx-code-1" })
                "allow", "deny" -> answerPermissions(command == "allow")
                "restart" -> restart()
                "screen" -> Unit
                "quit" -> return
                else -> println("commands: tap <id|text>, type <id> <text>, back, wait <s>, wechat [code], allow, deny, restart, screen, quit")
            }
            // Each command is followed by one settled second, so the screen it leads to is reached
            // before show prints it.
            settle(1)
            show()
        }
    }

    /** Prints what the screen shows and draws it into target/screens/. */
    private fun show() {
        // With no current activity only a note is printed and no picture is drawn.
        val activity = current() ?: return println("[no activity on screen]")
        println("[${activity.javaClass.simpleName}${destination()?.let { " / $it" } ?: ""}]")
        views().filter { it.isShown && it is TextView && it.text.isNotBlank() }
            .forEach { println("  ${idName(it) ?: "-"}: ${(it as TextView).text.toString().replace('\n', ' ')}") }
        // A decor view that has not been laid out has zero size, and Bitmap.createBitmap rejects
        // zero dimensions, so drawing is skipped then.
        val decor = activity.window.decorView
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // For example, the third picture taken while MainActivity is in front becomes
            // target/screens/03-MainActivity.png.
            val file = File("target/screens/%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            // mkdirs creates target/screens on first use; the quality of 100 does not matter for
            // PNG, which is lossless.
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (picture: ${file.path})")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            StandInServers.start()
            // The servers are started before JUnitCore, so the system properties are set before
            // Robolectric creates App. The process exit code is 0 only when launch succeeded.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
