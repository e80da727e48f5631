/*
 * Holds one process-wide skin: the Resources and package name that skin lookups read. They come
 * from the app's own context or from another installed package's context. Activities and views
 * registered as targets are held weakly. On every skin change their view trees are walked and
 * re-skinned, and then all change listeners receive the new resources. load must run before open,
 * isDefault or isSkinEnabled, because those read the stored context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alpha.stream.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The current skin: the resources of a skin package, the app's own being the default skin. Views
 * are skinned through their R.id.skint_tag tag: a "skin:name:attribute" string or a registered
 * Callback.
 */
public class SkinManager {

    /**
     * Called with the new resources and package after every skin change, once the registered
     * targets have been re-skinned.
     */
    public interface SkinChangeListener {
        void onResourcesUpdated(Resources resources, String packageName);
    }

    /**
     * Skins one registered view (apply), and hears how a skin load goes.
     */
    public interface Callback<V extends View> {
        default void apply(V view, Resources resources, String packageName) {
        }

        default void onStart() {
        }

        default void onSkinApplied(String packageName) {
        }

        default void onSkinChanged(List<Activity> tasks) {
        }

        default void onError(Throwable e) {
        }
    }

    /**
     * Eagerly created singleton, so all the state below is shared by every caller of getInstance.
     */
    private static final SkinManager instance = new SkinManager();

    private Context context;
    private Resources resources;
    private String packageName;
    private SkinChangeListener skinListener;
    /**
     * A Set view over a WeakHashMap, so registering an activity or view does not keep it in
     * memory.
     */
    private final Set<Object> targets = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    /**
     * Listeners from addListener. The single skinListener is kept apart and called after them.
     */
    private final List<SkinChangeListener> listeners = new ArrayList<>();

    public static SkinManager getInstance() {
        return instance;
    }

    /**
     * An empty name, the app's own package, or a package that can't be opened gives the default
     * skin.
     */
    public void load(Context context, String packageName) {
        // Keeps the application context rather than the caller's, so the manager holds no
        // activity.
        this.context = context.getApplicationContext();
        try {
            open(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // open assigns nothing when createPackageContext throws. Here both fields are set to
            // the app's own values instead.
            resources = this.context.getResources();
            this.packageName = this.context.getPackageName();
        }
    }

    private void open(String name) throws PackageManager.NameNotFoundException {
        // Example: null, "" or the app's own package name uses the stored context. Any other name
        // goes to createPackageContext with no flags, which throws NameNotFoundException if that
        // package is not installed.
        Context skin = TextUtils.isEmpty(name) || isDefault(name) ? context : context.createPackageContext(name, 0);
        resources = skin.getResources();
        packageName = skin.getPackageName();
    }

    public void setSkinPack(Context context, String packageName) {
        load(context, packageName);
        notifySkinChanged();
    }

    /**
     * Unlike load, a package that cannot be opened keeps the previous skin and reports only
     * onError, with no notification. On success, targets and listeners are updated before
     * onSkinApplied.
     */
    public void loadSkin(String packageName, Callback callback) {
        callback.onStart();
        try {
            open(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(e);
            return;
        }
        notifySkinChanged();
        callback.onSkinApplied(packageName);
    }

    /**
     * Goes back to the default skin and hands the registered activities to the callback, to be
     * recreated without the old skin.
     */
    public void applySkin(Callback callback) {
        callback.onStart();
        // Null takes the empty-name branch in open, so this cannot throw and always selects the
        // app's own resources.
        load(context, null);
        notifySkinChanged();
        List<Activity> tasks = new ArrayList<>();
        // Only Activity targets are collected. Registered views were already re-skinned by
        // notifySkinChanged.
        for (Object target : targets) {
            if (target instanceof Activity) {
                tasks.add((Activity) target);
            }
        }
        callback.onSkinChanged(tasks);
    }

    boolean isDefault(String name) {
        // A null name gives false here.
        return context.getPackageName().equals(name);
    }

    public boolean isSkinEnabled() {
        return !isDefault(packageName);
    }

    public SkinResources getSkin() {
        // Returns a new snapshot on each call. It keeps the current resources and package and does
        // not follow later skin changes.
        return new SkinResources(resources, packageName);
    }

    /**
     * Skins the activity's window or the view now and again on every skin change.
     */
    public void register(Object target) {
        // Adding before applying also puts the target into every later re-skin pass.
        targets.add(target);
        apply(root(target));
    }

    private static View root(Object target) {
        // A target that is not an Activity is cast to View, so registering any other type throws
        // ClassCastException here.
        return target instanceof Activity ? ((Activity) target).getWindow().getDecorView() : (View) target;
    }

    public void register(View view, Callback callback) {
        // Only sets the tag; the view is not added to targets. It is skinned when a registered
        // ancestor's tree is walked.
        view.setTag(R.id.skint_tag, callback);
    }

    public void unregister(Object target) {
        targets.remove(target);
        // An Activity only leaves the set. A view also loses its tag, so later walks skip it.
        if (target instanceof View) {
            ((View) target).setTag(R.id.skint_tag, null);
        }
    }

    public void addListener(SkinChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SkinChangeListener listener) {
        listeners.remove(listener);
    }

    public void setSkinListener(SkinChangeListener listener) {
        skinListener = listener;
    }

    /**
     * Skins the view and everything under it.
     */
    public void apply(View view) {
        // Example tag "skin:bg_main:background" splits into ["skin","bg_main","background"]: index
        // 1 is the resource name and index 2 the attribute. A tag string needs at least three
        // colon-separated parts. Attributes other than background, and colorFilter on an
        // ImageView, are ignored.
        Object tag = view.getTag(R.id.skint_tag);
        if (tag instanceof Callback) {
            Callback callback = (Callback) tag;
            try {
                callback.apply(view, resources, packageName);
            } catch (RuntimeException e) {
                callback.onError(e);
            }
        } else if (tag instanceof String) {
            String[] skin = ((String) tag).split(":");
            if ("background".equals(skin[2])) {
                DrawableSkin background = SkinResources.getDrawable(resources, skin[1], packageName);
                // A missing resource leaves the view's current background unchanged.
                if (background.isValid()) {
                    view.setBackground(background.getDrawable());
                }
            } else if ("colorFilter".equals(skin[2]) && view instanceof ImageView) {
                ColorSkin color = SkinResources.getColor(resources, skin[1], packageName);
                if (color.isValid()) {
                    ((ImageView) view).setColorFilter(color.getColor());
                }
            }
        }
        // Recursion reaches every descendant, so a tagged view at any depth under a registered
        // root is skinned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                apply(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void notifySkinChanged() {
        // Iterates a copy, so targets registered or unregistered during the walk do not disturb
        // the loop.
        for (Object target : new ArrayList<>(targets)) {
            apply(root(target));
        }
        // The copy plus skinListener, called last, lets listeners add or remove themselves while
        // being notified.
        List<SkinChangeListener> all = new ArrayList<>(listeners);
        if (skinListener != null) {
            all.add(skinListener);
        }
        for (SkinChangeListener listener : all) {
            listener.onResourcesUpdated(resources, packageName);
        }
    }
}
