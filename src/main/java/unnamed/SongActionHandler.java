/*
 * Carries out menu actions picked on songs and playlists, dispatched in onItemAction by the
 * action's string resource id. Navigation actions become intents handed to the navigator. Library
 * changes go through the repository as Rx jobs that run on the io scheduler and deliver on the
 * main thread, all held in one CompositeSubscription. Most repository results reach the listeners
 * through resultSubscriber or through an ErrorSubscriber named after the action. Dialogs are shown
 * as overlay windows and need overlay permission first. release() clears and nulls the shared
 * fields, so no action may be dispatched after it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SongActionHandler implements ItemActionListener {

    /**
     * Holds every pending Rx job started here. It is cleared by release() and by the playlist
     * query's error paths, and it is null after release().
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Built in the constructor from the application context and set to null by release().
     */
    private SongActions libraryRepository;
    protected IntentViewHandler navigator;
    /**
     * Supplied by the caller and may be null, in which case results and errors reach no one.
     */
    private List<ResultCallbackRegistry.ResultCallback> listeners;
    /**
     * Used only by ErrorSubscriber to report failures.
     */
    private EventTracker eventTracker = Analytics.getInstance();
    /**
     * Shared success path. Each listener gets the result with a null error; other actions still
     * in flight go on. Nothing happens when listeners is null.
     */
    protected ActionCallback<ActionResult> resultSubscriber = new ActionCallback<ActionResult>() {
        @Override
        public void call(ActionResult result) {
            if (listeners != null) {
                for (ResultCallbackRegistry.ResultCallback l : listeners) {
                    l.onSuccess(result, (Object) null);
                }
            }
        }
    };

    /**
     * The repository gets the application context rather than the context passed in.
     */
    public SongActionHandler(Context context, IntentViewHandler navigator, List<ResultCallbackRegistry.ResultCallback> listeners) {
        this.navigator = navigator;
        this.libraryRepository = new SongActionsImpl(context.getApplicationContext());
        this.listeners = listeners;
    }

    /**
     * Clearing first unsubscribes the pending jobs so their callbacks never run. The fields are
     * nulled afterwards, so onItemAction would throw if called later.
     */
    @Override
    public void release() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = null;
        navigator = null;
        libraryRepository = null;
    }

    /**
     * Sends an event named by the "viewName" entry of args, carrying the English text of the
     * action id. Nothing is sent when args is null or has no viewName. Any exception is swallowed,
     * so logging never stops the action itself.
     */
    protected void logViewEvent(Bundle args, int id) {
        if (args != null) {
            try {
                String tag = args.containsKey("viewName") ? args.getString("viewName") : null;
                if (tag != null) {
                    try {
                        EventTracker.trackEvent(tag, ResourceText.getEnglishString(App.getAppContext(), id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Records which playlist-dialog button was pressed, sent as that button's localized label.
     */
    private void trackPlaylistDialog(View view, int id) {
        try {
            Analytics.getInstance().track(new AnalyticsEvent("PlaylistDialogOperation").with("event_source", ResourceText.getString(view.getContext(), id)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null actionId is ignored. A non-null actionId must be an Integer, because the cast throws
     * otherwise. Every id is logged first; ids with no case do nothing further. Casts such as
     * (Song) target require the target to be of that type for the action chosen.
     */
    @Override
    public <T extends Keyed> void onItemAction(final View view, Object actionId, PopupItem item, final T target, final Bundle args) {
        if (actionId != null) {
            int id = (int) actionId;
            logViewEvent(args, id);
            switch (id) {
                case R.string.share_capital:
                case R.string.share:
                    // Playlist and top-track items get the playlist share action; every other
                    // target is shared as a song.
                    if (target.getKey() == IPlaylist.LIST_ITEM_PLAYLIST
                            || target.getKey() == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
                        navigator.handleIntent(new Intent("action_playlist_share_clicked"), view, target);
                    } else {
                        Intent intent = new Intent("action_song_share_clicked");
                        navigator.handleIntent(intent, view, target);
                    }
                    break;
                case R.string.add_song_to_playlist:
                case R.string.add_to_playlist: {
                    // Reads playlists straight from the local database session rather than through
                    // libraryRepository.
                    LocalStore localStore = new PlayListRepository(((DaoSession) ComponentProvider.get(view.getContext().getApplicationContext(), "DAO_SESSION")));
                    // The dialog is built on the application context, so its window is given an
                    // overlay type further down, which is why overlay permission is checked first.
                    final Context context = new ContextThemeWrapper(view.getContext().getApplicationContext(), R.style.AppTheme_Popup);
                    subscriptions.add(Observable.fromCallable(new Callable<List<PlaylistEntity>>() {
                        @Override
                        public List<PlaylistEntity> call() throws Exception {
                            // Runs on the io scheduler, and the list is handled on the main
                            // thread. The target must be a Song.
                            return localStore.queryPlaylists(0, 0, 1L, ((Song) target).getYoutubeId());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionCallback<List<PlaylistEntity>>() {
                        // Index into the queried list, kept by this callback across the dialog's
                        // click handlers.
                        private int selectedPlaylist;

                        @Override
                        public void call(List<PlaylistEntity> playlists) {
                            // names[i] labels playlists.get(i), so a dialog index maps straight
                            // back to an entity.
                            final String[] names = new String[playlists.size()];
                            for (int i = 0; i < playlists.size(); i++) {
                                names[i] = playlists.get(i).getName();
                            }
                            // Without overlay permission, the navigator is asked to show the
                            // permission prompt and no playlist dialog appears.
                            if (!OverlayPermission.canDrawOverlays()) {
                                navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                            } else {
                                // start from the remembered choice, which is also the item shown as checked
                                selectedPlaylist = PreferenceHelper.getInt("PLAY_LIST_CHOOSE", 0);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                        .setTitle(R.string.add_to_playlist)
                                        .setSingleChoiceItems(names, selectedPlaylist, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Saved on every tap, so the next dialog starts from
                                                // this choice even if the user cancels.
                                                selectedPlaylist = which;
                                                PreferenceHelper.putInt("PLAY_LIST_CHOOSE", selectedPlaylist);
                                            }
                                        })
                                        .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                trackPlaylistDialog(view, R.string.action_cancel);
                                            }
                                        })
                                        .setNeutralButton(R.string.create_playlist, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Opens the create-playlist flow, which adds the
                                                // song to the new playlist once it is made.
                                                showAddToPlaylistDialog(view, (Song) target);
                                                trackPlaylistDialog(view, R.string.create_playlist);
                                            }
                                        });

                                // The Add button appears only when at least one playlist exists;
                                // with none, only Cancel and Create are offered.
                                if (playlists.size() > 0) {
                                    builder.setPositiveButton(R.string.dialog_add, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            addSongToSelectedPlaylist(playlists);
                                            trackPlaylistDialog(view, R.string.dialog_add);
                                        }
                                    });
                                }
                                AlertDialog dialog = builder.create();
                                // Neither back nor an outside touch closes the dialog; only its
                                // buttons do.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                // From API 26 the overlay window type is TYPE_APPLICATION_OVERLAY;
                                // earlier versions use TYPE_SYSTEM_ALERT.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                } else {
                                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                }
                                dialog.show();
                            }
                        }

                        // Uses the last index chosen in the dialog.
                        private void addSongToSelectedPlaylist(final List<PlaylistEntity> playlists) {
                            int selectedResult = selectedPlaylist;

                            // Guards a stored index that no longer fits the list: with index 3 and
                            // two playlists, nothing is added and listeners hear nothing.
                            if (playlists.size() > selectedResult) {
                                long ownerId = playlists.get(selectedResult).getId();
                                // The tag is 2 unless the chosen playlist's id is 0, in which case
                                // it is 0. An id of 5 gives 2, and an id of 0 gives 0.
                                long tag = 2;
                                if (ownerId == 0) {
                                    tag = ownerId;
                                }
                                SongEntity song = SongConverter.toSongEntity(((Song) target), tag);
                                // The current time goes in as the third argument, and the outcome
                                // reaches listeners through the shared callbacks.
                                subscriptions.add(libraryRepository.addSongToPlaylist(song, playlists.get(selectedResult).getId(),
                                        System.currentTimeMillis())
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(resultSubscriber, new ErrorSubscriber("action_add_song_to_play_list")));
                            }
                        }
                    }, new ActionCallback<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // A failed playlist query shows a toast and clears the whole subscription
                        // group, which also cancels every other action still pending.
                        public void handleError(Throwable throwable) {
                            Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                            clearSubscriptions();
                        }
                    }));
                    break;
                }
                case R.string.add_like_song:
                    subscriptions.add(libraryRepository.likeSong(((Song) target))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_add_like_song")));
                    break;
                case R.string.favorites_button:
                    // Only a YoutubePlaylist target fills the entity; any other target passes an
                    // empty entity. Here the id is set to the current time, unlike the unlike case
                    // below.
                    OnlinePlaylistEntity playlistEntity = new OnlinePlaylistEntity();
                    if (target instanceof YoutubePlaylist) {
                        YoutubePlaylist playlist = (YoutubePlaylist) target;
                        playlistEntity.setName("like_playlist");
                        playlistEntity.setPlaylistId(playlist.getPlaylistId());
                        playlistEntity.setDescription(playlist.getTitle());
                        playlistEntity.setImageUrl(playlist.getThumbnail());
                        playlistEntity.setId(System.currentTimeMillis());
                    }
                    subscriptions.add(libraryRepository.likePlaylist(playlistEntity)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_add_like_playlist")));
                    break;
                case R.string.action_like_song:
                    subscriptions.add(libraryRepository.unlikeSong(((Song) target))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_like_song")));
                    break;
                case R.string.action_like_playlist:
                    // Filled the same way as the favorite entity but without an id, so the
                    // repository receives the playlist id, name and details only.
                    OnlinePlaylistEntity playlist = new OnlinePlaylistEntity();
                    if (target instanceof YoutubePlaylist) {
                        YoutubePlaylist youtubePlaylist = (YoutubePlaylist) target;
                        playlist.setName("like_playlist");
                        playlist.setPlaylistId(youtubePlaylist.getPlaylistId());
                        playlist.setDescription(youtubePlaylist.getTitle());
                        playlist.setImageUrl(youtubePlaylist.getThumbnail());
                    }
                    subscriptions.add(libraryRepository.unlikePlaylist(playlist)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_like_playlist")));
                    break;
                case R.string.action_history_list_remove:
                    // Removal from history also goes through unlikePlaylist, told apart only by
                    // the "history_playlist" name.
                    OnlinePlaylistEntity historyPlaylist = new OnlinePlaylistEntity();
                    if (target instanceof YoutubePlaylist) {
                        YoutubePlaylist youtubePlaylist = (YoutubePlaylist) target;
                        historyPlaylist.setName("history_playlist");
                        historyPlaylist.setPlaylistId(youtubePlaylist.getPlaylistId());
                        historyPlaylist.setDescription(youtubePlaylist.getTitle());
                        historyPlaylist.setImageUrl(youtubePlaylist.getThumbnail());
                    }
                    subscriptions.add(libraryRepository.unlikePlaylist(historyPlaylist)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_like_playlist")));
                    break;
                case R.string.action_delete_list:
                    // The target must be a Song.
                    subscriptions.add(libraryRepository.removeSongFromHistory(((Song) target))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_history_song")));
                    break;
                case R.string.remove_playlist:
                    // Only local playlists can be removed; any other target does nothing.
                    if (target.getKey() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                        if (!OverlayPermission.canDrawOverlays()) {
                            navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                        } else {
                            Context context = new ContextThemeWrapper(view.getContext(), R.style.AppTheme_Popup);
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle(R.string.remove_playlist)
                                    .setMessage(R.string.remove_playlist_message)
                                    .setNegativeButton(R.string.no, null)
                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PlaylistEntity playlist = new PlaylistEntity();
                                            // getTimestamp must hold a decimal long, because
                                            // Long.valueOf throws on anything else. The name is
                                            // sent along with the id.
                                            playlist.setId(Long.valueOf(((ILocalPlaylist) target).getTimestamp()));
                                            playlist.setName(((ILocalPlaylist) target).getTitle());
                                            // getSubscriptions() returns the same shared group, so
                                            // the removal is cancelled along with everything else
                                            // by release() or clearSubscriptions().
                                            getSubscriptions().add(libraryRepository.removePlaylist(playlist)
                                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_play_list")));
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                            } else {
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            }
                            dialog.show();
                        }
                    }
                    break;
                case R.string.play_all:
                    // Remote playlists are played by intent, with the playlist id and title as
                    // extras and a LocalSong carrying the "media_id_play_all" id as the target.
                    if (target.getKey() == IPlaylist.LIST_ITEM_PLAYLIST
                            || target.getKey() == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
                        Intent intent = new Intent("genres_playlist_item_click");
                        intent.putExtra("PLAY_LIST_ID", ((IPlaylist) target).getPlaylistId());
                        intent.putExtra("playlist_title", ((IPlaylist) target).getTitle());
                        LocalSong playAll = new LocalSong();
                        playAll.id = "media_id_play_all";
                        navigator.handleIntent(intent, view, playAll);
                    } else if (target.getKey() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                        navigator.handleIntent(new Intent("action_list_play_all"), view, target);
                    }
                    break;
                case R.string.rename_playlist:
                    if (target.getKey() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                        if (!OverlayPermission.canDrawOverlays()) {
                            navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                        } else {
                            Context context = new ContextThemeWrapper(view.getContext(), R.style.AppTheme_Popup);
                            View dialogView = View.inflate(context, R.layout.dialog_playlist_name, null);
                            final EditText editText = dialogView.findViewById(R.id.dialog_edit_text);
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setTitle(R.string.rename_playlist)
                                    .setView(dialogView)
                                    .setNegativeButton(R.string.action_cancel, null)
                                    .setPositiveButton(R.string.rename, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String playlistName = editText.getText().toString();
                                            // A name equal to the current title is rejected as
                                            // already existing. An empty name is rejected next,
                                            // and only a new non-empty name is sent to the
                                            // repository.
                                            if (((ILocalPlaylist) target).getTitle().equals(playlistName)) {
                                                Toast.makeText(context, R.string.playlist_name_exists, Toast.LENGTH_SHORT).show();
                                            } else if (!TextUtils.isEmpty(playlistName)) {
                                                PlaylistEntity playlist = new PlaylistEntity();
                                                // As in removal, the playlist is identified by its
                                                // timestamp parsed as a long.
                                                playlist.setId(Long.valueOf(((ILocalPlaylist) target).getTimestamp()));
                                                playlist.setName(playlistName);
                                                getSubscriptions().add(libraryRepository.renamePlaylist(playlist)
                                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(resultSubscriber, new ErrorSubscriber("action_rename_play_list")));
                                            } else {
                                                Toast.makeText(context, R.string.playlist_name_empty, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                            } else {
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            }
                            dialog.show();
                        }
                    }
                    break;
                case R.string.full_screen:
                    navigator.handleIntent(new Intent("action_full_screen"), view, target);
                    break;
                case R.string.remove_from_queue:
                    // Does nothing while the player has a load pending (App.isAllowAction false).
                    if (App.isAllowAction) {
                        navigator.handleIntent(new Intent("action_remove_song_from_playlist"), view, target);
                    }
                    break;
                case R.string.watch_on_youtube:
                    navigator.handleIntent(new Intent("watch_on_youtube"), view, target);
                    break;
                case R.string.action_remove_from_list:
                    // Nothing happens without args. A missing "PLAY_LIST_ID" reads as 0, and the
                    // entry is removed by that id.
                    if (args != null) {
                        long playListId = args.getLong("PLAY_LIST_ID");
                        PlaylistEntity playlist1 = new PlaylistEntity();
                        playlist1.setId((Long) playListId);
                        subscriptions.add(libraryRepository.removeHistoryEntryById(((Song) target), playlist1)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultSubscriber, new ErrorSubscriber("action_remove_history_song")));
                    }
                    break;
                case R.string.feedback:
                    navigator.handleIntent(new Intent("action_feedback"), view, target);
                    break;
            }
        }
    }

    /**
     * Queries the existing playlists only to check for duplicate names, then shows the
     * new-playlist dialog. Once a playlist is created, the song is added to it.
     */
    private void showAddToPlaylistDialog(View view, Song song) {
        LocalStore localStore = new PlayListRepository(((DaoSession) ComponentProvider.get(view.getContext().getApplicationContext(), "DAO_SESSION")));
        final Context context = new ContextThemeWrapper(view.getContext().getApplicationContext(), R.style.AppTheme_Popup);
        subscriptions.add(Observable.fromCallable(new Callable<List<PlaylistEntity>>() {
            @Override
            public List<PlaylistEntity> call() throws Exception {
                return localStore.queryPlaylists(0, 0, 1L, song.getYoutubeId());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionCallback<List<PlaylistEntity>>() {
            @Override
            public void call(List<PlaylistEntity> playlistEntities) {
                showNewPlaylistDialog(playlistEntities);
            }

            public void showNewPlaylistDialog(final List<PlaylistEntity> list) {
                ViewGroup viewGroup = (ViewGroup) View.inflate(context, R.layout.dialog_playlist_name, null);
                // The edit field is taken as the layout's first child, whereas the rename dialog
                // looks it up by id.
                final EditText editText = (EditText) viewGroup.getChildAt(0);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.new_playlist)
                        .setView(viewGroup)
                        .setPositiveButton(R.string.create_playlist, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String playListName = editText.getText().toString();
                                // The name check is exact and case-sensitive, and any match stops
                                // before a playlist is created. An empty name is not rejected
                                // here.
                                for (PlaylistEntity n : list) {
                                    if (n.getName().equals(playListName)) {
                                        Toast.makeText(context, R.string.playlist_name_exists, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                PlaylistEntity playlist = new PlaylistEntity();
                                playlist.setName(playListName);
                                // The result of creating the playlist goes to its own callback
                                // rather than to the listeners; only the follow-up song add
                                // reports through resultSubscriber.
                                getSubscriptions().add(libraryRepository.addPlaylist(playlist, -1L)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ActionCallback<ActionResult>() {
                                            @Override
                                            public void call(ActionResult result) {
                                                handleNewPlaylist(result);
                                            }

                                            public void handleNewPlaylist(ActionResult result) {
                                                // A null or failed result adds nothing and tells no
                                                // listener. On success the data must be the new
                                                // playlist's id as a Long.
                                                if (result != null && result.isSuccess()) {
                                                    long playlistId = (Long) result.getData();
                                                    // Unlike the add-to-existing path, the tag here is
                                                    // always 2.
                                                    long tag = 2;
                                                    SongEntity song1 = SongConverter.toSongEntity(song, tag);
                                                    subscriptions.add(libraryRepository.addSongToPlaylist(song1, playlistId,
                                                            System.currentTimeMillis())
                                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(resultSubscriber, new ErrorSubscriber("action_add_song_to_play_list")));
                                                }
                                            }
                                        }, new ErrorSubscriber("action_add_play_list")));
                            }
                        }).setNegativeButton(R.string.action_cancel, null)
                        .create();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                // Centred, because an overlay window has no anchoring activity.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }, new ActionCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            // Same behaviour as the query error in the add-to-playlist case: a toast, then every
            // pending job in the group is cancelled.
            public void handleError(Throwable throwable) {
                Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                clearSubscriptions();
            }
        }));
    }

    /**
     * Unlike release(), this keeps the group so it can take new jobs. The playlist query's error
     * paths call it.
     */
    protected synchronized void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns the shared group, which is null after release().
     */
    protected CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    /**
     * Error path shared by repository calls. It shows a toast, sends the message to analytics, and
     * gives each listener a failed result named after the action, together with the throwable.
     */
    public class ErrorSubscriber implements ActionCallback<Throwable> {
        private String actionName;

        public ErrorSubscriber(String actionName) {
            this.actionName = actionName;
        }

        @Override
        public void call(Throwable throwable) {
            showError(throwable);
        }

        public void showError(Throwable throwable) {
            // The toast uses the application context so it does not depend on the view that
            // started the action.
            Toast.makeText(App.getAppContext(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
            Map<String, String> event = new AnalyticsEvent("Crashlytics");
            // getMessage() may be null, and that null is put into the event unchanged.
            event.put("msg", throwable.getMessage());
            eventTracker.track(event);
            if (listeners != null) {
                // The failed result carries the action name and no data, and the throwable is
                // passed alongside it.
                ActionResult result = new ActionResult(actionName, false, null);
                for (ResultCallbackRegistry.ResultCallback l : listeners) {
                    l.onError(result, throwable);
                }
            }
        }
    }
}
