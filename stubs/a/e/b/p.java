package a.e.b;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** Stand-in for kotlin-stdlib's read-only property reference under its shrunk name; hands on to it. */
public class p extends PropertyReference1Impl implements a.h.g {

    public p(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public String g() {
        return getName();
    }
}
