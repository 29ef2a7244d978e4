package com.valvidex.wakeuplight.prefs;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Conversions {

    /**
     * Converts between different value representations like [Float] to [Byte] and very useful [Int] to [Float] etc.
     */
    public static final class Converter {

        private Converter() {
        }

        /**
         * The only public constructor; the marker argument is ignored and only distinguishes it
         * from the private one.
         */
        public Converter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Converts integer to float fraction. From [0 to 255] to [0 to 1].
         */
        public float toFloatFraction(int value) {
            // Float division: 255 gives 1.0 and 128 gives about 0.502.
            return ((float) value) / 255;
        }

        /**
         * Converts float fraction to integer. From [0 to 1] to [0 to 255].
         */
        public int toByteValue(float value) {
            // Truncates toward zero: 0.5 gives 127 and 1.0 gives 255. The result stays within 0 to
            // 255 only for input within 0 to 1.
            return (int) (value * 255);
        }

        /**
         * Formats the time of the given date using the device's 12/24-hour setting.
         */
        public String formatTime(GregorianCalendar date) {
            if (date == null) {
                return "";
            }

            if (AppSettings.instance.is24HourFormat()) {
                // A new formatter is made on every call because SimpleDateFormat instances are not
                // thread-safe. Formatting the millis uses the formatter's default time zone, not
                // the calendar's.
                SimpleDateFormat fmt = new SimpleDateFormat("H:mm", Locale.getDefault());
                String result = fmt.format(date.getTimeInMillis());
                Intrinsics.checkExpressionValueIsNotNull(result, "fmt.format(date.timeInMillis)");
                return result;
            } else {
                // For example, 7:05 in the morning prints as "7:05" above but here with a
                // locale-dependent AM/PM marker, such as "7:05 AM".
                SimpleDateFormat fmt = new SimpleDateFormat("h:mm a", Locale.getDefault());
                String result = fmt.format(date.getTimeInMillis());
                Intrinsics.checkExpressionValueIsNotNull(result, "fmt.format(date.timeInMillis)");
                return result;
            }
        }

    }

    /**
     * Provides access to the converters.
     */
    public static final Converter converter = new Converter(null);

}
