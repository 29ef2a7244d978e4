/*
 * Runs the wakeup light: a full-screen view with a tinted background grows and fades in while the
 * screen brightness rises with it, and the screen closes after a timeout. onCreate captures the
 * user's brightness mode and level, and starts the animation only when settings may be written.
 * onStart arms a coroutine that finishes the activity after the light period; onStop cancels it
 * and writes the captured brightness back. The intent extra wakeupSimulationDuration switches both
 * the animation length and the timeout to AppSettings.defaultTimeout. A tap on the root view
 * closes the screen early.
 */
package com.valvidex.wakeuplight

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.valvidex.wakeuplight.coroutines.launchCoroutine
import com.valvidex.wakeuplight.prefs.AppSettings
import com.valvidex.wakeuplight.prefs.Conversions
import com.valvidex.wakeuplight.prefs.ScreenBrightness
import com.valvidex.wakeuplight.prefs.ScreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class WakeupActivity : AppCompatActivity() {
    private var job: Job? = null
    private var animator: AnimatorSet? = null

    /**
     * Brightness level and mode found before the wakeup started; restoreBrightness writes them
     * back in onStop, and they survive recreation through onSaveInstanceState.
     */
    private var initialBrightness = 0
    private var initialBrightnessMode = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ScreenUtils.instance.keepScreenOn(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.INSTANCE.logTrace("WakeupActivity : onCreate()")

        ScreenUtils.instance.hideSystemUi(window)

        setContentView(R.layout.activity_wakeup)

        ScreenLock.acquire(this, true)

        // True only when the intent carries the extra set to true; a missing extra or a missing
        // extras bundle counts as a real wakeup.
        val simulation = (this@WakeupActivity.intent.extras?.getBoolean("wakeupSimulationDuration", false) == true)

        //Run the wakeup light only when system settings may be written
        if (Settings.System.canWrite(this)) {
            // The mode first: reading the brightness switches it to manual
            initialBrightnessMode = if (savedInstanceState == null) { ScreenBrightness.instance.brightnessMode } else { savedInstanceState.getInt("initialBrightnessMode", Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) }
            initialBrightness = if (savedInstanceState == null) { ScreenBrightness.instance.brightness } else { savedInstanceState.getInt("initialBrightness", -1) }

            ContextCompat.getColor(this@WakeupActivity, R.color.colorAccent)

            val drawable = findViewById<View>(R.id.wakeupLightView).background
            drawable.tintDrawable(AppSettings.instance.wakeupColor)

            startWakeupAnimation(simulation)
        }

        findViewById<FrameLayout>(R.id.wakeupLightRootView).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.INSTANCE.logTrace("WakeupActivity : onDestroy()")
        ScreenUtils.instance.allowScreenOff(this)
        job?.cancel()
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()

        WriteSettingsDialog.showIfNeeded(
            this,
            supportFragmentManager,
            action = { finish() }
        )
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putInt("initialBrightness", initialBrightness)
        outState?.putInt("initialBrightnessMode", initialBrightnessMode)
    }

    override fun onStart() {
        super.onStart()

        val context = this

        job = launchCoroutine {
            if (this@WakeupActivity.intent.extras?.getBoolean("wakeupSimulationDuration", false) == true) {
                // In a simulation the activity closes as soon as the animation of the same length
                // ends, with no hold at full light.
                delay(AppSettings.instance.defaultTimeout)
            } else {
                // Keep the light on for ten more minutes after the wakeup duration
                val wakeupLightDuration = getWakeupDuration() + 600000L
                delay(wakeupLightDuration)
            }

            ScreenUtils.instance.allowScreenOff(context)
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
        // Restoring here puts the user's brightness back whenever the activity stops, including
        // when a tap closes it early.
        restoreBrightness()
    }

    private fun setScreenBrightness(screenBrightness: Float) {
        ScreenBrightness.instance.setBrightness(screenBrightness)

        // Writing the window attribute as well as the system setting makes this window show the
        // new level at once; the window value is a 0 to 1 fraction.
        window.attributes = window.attributes.apply {
            this.screenBrightness = screenBrightness
        }
    }

    private fun Drawable.tintDrawable(tintColor: Int) {
        val wrapDrawable = DrawableCompat.wrap(this)
        // mutate keeps the tint from spreading to other drawables loaded from the same resource.
        wrapDrawable.mutate()
        DrawableCompat.setTint(wrapDrawable, tintColor)
    }

    private fun startWakeupAnimation(simulation: Boolean) {
        setBrightnessLevel(0)

        val screenBrightnessFraction = ScreenBrightness.instance.brightnessFraction

        val display = resources.displayMetrics

        val alpha = ObjectAnimator.ofFloat(this.findViewById<View>(R.id.wakeupLightView), "alpha", 0f, 1f)

        // The light grows along the longer screen side: 1920 x 1080 landscape scales X, while 1080
        // x 1920 portrait scales Y.
        val scaleAxis = if (display.widthPixels >= display.heightPixels) {
            "scaleX"
        } else {
            "scaleY"
        }

        val scale = ObjectAnimator.ofFloat(this.findViewById<View>(R.id.wakeupLightView), scaleAxis, 0f, 1f)

        animator = AnimatorSet().apply {
            play(scale).with(alpha)
            interpolator = DecelerateInterpolator()

            scale.addUpdateListener { animation ->
                val normalizedInterpolatedValue = animation.animatedFraction
                // Brightness follows the decelerated fraction, but only below the cap read above.
                // With a cap of 0.6, a fraction of 0.3 sets 0.3, while 0.7 is skipped and the
                // screen stays at the last value under 0.6.
                if ((normalizedInterpolatedValue > 0) && (normalizedInterpolatedValue < screenBrightnessFraction)) {
                    setScreenBrightness(normalizedInterpolatedValue)
                }
            }

            // The same value drives the timeout in onStart, so in a real wakeup the light reaches
            // full size at the end of wakeupDuration.
            duration = if (simulation) {
                AppSettings.instance.defaultTimeout
            } else {
                getWakeupDuration()
            }

            start()
        }
    }

    private fun setBrightnessLevel(percentBrightness: Int) {
        val screenBrightness = Conversions.converter.toFloatFraction(percentBrightness)
        setScreenBrightness(screenBrightness)
    }

    private fun restoreBrightness() {
        ScreenBrightness.instance.setBrightness(Conversions.converter.toFloatFraction(initialBrightness))
        ScreenBrightness.instance.applyMode(initialBrightnessMode)
    }

    private fun getWakeupDuration(): Long {
        return AppSettings.instance.wakeupDuration
    }

    companion object {
        fun createIntent(context: Context, simulation: Boolean): Intent {
            val wakeupIntent = Intent(context, WakeupActivity::class.java)
            // The key is read back in both onCreate and onStart to choose the simulation timings.
            wakeupIntent.putExtra("wakeupSimulationDuration", simulation)

            //Allows starting it from a non-activity context
            wakeupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            return wakeupIntent
        }
    }
}
