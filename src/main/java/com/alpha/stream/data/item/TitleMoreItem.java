/*
 * Mutable holder for a title-with-more row: a title, a numeric action id and an optional Bundle of
 * extras.
 */
package com.alpha.stream.data.item;

import android.os.Bundle;

import unnamed.Keyed;

public class TitleMoreItem implements Keyed {

    /**
     * Computed from the Class object's identity hash, so the key is fixed within one run but
     * differs between runs.
     */
    public static int LIST_TITLE_MORE_ITEM = TitleMoreItem.class.hashCode();

    /**
     * Zero until setActionId is called; the shown code places no other limit on its value.
     */
    private long actionId;
    private String title;
    private Bundle extras;

    @Override
    public int getKey() {
        return LIST_TITLE_MORE_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
