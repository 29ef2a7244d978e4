package a;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for kotlin-stdlib's lazy() under its shrunk name; hands on to it. */
public final class f_2 {

    private f_2() {
    }

    public static <T> e_2<T> a(a.e.a.a_2<? extends T> initializer) {
        Lazy<T> lazy = LazyKt.lazy(initializer::a);
        return lazy::getValue;
    }
}
