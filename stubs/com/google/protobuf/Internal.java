package com.google.protobuf;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's internal helpers (the served runtime
 * holds its own IntArrayList, which would clash with this project's copy): the int-list interface and the null check that IntArrayList uses.
 */
final class Internal {
    interface IntList {
        IntList mutableCopyWithCapacity(int capacity);

        int getInt(int index);

        int setInt(int index, int element);

        void addInt(int element);
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
