package com.alpha.stream.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alpha.stream.data.db.entity.SongEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ChannelEntity;
import unnamed.DaoMaster2;
import unnamed.DaoSession2;
import unnamed.OnlinePlaylistEntity;
import unnamed.PlaylistEntity;
import unnamed.SongRecord;

/** The song database "playback-db" through its greenDAO DAOs on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SongDatabaseTest {

    private static DaoSession2 open() {
        return new DaoMaster2(new DaoMaster2.DevOpenHelper(RuntimeEnvironment.getApplication(), "playback-db", null)
                .getWritableDatabase()).newSession();
    }

    @Test
    public void rowsWrittenThroughTheDaosReadBackInANewSession() {
        DaoSession2 session = open();
        session.getSongDao().insertOrReplace(new SongEntity("v1", "Song", "Artist", "http://t/1.jpg", 5L, 200L));
        PlaylistEntity playlist = new PlaylistEntity(null, 3L, "Mine", null, 10L, 20L, 2, 0L);
        long playlistId = session.getPlaylistDao().insert(playlist);
        SongRecord join = new SongRecord(null, playlistId, "v1", 30L, 40L, 50L);
        session.getSongPlaylistJoinDao().insert(join);
        session.getChannelDao().insert(new ChannelEntity("like_playlist", "Liked Playlists", ""));
        session.getOnlinePlaylistDao().insert(new OnlinePlaylistEntity(7L, "PL1", "like_playlist", "Mix", "http://t/pl.jpg"));

        DaoSession2 again = open();
        SongEntity song = again.getSongDao().load("v1");
        assertEquals("Artist", song.getChannelTitle());
        assertEquals(200L, (long) song.getDuration());
        PlaylistEntity mine = again.getPlaylistDao().load(playlistId);
        assertEquals("Mine", mine.getName());
        assertNull(mine.getImageUrl());
        assertEquals(2, (int) mine.getSortOrder());
        SongRecord row = again.getSongPlaylistJoinDao().load(join.getRowId());
        assertEquals("v1", row.getYtId());
        assertEquals(50L, (long) row.getYtIndex());
        // the channel's online playlists come lazily through the session the DAO attached
        ChannelEntity channel = again.getChannelDao().load("like_playlist");
        assertEquals("PL1", channel.getOnlinePlaylists().get(0).getPlaylistId());
        assertEquals("Mix", channel.getOnlinePlaylists().get(0).getDescription());
    }
}
