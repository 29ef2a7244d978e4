package a.e.b;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for kotlin-stdlib's Intrinsics under the shrunk name that the Java files call; hands on to it. */
public final class f {

    private f() {
    }

    /** The value of an expression must not be null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** Equality that allows null. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A parameter must not be null. */
    public static void b(Object value, String parameterName) {
        Intrinsics.checkParameterIsNotNull(value, parameterName);
    }

    /** A lateinit property was read before it was set. */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
