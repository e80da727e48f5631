/*
 * A PlaylistBeen page type adding nothing to its parent class.
 */
package com.alpha.stream.data.import_playlist.been;

public class SongBeen extends PlaylistBeen {
}
