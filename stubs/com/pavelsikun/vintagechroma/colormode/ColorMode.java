package com.pavelsikun.vintagechroma.colormode;

/** Stand-in for vintage-chroma, which no registry serves: the picker's colour channels. */
public enum ColorMode {
    RGB
}
