/*
 * Title row for a history list holding a name and a time. The no-argument constructor leaves both
 * null, and only name has a getter.
 */
package com.alpha.stream.data.item;

import unnamed.Keyed;

public class HistoryListTitle implements Keyed{

    public static int HISTORY_LIST_TITLE = HistoryListTitle.class.hashCode();

    private String name;
    private String time;

     @Override
    public int getKey() {
        return HISTORY_LIST_TITLE;
    }

     public HistoryListTitle() {

     }

     public HistoryListTitle(String name, String time) {
         this.name = name;
         this.time = time;
     }

     public String getName () {
         return name;
     }
}
