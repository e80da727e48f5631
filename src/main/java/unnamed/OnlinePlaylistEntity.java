/*
 * Plain data holder for one online playlist row: a local numeric id, the remote playlistId, and
 * the display name, description and image URL. ChannelEntity.getOnlinePlaylists returns lists of
 * these, loaded by channel id through the session's online-playlist DAO.
 */
package unnamed;

public class OnlinePlaylistEntity {
    /**
     * A primitive long, so an entity built with the no-argument constructor has id 0 rather than
     * null, unlike PlaylistEntity's boxed id.
     */
    long id;
    String playlistId;
    String name;
    String description;
    String imageUrl;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaylistId() {
        return this.playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public OnlinePlaylistEntity(long id, String playlistId, String name, String description, String imageUrl) {
        this.id = id;
        this.playlistId = playlistId;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public OnlinePlaylistEntity() {
    }
}
