/*
 * ArrayList subclass adding accessors that return a default instead of throwing, plus static
 * helpers that accept null lists and return a default or null.
 */
package com.belronor.mapsdk.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ArrayListEx<E> extends ArrayList<E> {

    public ArrayListEx(){ super();  }

    public ArrayListEx(int initialCapacity) { super(initialCapacity); }

    public ArrayListEx(Collection<? extends E> ai) {  super(ai); }

    /**
     * Arrays.asList with one argument builds a one-element list, so a null e yields a list holding
     * one null.
     */
    public ArrayListEx(E e) { super(Arrays.asList(e)); }

    public E get(int idx, E def){
        return idx >= 0 && idx < size() ? get(idx) : def;
    }

    /**
     * Returns def only when the list is empty; an element stored as null is returned as null, not
     * def.
     */
    public E first(E def){ return isEmpty()? def : get(0); }

    public E last(E def){ return isEmpty()? def : get(size() - 1); }

    @SafeVarargs
    public final void addAll(E... ai){
        ensureCapacity(size() + ai.length);
        for (E i : ai) add(i);
    }

    public static <E> boolean equals(List<E> l1, List<E> l2){
        if(l1 == l2 ) return true;
        if(l1 == null || l2 == null) return false;
        return l1.equals(l2);
    }

    public static <E> E remove(ArrayListEx<E> l, int idx){
        // A null list, or an idx out of range, gives null.
        return l != null && idx >= 0 && idx < l.size() ? l.remove(idx) : null;
    }

    public static <E> int size(ArrayListEx<E> l, int def){
        return l != null ? l.size() : def;
    }

    /**
     * Unlike the instance get, def is also returned when the stored element is null.
     */
    public static <E> E get(ArrayList<E> l, int idx, E def){
        return l != null && idx >=0 && idx < l.size() && l.get(idx) != null ? l.get(idx) : def;
    }

    public static <E> E first(ArrayListEx<E> a, E def){
        return a != null ? a.first(def) : def;
    }

    public static <E> E last(ArrayListEx<E> a, E def){
        return a != null ? a.last(def) : def;
    }

    /**
     * Keeps all of a1 in order, including its duplicates, then appends each a2 element not already
     * present; e.g. [1,2,2] and [2,3] give [1,2,2,3]. Both null gives null.
     */
    public static <F extends ArrayList<E>, E> ArrayListEx<E> merge(F a1, F a2) {
        if(a1 == null) return a2 == null ? null : new ArrayListEx<>(a2);
        if(a2 == null) return new ArrayListEx<>(a1);
        ArrayListEx<E> res = new ArrayListEx<>(a1.size() + a2.size());
        res.addAll(a1);
        for (E e2: a2) if(!res.contains(e2)) res.add(e2);
        return res;
    }
}
