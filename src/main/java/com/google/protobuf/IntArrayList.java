/*
 * Keeps a growable list of primitive ints in the array g, whose first h slots are the elements and
 * the rest spare capacity, so the List<Integer> methods box or unbox only at the edges. The boxed
 * get, set and add methods route to getInt, setInt and the addInt overloads, which call
 * ensureIsMutable and check indexes against h before touching g. A full array grows to size*3/2+1
 * on a single insert, while addAll and mutableCopyWithCapacity size it exactly.
 */
package com.google.protobuf;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class IntArrayList extends AbstractProtobufList implements Internal.IntList, RandomAccess, PrimitiveNonBoxedCollection {
    private static final IntArrayList EMPTY_LIST;
    /**
     * Backing store; its length is the capacity and only indices below h are live.
     */
    private int[] g;
    private int h;

    static {
        // One shared zero-length instance, handed out by emptyList().
        IntArrayList emptyList = new IntArrayList(new int[0], 0);
        EMPTY_LIST = emptyList;
        emptyList.makeImmutable();
    }

    public static IntArrayList emptyList() {
        return EMPTY_LIST;
    }

    IntArrayList() {
        this(new int[10], 0);
    }

    /**
     * Adopts data without copying; callers pass a size no larger than data.length.
     */
    private IntArrayList(int[] data, int size) {
        this.g = data;
        this.h = size;
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override // java.util.AbstractList, java.util.List
    public int indexOf(Object element) {
        // Anything not an Integer, null included, can never match, so it yields -1 instead of
        // throwing.
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Integer) element).intValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            if (this.g[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractList, java.util.List
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntArrayList)) {
            return super.equals(o);
        }
        IntArrayList other = (IntArrayList) o;
        // Only the live prefix is compared, so different spare capacity never affects equality.
        if (this.h != other.h) {
            return false;
        }
        int[] arr = other.g;
        for (int i = 0; i < this.h; i++) {
            if (this.g[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractList, java.util.List
    public int hashCode() {
        // Uses the List.hashCode recipe with each int as its own hash, so it agrees with other
        // lists holding the same Integers; e.g. [1, 2] gives (1*31+1)*31+2 = 994.
        int result = 1;
        for (int i = 0; i < this.h; i++) {
            result = (result * 31) + this.g[i];
        }
        return result;
    }

    @Override
    public Internal.IntList mutableCopyWithCapacity(int capacity) {
        // A capacity below the size would drop elements; the copy is a new zero-padded array, so
        // the two lists share no storage.
        if (capacity < this.h) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.g, capacity), this.h);
    }

    @Override
    public int getInt(int index) {
        // Checking against h rather than g.length keeps spare slots unreadable.
        ensureIndexInRange(index);
        return this.g[index];
    }

    @Override // java.util.AbstractList, java.util.List
    public Integer get(int index) {
        return getInt(index);
    }

    @Override // java.util.List
    public int size() {
        return this.h;
    }

    @Override
    public int setInt(int index, int element) {
        ensureIsMutable();
        ensureIndexInRange(index);
        int[] array = this.g;
        int previousValue = array[index];
        array[index] = element;
        return previousValue;
    }

    @Override
    public void addInt(int element) {
        ensureIsMutable();
        int size = this.h;
        int[] array = this.g;
        // E.g. size 10 grows to 16, and size 0, as in a zero-capacity copy, grows to 1, the +1
        // keeping growth from stalling at zero.
        if (size == array.length) {
            // grow the backing array by half its size
            int[] newArray = new int[((size * 3) / 2) + 1];
            System.arraycopy(array, 0, newArray, 0, size);
            this.g = newArray;
        }
        int[] current = this.g;
        int position = this.h;
        this.h = position + 1;
        current[position] = element;
    }

    private void ensureIndexInRange(int index) {
        // Valid indexes are 0..h-1; e.g. size 3 with index 3 throws with message "Index:3,
        // Size:3".
        if (index < 0 || index >= this.h) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
    }

    private String makeOutOfBoundsExceptionMessage(int index) {
        return "Index:" + index + ", Size:" + this.h;
    }

    @Override // java.util.AbstractList, java.util.List
    public Integer remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        int[] array = this.g;
        int value = array[index];
        int size = this.h;
        // Removing the last element needs no shift; otherwise the tail moves left one slot, e.g.
        // size 5, index 1 copies the 3 elements at 2..4 into 1..3.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, (size - index) - 1);
        }
        this.h--;
        this.modCount++;
        return Integer.valueOf(value);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int index, Object element) {
        // A non-Integer element throws ClassCastException here, and null throws
        // NullPointerException when the overload unboxes it.
        return set(index, (Integer) element);
    }

    public Integer set(int index, Integer element) {
        return Integer.valueOf(setInt(index, element.intValue()));
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int index, Object element) {
        add(index, (Integer) element);
    }

    public void add(int index, Integer element) {
        addInt(index, element.intValue());
    }

    private void addInt(int index, int element) {
        ensureIsMutable();
        int size = this.h;
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
        }
        int[] array = this.g;
        // With spare room the tail shifts right in place; when full, the two copies build the
        // larger array with the gap at index already open, so each element moves once.
        if (size < array.length) {
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            int[] newArray = new int[((size * 3) / 2) + 1];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(this.g, index, newArray, index + 1, this.h - index);
            this.g = newArray;
        }
        this.g[index] = element;
        this.h++;
        this.modCount++;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean add(Object element) {
        return add((Integer) element);
    }

    public boolean add(Integer element) {
        addInt(element.intValue());
        return true;
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public boolean addAll(Collection collection) {
        ensureIsMutable();
        Internal.checkNotNull(collection);
        // Only another IntArrayList takes the bulk array copy; other collections use the
        // superclass addAll.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList list = (IntArrayList) collection;
        // An empty source changes nothing and reports false.
        if (list.h == 0) {
            return false;
        }
        int i = Integer.MAX_VALUE;
        // Headroom left below Integer.MAX_VALUE; e.g. h = MAX_VALUE - 1 plus 2 more would wrap
        // newSize negative, so it throws first.
        int overflow = i - this.h;
        if (overflow < list.h) {
            throw new OutOfMemoryError();
        }
        int newSize = this.h + list.h;
        if (newSize > this.g.length) {
            this.g = Arrays.copyOf(this.g, newSize);
        }
        // list.h is read before h changes, so adding a list to itself copies its original elements
        // exactly once.
        System.arraycopy(list.g, 0, this.g, this.h, list.h);
        this.h = newSize;
        this.modCount++;
        return true;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        int[] array = this.g;
        // Only the ordering of the indexes is checked before elements from toIndex onward move
        // down to fromIndex; e.g. size 6, range 1..4 moves 2 elements and leaves size 3.
        System.arraycopy(array, toIndex, array, fromIndex, this.h - toIndex);
        int delta = toIndex - fromIndex;
        this.h -= delta;
        this.modCount++;
    }
}
