/*
 * Drives MainActivity under Robolectric to check that the wake-up colour depends on the store
 * purchase. Without the purchase, taps on the colour row and the purchase button leave the button
 * shown, the coin icon in place and no picker open. With it, the picker opens on the stored
 * colour, saves an edited channel to AppSettings and to the indicator's tint, and a long press
 * restores the theme accent. Two helpers read the arrow icon's source resource and find a picker
 * channel's seek bar by its content description.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pavelsikun.vintagechroma.ChromaDialog;
import com.valvidex.wakeuplight.prefs.AppSettings;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import store.StoreBilling;

public class ColorPurchaseTest extends InstalledApp {

    @Test
    public void unpaidTheRowAndTheButtonAskTheStoreAndNothingUnlocks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.colorPickerWrapper).performClick();
        main.findViewById(R.id.purchaseButton).performClick();
        // Runs the main-thread work queued within the next 100 ms, since the inherited setup
        // pauses frames and posted work would otherwise not have run when the assertions read the
        // views.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, main.findViewById(R.id.purchaseButton).getVisibility());
        assertEquals(R.drawable.vd_coin, arrowIcon(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ChromaDialog"));
    }

    @Test
    public void paidThePickerSavesTheColourAndALongPressSetsTheAccentBack() {
        // The purchase flag must be set before the activity is built, because BillingActivity
        // reads it in onStart.
        StoreBilling.instance.setPurchasedForTest(BillingActivity.colorProduct, true);
        AppSettings.instance.setWakeupColor(0xFF102030);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.purchaseButton).getVisibility());
        assertEquals(R.drawable.vd_arrow_right, arrowIcon(main));

        main.findViewById(R.id.colorPickerWrapper).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AlertDialog picker = (AlertDialog) ((ChromaDialog) main.getSupportFragmentManager()
                .findFragmentByTag("ChromaDialog")).getDialog();
        SeekBar red = channel(picker, "Red");
        // 0xFF102030 splits into red 0x10, green 0x20 and blue 0x30, so the channel bars must open
        // on those values.
        assertEquals(0x10, red.getProgress());
        assertEquals(0x30, channel(picker, "Blue").getProgress());
        red.setProgress(0x80);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Only red changed, from 0x10 to 0x80, so the saved colour becomes 0xFF802030.
        assertEquals(0xFF802030, AppSettings.instance.getWakeupColor());
        ImageView indicator = main.findViewById(R.id.colorIndicator);
        assertEquals(new PorterDuffColorFilter(0xFF802030, PorterDuff.Mode.SRC_ATOP), indicator.getDrawable().getColorFilter());

        indicator.performLongClick();
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        assertEquals(accent, AppSettings.instance.getWakeupColor());
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_ATOP), indicator.getDrawable().getColorFilter());
    }

    private static int arrowIcon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.colorArrowIcon)).getDrawable()).getCreatedFromResId();
    }

    private static SeekBar channel(AlertDialog picker, String name) {
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Takes the first match; if no channel has that description, get(0) throws
        // IndexOutOfBoundsException.
        return (SeekBar) found.get(0);
    }
}
