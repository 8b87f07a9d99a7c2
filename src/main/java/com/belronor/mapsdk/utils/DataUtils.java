/*
 * Groups small null-tolerant helpers: a value pair with value-based equality, range and membership
 * checks for arrays and lists, and map accessors that return a default or create an entry lazily.
 */
package com.belronor.mapsdk.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataUtils {

  public static class NNPair<F, S> {

    public final F first;

    public final S second;

    public NNPair(final F _f, final S _s) {
      first = _f;
      second = _s;
    }

    public static <A, B> Pair<A, B> create(final A _a, final B _b) {
      return new Pair<>(_a, _b);
    }

    @Override
    public boolean equals(final Object o) {
      // Objects.equals lets null fields compare equal, but hashCode below calls hashCode on both
      // fields, so a pair with a null field can be compared yet not hashed.
      if (!(o instanceof NNPair)) {
        return false;
      }
      final NNPair p = (NNPair) o;
      return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
      return first.hashCode() ^ second.hashCode();
    }

    @Override
    public String toString() {
      return "NNPair{" + first + " " + second + "}";
    }

  }

  public static class array {

    public static <E> boolean inRange(int idx, E[] array) {
      return array != null && idx >= 0 && idx < array.length;
    }

    public static <E> boolean contains(E[] array, E el){
      // Compares by reference, not equals, so an equal but distinct object is not found.
      for(E e : array) if(e == el) return true;
      return false;
    }
  }

  public static class list {

    public static <E> boolean inRange(int idx, List<E> list) {
      return list != null && idx >= 0 && idx < list.size();
    }
  }

  public static class map {

    public static <KeyT, InT, OutT> OutT get(Map<KeyT, InT> m, KeyT k, OutT def) {
      // A key mapped to null returns null rather than def; the cast to OutT is unchecked.
      return m != null && m.containsKey(k) ? ((OutT) m.get(k)) : def;
    }

    public static <E, F> void putIfNew(Map<E, F> m, E key, F value) {
      if (!m.containsKey(key)) m.put(key, value);
    }

    /**
     * Creates and stores the key's list on first use, then appends value and returns that list.
     */
    public static <E> List<E> putList(Map<String, List<E>> m, String key, E value) {
      List<E> l = m.get(key);
      if (l == null) {
        l = new ArrayList<>();
        m.put(key, l);
      }
      l.add(value);
      return l;
    }
  }

}
