package a;

/** Stand-in for kotlin-stdlib's Lazy under its shrunk name: a value computed on first use. */
public interface e_2<T> {

    T a();
}
