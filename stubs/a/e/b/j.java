package a.e.b;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** Stand-in for kotlin-stdlib's read/write property reference under its shrunk name; hands on to it. */
public class j extends MutablePropertyReference1Impl implements a.h.g {

    public j(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public String g() {
        return getName();
    }
}
