package com.google.protobuf;

import java.util.AbstractList;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's list base (not served under this name):
 * a list that e() makes immutable, after which h() refuses every change.
 */
abstract class c_2<E> extends AbstractList<E> {
    private boolean mutable = true;

    void e() {
        mutable = false;
    }

    void h() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
