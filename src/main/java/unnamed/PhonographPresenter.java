/*
 * Drives a PhonographView from media session updates. Playback state starts or stops its spinning.
 * Metadata with a new display icon URI starts a background load of a larger thumbnail, which is
 * set on the view on the main thread. Each load's subscription is kept in a CompositeSubscription
 * that release clears, and showProgress does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;

import com.alpha.common.widget.PhonographView;

import com.alpha.stream.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PhonographPresenter<V extends PlaybackView> implements Releasable, PlaybackView<PlaybackPresenter> {

    private PhonographView phonographView;
    private String iconUri;
    private Picasso imageLoader;
    /**
     * Holds every thumbnail load started by showMetadata, so release can stop them from delivering
     * to the view.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    public PhonographPresenter(View source, Picasso imageLoader) {
        this.imageLoader = imageLoader;
        // A null source throws at construction, so phonographView is looked up before any show
        // call.
        if (source != null) {
            phonographView = source.findViewById(R.id.phonograph);
        } else {
            throw new RuntimeException("source not null");
        }
    }

    @Override
    public void showPlaybackState(PlaybackStateCompat state) {
        int s = state.getState();
        // Only PAUSED and PLAYING change the view; buffering, stopped and every other state leave
        // the spin as it was.
        switch (s) {
            case PlaybackStateCompat.STATE_PAUSED:
                phonographView.stopSpinning();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                phonographView.startSpinning();
                break;
        }
    }

    @Override
    public void showMetadata(MediaMetadataCompat metadata) {
        if (metadata != null) {
            String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
            // TextUtils.equals treats two nulls as equal, so repeated metadata with the same URI,
            // or with none, starts no new load.
            if (!TextUtils.equals(iconUri, uri)) {
                iconUri = uri;
                // The flatMap argument s is not used; the URI is read again from metadata inside
                // the call.
                disposables.add(Observable.just(iconUri)
                        .flatMap(new MapFunction<String, Observable<Bitmap>>() {
                            @Override
                            public Observable<Bitmap> call(String s) {
                                Bitmap bitmap = null;
                                try {
                                    // Swaps mqdefault for sddefault, e.g. a path ending
                                    // mqdefault.jpg ends sddefault.jpg instead; a URI without that
                                    // text is loaded unchanged.
                                    String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
                                            .replace("mqdefault", "sddefault");
                                    // Picasso's get() loads synchronously, so it runs on
                                    // NetworkScheduler's executor rather than the main thread.
                                    // RGB_565 uses half the memory per pixel of ARGB_8888, and
                                    // NO_CACHE with NO_STORE skips the memory cache for reads and
                                    // writes.
                                    bitmap = imageLoader.load(uri)
                                            .config(Bitmap.Config.RGB_565)
                                            .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE})
                                            .get();

                                } catch (IOException e) {
                                    // On IOException the bitmap stays null and null is still
                                    // emitted, so setThumbnail then receives null.
                                    e.printStackTrace();
                                }
                                return Observable.just(bitmap);
                            }
                        })
                        .subscribeOn(NetworkScheduler.getExecutor())
                        .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new ActionCallback() {
                                        @Override
                                        public void call(Object value) {
                                            handle((Bitmap) value);
                                        }

                                        public void handle(Bitmap value) {
                                            // Checks for a view lookup that found nothing before
                                            // setting the thumbnail.
                                            if (phonographView != null) {
                                                phonographView.setThumbnail(value);
                                            }
                                        }
                                    },
                                new ActionCallback() {
                                    @Override
                                    public void call(Object value) {
                                        handle((Throwable) value);
                                    }

                                    // Errors reaching this subscriber are dropped.
                                    public void handle(Throwable value) {

                                    }
                                }));

            }
        }
    }

    @Override
    public void showProgress(float displayedProgress, float max) {

    }

    @Override
    public void release() {
        // clear unsubscribes pending loads but leaves the composite usable, so later showMetadata
        // calls can still add loads.
        if (disposables != null) {
            disposables.clear();
        }
    }
}
