package com.google.protobuf;

import java.util.AbstractList;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's list base (the served runtime holds its
 * own IntArrayList, which would clash with this project's copy): a list that makeImmutable() makes immutable, after which ensureIsMutable() refuses every change.
 */
abstract class AbstractProtobufList<E> extends AbstractList<E> {
    private boolean mutable = true;

    void makeImmutable() {
        mutable = false;
    }

    void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
