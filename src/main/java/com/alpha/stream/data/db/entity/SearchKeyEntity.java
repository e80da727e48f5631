/*
 * Holds one search keyword with a long time value, for display as an item in a keyed list.
 */
package com.alpha.stream.data.db.entity;

import unnamed.Keyed;

/**
 *  记录搜索关键词的实体类
 */
public class SearchKeyEntity implements Keyed {
    /**
     * Derived from the class object's identity hash, so it is the same for every instance within
     * one process but not fixed across runs. It is not final, so assigning it changes the key that
     * getKey reports for all instances at once.
     */
    public static int LIST_SEARCH_ITEM = SearchKeyEntity.class.hashCode();
    private String keyName;
    private long time;
 
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    
    public SearchKeyEntity(String k, long time) {
        this.keyName = k;
        this.time = time;
    }    
    
    public SearchKeyEntity(){
        
    }

    @Override
    public String toString() {
        return "SearchKeyEntity{" +
                "keyName='" + keyName + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public int getKey() {
        return LIST_SEARCH_ITEM;
    }
}
