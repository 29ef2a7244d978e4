package a.e.a;

/** Stand-in for kotlin-stdlib's Function0 under its shrunk name: a function of no arguments. */
public interface a_2<R> {

    R a();
}
