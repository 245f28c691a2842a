/*
 * Tests IntArrayList through its int methods and its boxed List methods: shifting inserts and
 * removes, equality and hash code against ArrayList, mutable copies, index checks, adding a list
 * to itself and the list from emptyList. The helper of appends its arguments with addInt, so each
 * list starts with exactly those values in order.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntArrayListTest {
    private static IntArrayList of(int... values) {
        IntArrayList list = new IntArrayList();
        for (int value : values) {
            list.addInt(value);
        }
        return list;
    }

    @Test
    public void growsShiftsCopiesAndComparesLikeAList() {
        IntArrayList list = of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        assertEquals(12, list.size());
        assertEquals(11, list.getInt(11));
        // setInt returns the value it replaced, and index 3 held 3.
        assertEquals(3, list.setInt(3, 30));
        // Inserting -1 at the front shifts everything up by one, so 30 moves to index 4, where
        // remove finds it.
        list.add(0, -1);
        assertEquals(Integer.valueOf(30), list.remove(4));
        assertEquals(Arrays.asList(-1, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11), list);
        list.addAll(Arrays.asList(12, 13));
        // Clearing a subList view removes -1 and 0 from the list itself.
        list.subList(0, 2).clear();
        List<Integer> expected = new ArrayList<>(Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        assertEquals(expected, list);
        // The List contract derives the hash from the elements in order, so equal lists must hash
        // alike.
        assertEquals(expected.hashCode(), list.hashCode());
        assertEquals(list, of(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        assertFalse(list.equals(of(1, 2, 4)));

        // The capacity must be at least the size, 12; setting the copy's first value leaves the
        // original's 1 in place.
        Internal.IntList copy = list.mutableCopyWithCapacity(20);
        copy.setInt(0, 100);
        assertNotSame(list, copy);
        assertEquals(1, list.getInt(0));
        assertEquals(12, ((IntArrayList) copy).size());
    }

    @Test
    public void indexesOutsideTheElementsAreRefused() {
        IntArrayList list = of(1, 2, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> list.getInt(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.getInt(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.setInt(3, 0));
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(3));
        // Index 4 is past the size of 3, but index 3 equals the size and appends.
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, 0));
        list.add(3, 4);
        assertEquals(Arrays.asList(1, 2, 3, 4), list);
        // The list now holds 4 elements, so a capacity of 3 is too small.
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(3));
        assertThrows(NullPointerException.class, () -> list.addAll(null));
    }

    @Test
    public void anEmptyCopyGrowsAndAListTakesItselfWhole() {
        // A mutable copy of emptyList with capacity 0 must grow from no storage on its first add.
        IntArrayList list = (IntArrayList) IntArrayList.emptyList().mutableCopyWithCapacity(0);
        list.addInt(7);
        list.add(0, 6);
        assertEquals(Arrays.asList(6, 7), list);
        // Adding the list to itself appends its two original values once.
        list.addAll(list);
        assertEquals(Arrays.asList(6, 7, 6, 7), list);
        // addAll reports whether the list changed, so an empty argument gives false.
        assertFalse(list.addAll(new IntArrayList()));
    }

    @Test
    public void theSharedEmptyListRefusesChanges() {
        IntArrayList empty = IntArrayList.emptyList();
        assertEquals(0, empty.size());
        assertThrows(UnsupportedOperationException.class, () -> empty.addInt(1));
        assertThrows(UnsupportedOperationException.class, () -> empty.add(0, 1));
        assertThrows(UnsupportedOperationException.class, () -> empty.addAll(Arrays.asList(1)));
        assertEquals(0, empty.size());
    }
}
