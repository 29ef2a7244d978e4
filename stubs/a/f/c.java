package a.f;

/** Stand-in for kotlin-stdlib's ReadWriteProperty under its shrunk name: a property delegate. */
public interface c<R, T> {

    T a(R thisRef, a.h.g<?> property);

    void a(R thisRef, a.h.g<?> property, T value);
}
