package com.pavelsikun.vintagechroma;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pavelsikun.vintagechroma.colormode.ColorMode;

/**
 * Stand-in for vintage-chroma's colour picker, which no registry serves: red, green and blue bars
 * start from the initial colour, the colour is shown in hex, and OK hands it to the listener.
 */
public final class ChromaDialog extends DialogFragment {

    private static final String[] channels = {"Red", "Green", "Blue"};

    private int color;
    private OnColorSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView indicator = new TextView(context);
        layout.addView(indicator);
        for (int i = 0; i < channels.length; i++) {
            final int shift = 16 - 8 * i;
            SeekBar bar = new SeekBar(context);
            bar.setContentDescription(channels[i]);
            bar.setMax(255);
            bar.setProgress((color >> shift) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = (color & ~(0xFF << shift)) | (progress << shift);
                    showColor(indicator);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        showColor(indicator);
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onColorSelected(color))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showColor(TextView indicator) {
        indicator.setText(String.format("#%06X", color & 0xFFFFFF));
        indicator.setBackgroundColor(color);
    }

    public static final class Builder {

        private int initialColor;
        private OnColorSelectedListener listener;

        public Builder initialColor(int color) {
            this.initialColor = color;
            return this;
        }

        /** RGB is the only mode of this stand-in. */
        public Builder colorMode(ColorMode mode) {
            return this;
        }

        /** HEX is the only indicator of this stand-in. */
        public Builder indicatorMode(IndicatorMode mode) {
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            dialog.color = initialColor;
            dialog.listener = listener;
            return dialog;
        }
    }
}
