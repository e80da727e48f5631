/*
 * Converts a network Song into a stored SongEntity, and stored entities into the SongForNextPlayer
 * objects the player queue uses. An entity becomes a LocalHistorySong, LocalLikedSong or plain
 * LocalSong depending on its plId. Lists are converted one element at a time, keeping their order.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.util.LinkedList;
import java.util.List;

public class SongConverter {
    /**
     * 将歌曲转换为本地保存的歌曲
     */
    public static SongEntity toSongEntity(Song song, long playlistId) {
        // Copies the song's id, title, author, thumbnail and duration onto the entity; the author
        // becomes channelTitle and playlistId becomes plId.
        SongEntity songEntity = new SongEntity();
        songEntity.setId(song.getYoutubeId());
        songEntity.setTitle(song.getTitle());
        songEntity.setChannelTitle(song.getAuthor());
        songEntity.setThumbnailsUrl(song.getThumbnail());
        // saveTime is the moment of conversion, not a time taken from the source song.
        songEntity.setSaveTime(System.currentTimeMillis());
        songEntity.setPlId(playlistId);
        songEntity.setDuration(song.getDuration());
        return songEntity;
    }

    /**
     * 将本地歌曲转换为next歌曲
     */
    public static SongForNextPlayer toNextPlayerSong(SongEntity songEntity) {
        // Only the concrete subclass depends on plId; the fields filled in below are the
        // same for all three.
        LocalSong localSong;
        // 1 为历史记录，0 为收藏
        if (songEntity.getPlId() == 1) {
            localSong = new LocalHistorySong();
        } else if (songEntity.getPlId() == 0) {
            localSong = new LocalLikedSong();
        } else {
            localSong = new LocalSong();
        }
        // Each nested object (snippet, thumbnails, default thumbnail, contentDetails) is created
        // fresh, so no two results share nested objects.
        localSong.snippet = new SongForNextPlayer.Snippet();
        localSong.snippet.title = songEntity.getTitle();
        localSong.snippet.channelTitle = songEntity.getChannelTitle();
        localSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        localSong.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        localSong.snippet.thumbnails.defaultThumbnail.url = songEntity.getThumbnailsUrl();
        localSong.contentDetails = new SongForNextPlayer.ContentDetails();
        // The stored duration goes through TimeUtils.toIsoDuration to fill the text duration
        // field.
        localSong.contentDetails.duration = TimeUtils.toIsoDuration(songEntity.getDuration());
        localSong.id = songEntity.getId();
        return localSong;
    }

    /**
     * 将本地歌曲转化为next歌曲list
     */
    public static LinkedList<Keyed> toSongList(List<SongEntity> songEntities) {
        LinkedList<Keyed> songList = null;
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (songEntities != null && songEntities.size() > 0) {
            songList = new LinkedList<>();
            for (SongEntity songEntity : songEntities) {
                SongForNextPlayer nextPlayerSong = toNextPlayerSong(songEntity);
                // Each SongForNextPlayer is stored as a Keyed, in the same order as the entities.
                songList.add(nextPlayerSong);
            }
        }
        return songList;
    }
}
