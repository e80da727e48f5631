/*
 * Read-only view of a genre entry as a keyed list item with title, id, thumbnail and name.
 */
package com.alpha.stream.data.genres;

import unnamed.Keyed;

public interface IGenres extends Keyed {
    String getTitle();
    String getId();
    String getThumbnail();
    String getName();
}
