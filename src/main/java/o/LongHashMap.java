/*
 * Maps long keys to values with separate chaining: index folds a key into a bucket of table, each
 * bucket a singly linked list of Entry nodes. put, get and remove walk one chain; put prepends new
 * keys and doubles capacity once size passes threshold, and resize rehashes every node into the
 * new array.
 */
package o;

import java.util.Arrays;

/** A simple, non-threadsafe hash map keyed by long values. */
public final class LongHashMap<T> {
  private int size, threshold, capacity;
  private Entry<T>[] table;

  @SuppressWarnings("unchecked")
  public LongHashMap() {
    this(16);
  }

  @SuppressWarnings("unchecked")
  public LongHashMap(int capacity) {

    this.capacity = capacity;
    // The threshold exceeds capacity, so chains average above one node before growth; with 16
    // buckets it is 21, and the 22nd distinct key triggers a resize to 32.
    threshold = capacity * 4 / 3;
    table = new Entry[capacity];
  }

  public T get(long key) {
    int idx = index(key);
    Entry<T> e = table[idx];
    while (e != null) {
      if (e.key == key) {
        return e.value;
      }
      e = e.next;
    }
    return null;
  }

  public T put(long key, T value) {
    int idx = index(key);

    Entry<T> head = table[idx];
    Entry<T> e = head;
    while (e != null) {
      if (e.key == key) {
        // update value
        T oldVal = e.value;
        e.value = value;
        return oldVal;
      }

      e = e.next;
    }
    // add to front
    table[idx] = new Entry<>(key, value, head);
    size++;

    if (size > threshold) {
      resize(capacity * 2);
    }

    return null;
  }

  public T remove(long key) {
    int idx = index(key);
    Entry<T> e = table[idx];
    Entry<T> prev = null;
    while (e != null) {
      Entry<T> next = e.next;
      if (e.key == key) {
        if (prev == null) {
          table[idx] = next;
        } else {
          prev.next = next;
        }
        size--;
        return e.value;
      }
      prev = e;
      e = next;
    }
    return null;
  }

  public void clear() {
    size = 0;
    // Buckets are emptied but the table keeps its current capacity.
    Arrays.fill(table, null);
  }

  /**
   * Example: key 0x100000005 folds to 5 ^ 1 = 4, and 4 % 16 lands in bucket 4; capacity must be
   * positive for the remainder.
   */
  private int index(long key) {
    // fold the high half into the low half and keep the result non-negative
    return (int) (((key ^ (key >>> 32)) & 0x7FFFFFFF) % capacity);
  }

  @SuppressWarnings("unchecked")
  public void resize(int newCapacity) {
    Entry<T>[] newTable = new Entry[newCapacity];
    for (int i = 0, j = table.length; i < j; i++) {

      Entry<T> e = table[i];
      while (e != null) {
        // remap
        int idx = (int) ((e.key ^ (e.key >>> 32)) & 0x7FFFFFFF) % newCapacity;
        Entry<T> next = e.next;
        e.next = newTable[idx];
        newTable[idx] = e;
        e = next;
      }
    }

    table = newTable;
    capacity = newCapacity;
    threshold = newCapacity * 4 / 3;
  }

  public void ensureCapacity(int capacity) {
    // Requesting room for 30 keys resizes to 50 buckets, whose threshold is 66.
    resize(capacity * 5 / 3);
  }

  static final class Entry<T> {

    T value;
    final long key;
    Entry<T> next;

    Entry(long key, T value, Entry<T> next) {
      this.key = key;
      this.value = value;
      this.next = next;
    }
  }
}
