/*
 * Generic list that is also a keyed row: items are appended to a LinkedList in call order, and
 * getItems hands back that same list rather than a copy.
 */
package com.alpha.stream.data.genres.stream.playlist;

import java.util.LinkedList;
import java.util.List;

import unnamed.Keyed;

public class GenresList<T> implements Keyed {

    /**
     * The key is the Class object's identity hash, so it is fixed for one run of the process but
     * is not a stable constant across runs.
     */
    public static int LIST_ITEMS = GenresList.class.hashCode();

    private List<T> items = new LinkedList<>();

    @Override
    public int getKey() {
        return LIST_ITEMS;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    public int count() {
        return items.size();
    }

}
