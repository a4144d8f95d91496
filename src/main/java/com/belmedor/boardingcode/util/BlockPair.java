/*
 * Holds two byte arrays in final fields, storing and returning them as passed, without copying.
 */
package com.belmedor.boardingcode.util;

public final class BlockPair {
    public final byte[] first;
    public final byte[] second;

    public BlockPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
