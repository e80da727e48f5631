package unnamed;

/**
 * loadPlaylists lists the user's playlists; importPlaylist imports the one with that name and id.
 */
public interface ResultListener {
    void loadPlaylists();
    void importPlaylist(String playlistName, String itemId);
}
