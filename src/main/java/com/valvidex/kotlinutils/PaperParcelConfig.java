/*
 * Empty marker interface with no members.
 */
package com.valvidex.kotlinutils;

public interface PaperParcelConfig {
}
