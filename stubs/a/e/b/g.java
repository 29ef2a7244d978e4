package a.e.b;

import kotlin.jvm.internal.Lambda;

/** Stand-in for kotlin-stdlib's Lambda base class under its shrunk name; hands on to it. */
public abstract class g extends Lambda {

    public g(int arity) {
        super(arity);
    }
}
