package com.pavelsikun.vintagechroma;

/** Stand-in for vintage-chroma, which no registry serves: how the picked colour is written. */
public enum IndicatorMode {
    HEX
}
