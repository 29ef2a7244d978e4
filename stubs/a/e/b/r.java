package a.e.b;

import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

/** Stand-in for kotlin-stdlib's Reflection under its shrunk name; hands on to it. */
public final class r {

    private r() {
    }

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KMutableProperty1 a(MutablePropertyReference1 property) {
        return Reflection.mutableProperty1(property);
    }

    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }
}
