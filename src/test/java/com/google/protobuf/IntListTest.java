package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntListTest {
    private static z_2 of(int... values) {
        z_2 list = new z_2();
        for (int value : values) {
            list.i(value);
        }
        return list;
    }

    @Test
    public void growsShiftsCopiesAndComparesLikeAList() {
        z_2 list = of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        assertEquals(12, list.size());
        assertEquals(11, list.m(11));
        assertEquals(3, list.f(3, 30));
        list.add(0, -1);
        assertEquals(Integer.valueOf(30), list.remove(4));
        assertEquals(Arrays.asList(-1, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11), list);
        list.addAll(Arrays.asList(12, 13));
        list.subList(0, 2).clear();
        List<Integer> expected = new ArrayList<>(Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        assertEquals(expected, list);
        assertEquals(expected.hashCode(), list.hashCode());
        assertEquals(list, of(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13));
        assertFalse(list.equals(of(1, 2, 4)));

        A_2.g_2 copy = list.a(20);
        copy.f(0, 100);
        assertNotSame(list, copy);
        assertEquals(1, list.m(0));
        assertEquals(12, ((z_2) copy).size());
    }

    @Test
    public void indexesOutsideTheElementsAreRefused() {
        z_2 list = of(1, 2, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> list.m(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.m(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.f(3, 0));
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(4, 0));
        list.add(3, 4);
        assertEquals(Arrays.asList(1, 2, 3, 4), list);
        assertThrows(IllegalArgumentException.class, () -> list.a(3));
        assertThrows(NullPointerException.class, () -> list.addAll(null));
    }

    @Test
    public void anEmptyCopyGrowsAndAListTakesItselfWhole() {
        z_2 list = (z_2) z_2.r().a(0);
        list.i(7);
        list.add(0, 6);
        assertEquals(Arrays.asList(6, 7), list);
        list.addAll(list);
        assertEquals(Arrays.asList(6, 7, 6, 7), list);
        assertFalse(list.addAll(new z_2()));
    }

    @Test
    public void theSharedEmptyListRefusesChanges() {
        z_2 empty = z_2.r();
        assertEquals(0, empty.size());
        assertThrows(UnsupportedOperationException.class, () -> empty.i(1));
        assertThrows(UnsupportedOperationException.class, () -> empty.add(0, 1));
        assertThrows(UnsupportedOperationException.class, () -> empty.addAll(Arrays.asList(1)));
        assertEquals(0, empty.size());
    }
}
