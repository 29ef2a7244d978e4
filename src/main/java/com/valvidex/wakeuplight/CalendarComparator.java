/*
 * Orders values as GregorianCalendar instants, earliest first, with null before any calendar; any
 * other element type fails the cast.
 */
package com.valvidex.wakeuplight;

import java.util.Comparator;
import java.util.GregorianCalendar;

import kotlin.comparisons.ComparisonsKt;

public final class CalendarComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) (GregorianCalendar) a, (Comparable) (GregorianCalendar) b);
    }
}
