/*
 * Generic list that doubles as a keyed row and a LocalDataSong. Items go into a LinkedList in call
 * order, and getItems returns that same list.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.LocalDataSong;

import java.util.LinkedList;
import java.util.List;

import unnamed.Keyed;

public class ListItem<T> implements LocalDataSong, Keyed{


   public static int LIST_ITEMS = ListItem.class.hashCode();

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


    /**
     * Every LocalDataSong getter here returns null, 0 or false, so code that reads this object as
     * a song gets no values.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getViewCount() {
        return 0;
    }

    @Override
    public String getThumbnail() {
        return null;
    }

    @Override
    public String getYoutubeId() {
        return null;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }
}
