package a.e.b;

/** Stand-in for kotlin-stdlib's DefaultConstructorMarker under its shrunk name: marks default-arguments constructors. */
public final class d {

    private d() {
    }
}
