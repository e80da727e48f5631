package unnamed;

/**
 * One of the account's playlists offered for import: its name, id and thumbnail.
 */
public class PlaylistItem {
    private final String name;
    private final String id;
    private final String videos;

    public PlaylistItem(String name, String id, String videos) {
        this.name = name;
        this.id = id;
        this.videos = videos;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getVideos() {
        return videos;
    }
}
