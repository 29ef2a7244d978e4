/*
 * Shows a splash screen that slides the sun image upward, then moves on once it knows whether
 * system settings may be written. Each onResume launches a coroutine that starts the sun animation
 * and waits 1.2 seconds. It then either opens MainActivity and finishes, or shows
 * WriteSettingsDialog, whose action finishes this activity. The coroutine is held in job and
 * cancelled in onPause and onDestroy, so leaving the screen before the delay ends opens nothing.
 */
package com.valvidex.wakeuplight

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.valvidex.wakeuplight.coroutines.launchCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class InitActivity : AppCompatActivity() {
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window lay out beyond the screen edges, so the sun can move above its starting
        // position without being cut off.
        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setContentView(R.layout.activity_init)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val context = this

        // Launched again on every resume, so coming back after a pause replays the animation and
        // the delay.
        job = launchCoroutine {
            animateSunIn()

            delay(1200)

            if (Settings.System.canWrite(context)) {
                startActivity(MainActivity.companion.createIntent(context))
                overridePendingTransition(android.R.anim.fade_in, 0)
                finish()
            } else {
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        WriteSettingsDialog.show(
            supportFragmentManager,
            action = { finish() }
        )
    }

    private fun animateSunIn() {
        // Waits for layout so top and height hold real values; the listener removes itself so each
        // registration animates only once.
        findViewById<ImageView>(R.id.sunImage).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<ImageView>(R.id.sunImage).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val startYValue = findViewById<ImageView>(R.id.sunImage).top.toFloat()
                // The target lies one image height above the start, e.g. top 800 and height 300
                // give a target Y of 500.
                val endYValue = startYValue + (findViewById<ImageView>(R.id.sunImage).height * -1)

                findViewById<ImageView>(R.id.sunImage).run {
                    val sunAnimator = ObjectAnimator.ofFloat(this, View.Y, endYValue).apply {
                        interpolator = DecelerateInterpolator()
                        startDelay = 100
                        duration = 900
                    }

                    sunAnimator.start()
                }
            }
        })
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InitActivity::class.java)
        }
    }
}
