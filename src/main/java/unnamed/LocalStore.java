/*
 * Declares local storage operations over playlists and their songs, history songs, search keys,
 * online playlists and channels, using the entity types in this package and the dao package. How
 * sort orders, keys and deletes are applied is left to the implementing class.
 */
package unnamed;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;

import java.util.List;

public interface LocalStore {
	long countPlaylistSongs(long id);

	long insertPlaylist(PlaylistEntity playlistEntity, long maxSortOrder);

	SongEntity findSongByKey(String site, long songItemId);

	/**
	 * offset and limit form the same paging pair that queryPlaylists, loadPlaylistSongs and
	 * getPlaylists take.
	 */
	List<SearchKeyEntity> loadSearchKeys(int offset, int limit);

	/**
	 * parentId and order narrow and sort the playlist query. order is passed as a string, so the
	 * implementing class sets its accepted values.
	 */
	List<PlaylistEntity> queryPlaylists(int offset, int limit, long parentId, String order);

	List<SongEntity> loadPlaylistSongs(long playlistId, int offset, int limit);

	OnlinePlaylistEntity findOnlinePlaylist(String site, String id);

	void saveSearchKey(SearchKeyEntity searchKeyEntity);
	void saveSong(SongEntity songEntity);
	void addSongToPlaylist(SongEntity songEntity, long maxSortOrder, long id);
	void unlikeSong(String site);
	void savePlaylistItems(String id, List<Items> items);
	void deleteSearchKeys(List<SearchKeyEntity> searchKeyEntities);
	void saveOnlinePlaylist(OnlinePlaylistEntity onlinePlaylistEntity);
	void removePlaylist(PlaylistEntity playlistEntity);

	boolean swapSongOrder(long id, String site, String key);
	List<PlaylistEntity> getPlaylists(int offset, int limit);
	void addHistorySong(SongEntity songEntity);
	void removeHistorySong(String youtube);

	void removePlaylistSong(String id, long songItemId);
	void deleteOnlinePlaylist(OnlinePlaylistEntity onlinePlaylistEntity);

	void renamePlaylist(PlaylistEntity playlistEntity);
	void deleteSongs(List<SongEntity> songEntities);
	void deleteSearchKey(String site);
	List<OnlinePlaylistEntity> getOnlinePlaylists(String siteName);

	ChannelEntity getChannel(String youtube);

}
