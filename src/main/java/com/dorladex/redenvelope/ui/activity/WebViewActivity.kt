/*
 * Shows a web page. It reads the "webUrl" extra, loads it into the layout's WebView, and closes
 * when the back image is tapped.
 */
package com.dorladex.redenvelope.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.dorladex.redenvelope.R

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_web_view)
        with(ImmersionBar.with(this)) {
            // Sets a dark status bar font and a transparent navigation bar; init applies both
            // settings.
            statusBarDarkFont(true)
            transparentNavigationBar()
            init()
        }
        val webUrl = intent.getStringExtra("webUrl")
        // The string template turns a missing extra into the text "null", and that text is what
        // gets loaded.
        findViewById<WebView>(R.id.webView)!!.loadUrl("$webUrl")
        findViewById<ImageView>(R.id.imageBack)!!.setOnClickListener {
            finish()
        }


    }
}
