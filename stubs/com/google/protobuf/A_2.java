package com.google.protobuf;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's internal helpers (not served under this
 * name): the int-list interface and the null check that z_2 uses.
 */
final class A_2 {
    interface g_2 {
        g_2 a(int capacity);

        int m(int index);

        int f(int index, int element);

        void i(int element);
    }

    static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
