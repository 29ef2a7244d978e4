package com.pavelsikun.vintagechroma;

/** Stand-in for vintage-chroma, which no registry serves: receives the picked colour. */
public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
