package a.h;

/** Stand-in for kotlin-stdlib's KProperty under its shrunk name: g() is the property's name. */
public interface g<V> {

    String g();
}
