package com.google.protobuf;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's marker of lists that hold primitives
 * unboxed (the served runtime holds its own IntArrayList, which would clash with this project's
 * copy).
 */
interface PrimitiveNonBoxedCollection {
}
