/*
 * Keeps a growing, paged song list for one playlist id and tracks which song is current. Loaders
 * that need more data call fetchPage, or fetchPlaylistPage for another id. These fetch from the
 * repository on the network executor and deliver pages on the main thread to pageCallback.
 * pageCallback creates the list from the first page, then either appends pages and advances
 * nextPageToken or splices up to three unseen songs after a pending position. Loaders then pick
 * the current song by index or by matching a video id parsed from a media URI. updateCurrentIndex
 * reports each selection to the PlaybackListener, and each applied page triggers
 * onPlaylistChanged.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alpha.stream.App;
import com.alpha.stream.data.I.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class StreamPlaylist {
  private final SongPageLoader repository;
  private final PlaybackListener listener;
  private final String playlistId;
  /**
   * Null until the first page arrives; most loaders treat null and empty alike and fail with "List
   * is empty".
   */
  private List<Song> songs;
  /**
   * Advanced only when a page is appended, not when songs are spliced in; an empty token stops
   * loadSongCount from fetching.
   */
  private String nextPageToken;
  private int currentIndex;
  private String mediaId;
  private boolean exhausted;
  /**
   * Set to null once loadInitialSongs emits a match, after which later calls load by index.
   */
  private String initialMediaId;

  private EventTracker analytics = Analytics.getInstance();

  public StreamPlaylist(SongPageLoader repository, PlaybackListener listener,
                        String playlistId, String initialMediaId) {
    this.repository = repository;
    this.listener = listener;
    this.playlistId = playlistId;
    this.initialMediaId = initialMediaId;
  }

  public String getPlaylistId() {
    return playlistId;
  }

  /**
   * Used only as the first argument of onPlaylistChanged.
   */
  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public List<Song> getSongs() {
    return songs;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * Without an initial media id, it loads the song at currentIndex, which is 0 on a new instance.
   */
  public Observable<Song> loadInitialSongs() {
    if (TextUtils.isEmpty(initialMediaId)) {
      return loadSongAt(currentIndex);
    } else {
      return loadFromMediaId(initialMediaId)
          .doOnNext(new ActionCallback<Song>() {
            @Override
            public void call(Song ignored) {
              onInitialSongLoaded(ignored);
            }

            public void onInitialSongLoaded(Song ignored) {
              initialMediaId = null;
            }
          });
    }
  }

  public Observable<Song> getSongAt(int index) {
    return loadSongAt(index);
  }

  /**
   * Maps the media id's scheme to a video id and makes the first song with that id current. A
   * getter that throws, a scheme-less id (the switch on null throws NullPointerException, which
   * the catch handles), or no match all return null. An unrecognised scheme keeps the "undefine"
   * placeholder, reports an error and then usually matches nothing.
   */
  public Song selectSong(String mediaId) {
    //当songs不为空的时候，才做选择；
    if (getSongs() == null) {
      PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
      return null;
    }
    int index = 0;
    Song song = null;
    String videoId = "undefine";
    try {
      Uri mediaUri = Uri.parse(mediaId);
      switch (mediaUri.getScheme()) {
        case "video":
          videoId = MediaUris.getVideoId(mediaId);
          break;
        case "local_list":
          videoId = MediaUris.getLocalSongId(mediaId);
          break;
        case "genres_list":
          videoId = MediaUris.getGenresListItemId(mediaId);
          break;
      }
    } catch (Exception e) {
      return song;
    }
    if (TextUtils.equals(videoId, "undefine")) {
      PlaybackErrorReporter.reportError(App.getAppContext(), 1009);
    }

    Iterator<Song> it = getSongs().iterator();
    while (it.hasNext()) {
      song = it.next();
      if (TextUtils.equals(videoId, song.getYoutubeId())) {
        updateCurrentIndex(index);
        return song;
      }
      index++;
    }
    return null;
  }

  /**
   * Assigns the index, notifies the listener with the song at that index, and returns the index so
   * callers can select and fetch in one expression. An out-of-range index throws from songs.get
   * after currentIndex has already changed.
   */
  private int updateCurrentIndex(int index) {
    Log.d("stream", "update current index: " + index);
    currentIndex = index;
    listener.onSongChanged(currentIndex, songs.get(currentIndex));
    return index;
  }

  /**
   * Accepts only video-scheme ids; anything else gives an error observable. It fetches up to 256
   * items and streams each page's items, counting positions from the song count taken when the
   * method is called. Each matching song becomes current and is emitted. Example: no songs loaded
   * and a page of a, b, c with target c: the counter passes 0 and 1, and c becomes index 2.
   */
  private Observable<Song> loadFromMediaId(String mediaId) {
    String videoId;
    try {
      videoId = MediaUris.getVideoId(mediaId);
    } catch (Exception e) {
      return Observable.error(new Exception("Invalid initial mediaId: " + mediaId));
    }

    final String finalVideoId = videoId;
    final AtomicInteger index = new AtomicInteger(getSongCount());
    return fetchPage(256)
        .flatMap(new MapFunction<PagedResult<Song>, Observable<Song>>() {
          @Override
          public Observable<Song> call(PagedResult<Song> songs) {
            return Observable.from(songs.getItems());
          }
        })
        .filter(new MapFunction<Song, Boolean>() {
          @Override
          public Boolean call(Song song) {
            if (finalVideoId.equals(song.getYoutubeId())) {
              updateCurrentIndex(index.get());
              return true;
            } else {
              index.incrementAndGet();
              return false;
            }
          }
        });
  }

  /**
   * An already loaded index is emitted at once. Otherwise it requests just enough items to reach
   * the index: index 25 with 20 loaded asks for 6. It waits for the first page only, and if the
   * list is still short the index wraps: index 25 over 22 songs selects 3.
   */
  public Observable<Song> loadSongAt(final int index) {
    int size = songs == null ? 0 : songs.size();
    if (size > index) {
      assert songs != null;
      return Observable.just(songs.get(updateCurrentIndex(index)));
    } else {
      return fetchPage((index + 1) - size)
          .first()
          .map(new MapFunction<PagedResult<Song>, Song>() {
            @Override
            public Song call(PagedResult<Song> ignored) {
              if (songs != null && songs.size() > 0) {
                return (songs.get(updateCurrentIndex(index % songs.size())));
              } else {
                PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
                throw new RuntimeException("List is empty");
              }
            }
          });
    }
  }

  /**
   * Fetches index + 1 items, then selects the song whose id equals the genres item id in
   * playlistId. A missing or empty id, or the play-all marker, selects song 0. A wrong scheme or
   * host, or no match, ends in the "Can't find" RuntimeException.
   */
  public Observable<Song> loadNext(final int index) {
    return fetchPage(index + 1)
        .first()
        .map(new MapFunction<PagedResult<Song>, Song>() {
          @Override
          public Song call(PagedResult<Song> ignored) {
            if (songs == null || songs.size() <= 0) {
              PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
              throw new RuntimeException("List is empty");
            }
            try {
              String genreId = MediaUris.getGenresListItemId(getPlaylistId());
              if (TextUtils.isEmpty(genreId) || TextUtils.equals(genreId, "media_id_play_all")) {
                return (songs.get(updateCurrentIndex(0)));
              } else {
                for (int i = 0; i < songs.size(); i++) {
                  if (genreId.equals(songs.get(i).getYoutubeId())) {
                    return (songs.get(updateCurrentIndex(i % songs.size())));
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            throw new RuntimeException("Can't find the current list of local indexes");
          }
        });
  }

  /**
   * Requests with size 0, waits for the first emitted page and makes song 0 current; a null or
   * empty list fails.
   */
  public Observable<Song> loadFirstSong() {
    return fetchPage(0)
        .first()
        .map(new MapFunction<PagedResult<Song>, Song>() {
          @Override
          public Song call(PagedResult<Song> ignored) {
            if (songs == null || songs.size() <= 0) {
              PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
              throw new RuntimeException("List is empty");
            }
            return songs.get(updateCurrentIndex(0));
          }
        });
  }

  /**
   * Same selection as loadNext but with the local song id. getLocalSongId throws on an empty id,
   * so only the play-all marker reaches song 0.
   */
  public Observable<Song> loadCurrentLocal() {
    return fetchPage(0)
        .first()
        .map(new MapFunction<PagedResult<Song>, Song>() {
          @Override
          public Song call(PagedResult<Song> ignored) {
            if (songs == null || songs.size() <= 0) {
              PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
              throw new RuntimeException("List is empty");
            }
            try {
              String localId = MediaUris.getLocalSongId(getPlaylistId());
              if (TextUtils.isEmpty(localId) || TextUtils.equals(localId, "media_id_play_all")) {
                return songs.get(updateCurrentIndex(0));
              } else {
                for (int i = 0; i < songs.size(); i++) {
                  if (localId.equals(songs.get(i).getYoutubeId())) {
                    return songs.get(updateCurrentIndex(i % songs.size()));
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            throw new RuntimeException("Can't find the current list of local indexes");
          }
        });
  }

  /**
   * Tops up the list so that currentIndex + delta items exist and emits the item count of each
   * fetched page. It emits 0 when nothing is loaded, no next token remains, or enough songs are
   * already present. Example: currentIndex 18, delta 5 and 20 songs request 3.
   */
  public Observable<Integer> loadSongCount(final int delta) {
    if (songs == null || songs.size() <= 0) {
      return Observable.just(0);
    }
    if (TextUtils.isEmpty(nextPageToken)) {
      return Observable.just(0);
    }
    int requestSize = currentIndex + delta - songs.size();
    if (requestSize <= 0) {
      return Observable.just(0);
    } else {
      return fetchPage(requestSize)
          .map(new MapFunction<PagedResult<Song>, Integer>() {
            @Override
            public Integer call(PagedResult<Song> songs) {
              return songs.getItems().size();
            }
          });
    }
  }


  /**
   * Blocks overlapping loadMoreSongs calls. It is cleared when pageCallback receives a page or
   * the fetch fails.
   */
  private boolean requesting = false;
  /**
   * -1 means pages are appended; any other value makes pageCallback splice the next page's unseen
   * songs after this position and then reset it to -1.
   */
  private int pendingInsertIndex = -1;

  /**
   * Returns an empty observable while an earlier call's fetch is still in flight. An empty reqId
   * continues this playlist from nextPageToken; otherwise it reads a page of playlist reqId. In
   * both cases insertIndex decides between append and splice. It emits the item count of each
   * page.
   */
  public Observable<Integer> loadMoreSongs(String reqId, int position, int insertIndex) {
    if (requesting) {
      return Observable.empty();
    } else {
      pendingInsertIndex = insertIndex;
      requesting = true;
      Observable ob = TextUtils.isEmpty(reqId) ? fetchPage(0)
          .map(new MapFunction<PagedResult<Song>, Integer>() {
            @Override
            public Integer call(PagedResult<Song> songs) {
              return songs.getItems().size();
            }
          }) : fetchPlaylistPage(reqId, 0)
          .map(new MapFunction<PagedResult<Song>, Integer>() {
            @Override
            public Integer call(PagedResult<Song> songs) {
              return songs.getItems().size();
            }
          });
      return ob.doOnError(new ActionCallback<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          requesting = false;
        }
      });
    }
  }

  /**
   * The inner fetcher ignores the token it is given and always passes null, so the page comes from
   * the start of playlist reqId; it goes through the same pageCallback and error reporting.
   */
  private Observable<PagedResult<Song>> fetchPlaylistPage(String reqId, int size) {
    return PagedLoader.loadPages(new PagedLoader.PageFetcher<Song>() {
          @Override
          public Observable<? extends PagedResult<Song>> fetchPage(String token, int size) {
            return repository.loadSongPage(reqId, null, size);
          }
        }, null, 20, size)
        .subscribeOn(NetworkScheduler.getExecutor())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(pageCallback)
        .doOnError(new ActionCallback<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            reportFetchError(throwable);
          }

          // Prints the stack trace and tracks an event holding the error message; doOnError does
          // not swallow the error, so subscribers still receive it.
          public void reportFetchError(Throwable throwable) {
            throwable.printStackTrace();
            Map<String, String> data = new AnalyticsEvent("Crashlytics");
            data.put("msg", throwable.getMessage());
            analytics.track(data);
          }
        });
  }

  /**
   * nextPageToken is captured when this method is called. Subscription happens on the network
   * executor and observation on the main thread, so pageCallback mutates songs on the main thread.
   */
  private Observable<PagedResult<Song>> fetchPage(int size) {
    return PagedLoader.loadPages(new PagedLoader.PageFetcher<Song>() {
          @Override
          public Observable<? extends PagedResult<Song>> fetchPage(String token, int size) {
            return repository.loadSongPage(playlistId, token, size);
          }
        }, nextPageToken, 20, size)
        .subscribeOn(NetworkScheduler.getExecutor())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(pageCallback)
        .doOnError(new ActionCallback<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            reportFetchError(throwable);
          }

          public void reportFetchError(Throwable throwable) {
            throwable.printStackTrace();
            Map<String, String> data = new AnalyticsEvent("Crashlytics");
            data.put("msg", throwable.getMessage());
            analytics.track(data);
          }
        });
  }

  private final ActionCallback<PagedResult<Song>> pageCallback
      = new ActionCallback<PagedResult<Song>>() {
    @Override
    public void call(PagedResult<Song> songPagedResult) {
      onPageLoaded(songPagedResult);
    }

    // When the list is null, the first page becomes the list, and this applies even if an insert
    // is pending. Every page also clears requesting and publishes the whole list to the listener.
    public void onPageLoaded(PagedResult<Song> result) {
      if (songs == null) {
        songs = new ArrayList<>(result.getItems());
        nextPageToken = result.getNextPage();
      } else {
        if (pendingInsertIndex != -1) {
          // Insert at most three songs not yet in the list right after the pending position
          int count = 0;
          for (Song song : result.getItems()) {
            if (count >= 3) {
              break;
            }
            if (!containsSong(song)) {
              // The offset of count keeps the page order. Example: pending 4 with page x, y
              // (already present), z, w, v puts x at 5, z at 6 and w at 7, and the loop stops
              // before v.
              songs.add(pendingInsertIndex + count + 1, song);
              ++count;
            }
          }
          pendingInsertIndex = -1;
        } else {
          songs.addAll(result.getItems());
          nextPageToken = result.getNextPage();
        }
      }
      requesting = false;
      listener.onPlaylistChanged(mediaId, songs);
    }
  };

  public int getSongCount() {
    return songs == null ? 0 : songs.size();
  }

  /**
   * Linear scan that compares video ids rather than object identity, so songs inserted earlier in
   * the same page also count as present.
   */
  private boolean containsSong(Song song) {
    for (Song s : songs) {
      if (TextUtils.equals(s.getYoutubeId(), song.getYoutubeId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Empties the list in place instead of setting it to null, so later pages are appended rather
   * than replacing it. nextPageToken is left as it is.
   */
  public void clearQueue() {
    if (getSongs() != null) {
      getSongs().clear();
      currentIndex = 0;
      exhausted = false;
    }
  }

  /**
   * Does not notify the listener, unlike updateCurrentIndex. It ignores an index equal to the
   * current one or past the end, and throws NullPointerException if no page has loaded.
   */
  public void setCurrentIndex(int currentIndex) {
    if (currentIndex == this.currentIndex || currentIndex >= songs.size())
      return;
    else
      this.currentIndex = currentIndex;
  }

  /**
   * Same pattern as loadNext, matching the id from a search_video playlist id. For any other
   * scheme getSearchVideoId returns "", which selects song 0.
   */
  public Observable<Song> loadSearchSong(final int index) {
    return fetchPage(index + 1)
        .first()
        .map(new MapFunction<PagedResult<Song>, Song>() {
          @Override
          public Song call(PagedResult<Song> ignored) {
            if (songs == null || songs.size() <= 0) {
              PlaybackErrorReporter.reportError(App.getAppContext(), 1010);
              throw new RuntimeException("List is empty");
            }
            try {
              String searchId = MediaUris.getSearchVideoId(getPlaylistId());
              if (TextUtils.isEmpty(searchId)) {
                return (songs.get(updateCurrentIndex(0)));
              } else {
                for (int i = 0; i < songs.size(); i++) {
                  if (searchId.equals(songs.get(i).getYoutubeId())) {
                    return (songs.get(updateCurrentIndex(i % songs.size())));
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            throw new RuntimeException("Can't find the current list of local indexes");
          }
        });
  }
}
