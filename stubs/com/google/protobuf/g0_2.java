package com.google.protobuf;

/**
 * Stand-in, in stubs/, for the protocol-buffer runtime's marker of lists that hold primitives
 * unboxed (not served under this name).
 */
interface g0_2 {
}
