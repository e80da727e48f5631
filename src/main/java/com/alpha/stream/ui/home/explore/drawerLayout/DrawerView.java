/*
 * Builds the navigation drawer content: the user header, a list of drawer items, and the dialogs
 * those items open. setup binds the views and fills the header from stored preferences. It then
 * installs a DrawerAdapter over the item list from FragmentFactory and routes item clicks by each
 * item's string resource id, which the adapter returns as the item id. Header clicks arrive in
 * onClick. The sleep timer keeps its countdown and chosen dialog row in static fields shared by
 * all instances, schedules alarms for the playback service, and gets ticks back through the
 * TimerListener methods. Skin results come back through skinCallback, which redraws the list so
 * its icons are re-skinned.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppUtils;
import unnamed.BetaHelper;
import unnamed.CircleTransform;
import unnamed.DrawerContent;
import unnamed.FragmentFactory;
import unnamed.IntPair;
import unnamed.IntentViewHandler;
import unnamed.PlaybackServiceLauncher;
import unnamed.PreferenceHelper;
import unnamed.ResourceText;
import unnamed.ColorSkin;
import unnamed.DrawableSkin;
import unnamed.SkinLoader;
import unnamed.SkinManager;
import unnamed.TextCountDownTimer;
import unnamed.TimerListener;
import unnamed.TimeUtils;

public class DrawerView implements DrawerContent, TimerListener {
    /**
     * Static, so a running countdown outlives any one DrawerView and a new drawer can attach its
     * text view to it.
     */
    private static TextCountDownTimer sleepTimer;
    /**
     * Row index in the sleep timer dialog, used as its preselected row; 0 is the off row.
     */
    private static int sleepTimerIndex;
    private FragmentActivity activity;
    private DrawerLayout drawerLayout;
    /**
     * Set only when the activity implements IntentViewHandler; otherwise it stays null and onClick
     * skips its calls.
     */
    private IntentViewHandler callback;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account_text)
    TextView account;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.list)
    ListView listView;

    public DrawerView(FragmentActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        if (activity instanceof IntentViewHandler) callback = (IntentViewHandler) activity;
    }

    @Override
    public void setup(LinearLayout navigationView, Toolbar toolbar) {
        // Binding must come first because refreshUserInfo and the list setup below read the bound
        // fields.
        ButterKnife.bind(this, navigationView);
        refreshUserInfo();

        // Each IntPair holds an icon resource in first and a string resource in second; the
        // adapter turns these into the view type and the item id.
        List<IntPair> drawerItems = (List<IntPair>) FragmentFactory.findValue("drawer_item");
        DrawerAdapter adapter = new DrawerAdapter(activity.getApplicationContext(), drawerItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                // id is the row's string resource id from DrawerAdapter.getItemId, so each case
                // names the title string of a row.
                switch ((int) id) {
                    case R.string.drawer_rate:
                        ActivityNavigator.openMarketPage(activity);
                        break;
                    case R.string.feedback:
                        callback.handleIntent(new Intent("action_feedback"), null, null);
                        break;
                    case R.string.drawer_my_skin:
                        // The skin dialog opens only when a skin pack name has been stored.
                        if (!TextUtils.isEmpty(PreferenceHelper.getString("skin_pack_name", null)))
                            showSkinDialog();
                        break;
                    case R.string.skin_cutey_kitty:
                        // Each built-in skin is loaded by its package name, and the result comes
                        // back through skinCallback.
                        SkinManager.getInstance().loadSkin("com.red.skin.cutey_kitty", skinCallback);
                        break;
                    case R.string.skin_doracmon:
                        SkinManager.getInstance().loadSkin("com.red.skin.doracmon", skinCallback);
                        break;
                    case R.string.skin_phone_x:
                        SkinManager.getInstance().loadSkin("com.red.skin.iphonex", skinCallback);
                        break;
                    case R.string.drawer_import_playlist:
                        callback.handleIntent(new Intent("action_import_playlist"), null, null);
                        break;
                    case R.string.share:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.share));
                        // The share text is formatted from the app name and store link string
                        // resources.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ResourceText.getFormattedString(activity, R.string.share_app_text, new int[]{R.string.app_name, R.string.app_store_link}));
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.share)));
                        break;
                    case R.string.drawer_red_player:
                        // The package to launch comes from preferences and falls back to the
                        // red_player_package string.
                        String pkgName = PreferenceHelper.getString("package_name", ResourceText.getAppString(R.string.red_player_package));
                        Intent launchIntent = AppUtils.getLaunchIntent(App.getAppContext(), pkgName);
                        // A null launch intent means nothing can be started for the package, so
                        // the install dialog is shown instead.
                        if (launchIntent == null) {
                            showInstallDialog(parent, pkgName);
                        } else {
                            // If starting the activity fails, the store page for the package is
                            // opened instead.
                            if (!ActivityNavigator.startActivityWithToast(activity, launchIntent))
                                ActivityNavigator.openMarketWithReferrer(activity, pkgName);
                            // Clearing new_red_player and refreshing the adapter makes getView
                            // redraw this row with the plain title.
                            PreferenceHelper.putBoolean("new_red_player", false);
                            DrawerAdapter drawerAdapter = (DrawerAdapter) parent.getAdapter();
                            drawerAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.string.sleep_timer:
                        showSleepTimerDialog();
                        break;
                    case R.string.drawer_more:
                        BetaHelper.enableBeta(App.getAppContext());
                        break;
                }
                // Every item click closes the drawer, including ids that match no case.
                drawerLayout.closeDrawers();
            }
        });


        // syncState aligns the toolbar icon with the drawer's current state before the toggle
        // starts listening for drawer events.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);
    }

    /**
     * Asks for confirmation before applying the stored skin; the result is reported through
     * skinCallback.
     */
    private void showSkinDialog() {
        new AlertDialog.Builder(activity).setMessage(ResourceText.getAppString(R.string.skin_apply_message))
                .setNegativeButton(ResourceText.getAppString(R.string.dialog_cancel), null)
                .setPositiveButton(ResourceText.getAppString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SkinManager.getInstance().applySkin(skinCallback);
                    }
                }).show();
    }

    /**
     * Shared by loadSkin and applySkin: an error shows a toast, an applied skin goes on to
     * onSkinApplied, and a change recreates the listed activities.
     */
    private SkinManager.Callback<View> skinCallback = new SkinManager.Callback<View>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(activity, R.string.skin_load_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSkinApplied(String skinPackName) {
            DrawerView.this.onSkinApplied(skinPackName);
        }

        @Override
        public void onSkinChanged(List<Activity> tasks) {
            // A null task list skips recreation, but SkinLoader.apply is still called with an
            // empty name.
            if (tasks != null) {
                for (Activity paused : tasks) {
                    paused.recreate();
                }
            }
            SkinLoader.apply(App.getAppContext(), "");
        }
    };


    /**
     * Cannot be cancelled by tapping outside, so the user must pick a button. Install opens the
     * store and, like a successful launch, clears new_red_player and redraws the row.
     */
    private void showInstallDialog(AdapterView<?> parent, String packageName) {
        new AlertDialog.Builder(activity).setTitle(ResourceText.getAppString(R.string.install_app_title)).setMessage(ResourceText.getAppString(R.string.install_app_message))
                .setCancelable(false).setNegativeButton(ResourceText.getAppString(R.string.dialog_cancel), null).setPositiveButton("install", (dialog, which) -> {
            ActivityNavigator.openMarketWithReferrer(activity, packageName);
            PreferenceHelper.putBoolean("new_red_player", false);
            DrawerAdapter drawerAdapter = (DrawerAdapter) parent.getAdapter();
            drawerAdapter.notifyDataSetChanged();
        }).show();
    }

    /**
     * Receives clicks on the account, goto_settings and goto_quit views, which
     * DrawerView_ViewBinding wires to this method.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goto_quit:
                if (callback != null)
                    callback.handleIntent(new Intent("action_goto_quit"), null, null);
                break;
            case R.id.goto_settings:
                // The drawer starts closing now, and the settings intent follows 500 ms later,
                // once the close is under way.
                drawerLayout.closeDrawers();
                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.handleIntent(new Intent("goto_settings"), null, null);
                    }
                }, 500);
                break;
            case R.id.account:
                // The account counts as signed out when the stored GOOGLE_ACCOUNT equals the
                // sign_in_to_enjoy text, which is also the default when nothing is stored. In that
                // case the import playlist flow starts instead of a sign-out.
                if (PreferenceHelper.getString("GOOGLE_ACCOUNT",
                        App.getAppContext().getString(R.string.sign_in_to_enjoy)).
                        equals(App.getAppContext().getString(R.string.sign_in_to_enjoy))) {
                    if (callback != null) {
                        callback.handleIntent(new Intent("action_import_playlist"), null, null);
                    }
                } else {
                    new AlertDialog.Builder(activity).setMessage(App.getAppContext().getString(R.string.sign_out_confirm)).setNegativeButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The check is repeated on confirm, so no sign-out intent is sent if
                            // the stored account became the placeholder while the dialog was open.
                            if (!PreferenceHelper.getString("GOOGLE_ACCOUNT",
                                    App.getAppContext().getString(R.string.sign_in_to_enjoy)).
                                    equals(App.getAppContext().getString(R.string.sign_in_to_enjoy))) {
                                if (callback != null) {
                                    callback.handleIntent(new Intent("Action_sign_out"), null, null);
                                }
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * The rows are off, 15, 30, 45 and 60 minutes, then custom, so for rows 1 to 4 the row index
     * times 15 gives the minutes; for example, row 3 gives 45.
     */
    private void showSleepTimerDialog() {
        final String[] items = {ResourceText.getString(activity.getApplication(), R.string.sleep_timer_off), ResourceText.getString(activity.getApplication(), R.string.sleep_timer_15),
                ResourceText.getString(activity.getApplication(), R.string.sleep_timer_30), ResourceText.getString(activity.getApplication(), R.string.sleep_timer_45),
                ResourceText.getString(activity.getApplication(), R.string.sleep_timer_60), ResourceText.getString(activity.getApplication(), R.string.sleep_timer_custom)};
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_timer_title, null);
        // The title holds a time view for the countdown; a running timer is pointed at this new
        // view so its ticks appear in the dialog just opened.
        TextView tv = view.findViewById(R.id.time);
        if (sleepTimer != null) sleepTimer.setTextView(tv);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The off and custom rows are matched by their text rather than by their index.
                if (TextUtils.equals(ResourceText.getString(activity.getApplication(), R.string.sleep_timer_off), items[which])) {
                    sleepTimerIndex = which;
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    Intent sleepIntent = PlaybackServiceLauncher.createIntent(activity.getApplicationContext(), "ACTION_SLEEP_TIMER");
                    // Both PendingIntents are rebuilt from the same intents and request code 0
                    // that scheduleSleepAlarm uses, so AlarmManager.cancel matches the alarms set
                    // there.
                    PendingIntent legacy = PendingIntent.getService(activity.getApplicationContext(), 0, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent intent = new Intent("ACTION_SLEEP_TIMER");
                    intent.setComponent(PlaybackServiceLauncher.getServiceComponent(activity.getApplication()));
                    PendingIntent modern = PendingIntent.getService(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    if (alarmManager != null) {
                        if (legacy != null) alarmManager.cancel(legacy);
                        if (modern != null) alarmManager.cancel(modern);
                    }
                    // Cancelling and dropping the countdown stops onTick from writing to the text
                    // view after the timer is off.
                    if (sleepTimer != null) {
                        sleepTimer.cancel();
                        sleepTimer = null;
                    }
                    tv.setText("");
                    Toast.makeText(activity.getApplicationContext(), ResourceText.getString(activity.getApplication(), R.string.sleep_timer_title), Toast.LENGTH_SHORT).show();
                } else if (ResourceText.getString(activity.getApplication(), R.string.sleep_timer_custom).equals(items[which])) {
                    // The list dialog is closed before the number input dialog opens.
                    dialog.dismiss();
                    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_timer_input, null);
                    final EditText editText = dialogView.findViewById(R.id.edit_time);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                            .setTitle(ResourceText.getString(activity.getApplication(), R.string.sleep_timer_title));
                    builder.setView(dialogView).setPositiveButton(ResourceText.getString(activity.getApplicationContext(), R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The custom row becomes the preselected row even when the input is
                            // empty or not a number. Empty input schedules nothing, and a parse
                            // failure is only logged.
                            sleepTimerIndex = items.length - 1;
                            if (!TextUtils.isEmpty(editText.getText())) {
                                try {
                                    int time = Integer.parseInt(editText.getText().toString());
                                    // The alarm and the countdown use the same minute value; for
                                    // example, 20 sets an alarm 1,200,000 ms ahead and a 20-minute
                                    // countdown.
                                    scheduleSleepAlarm(time);
                                    startSleepCountdown(time, tv);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).setNegativeButton(ResourceText.getString(activity.getApplicationContext(), R.string.no), null).create().show();
                } else {
                    try {
                        sleepTimerIndex = which;
                        // Reached only for rows 1 to 4, so time is 15, 30, 45 or 60.
                        int time = which * 15;
                        scheduleSleepAlarm(time);
                        startSleepCountdown(time, tv);
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        };

        // The row saved in sleepTimerIndex is shown as the selected choice.
        new AlertDialog.Builder(activity)
                .setCustomTitle(view)
                .setSingleChoiceItems(items, sleepTimerIndex, listener)
                .create()
                .show();
    }

    /**
     * Any running countdown is cancelled first so that only one timer drives the text view. The
     * minutes become ms with one tick per second; for example, 15 gives 900,000 ms.
     */
    private void startSleepCountdown(int value, TextView tv) {
        if (sleepTimer != null) sleepTimer.cancel();

        sleepTimer = new TextCountDownTimer(value * 60 * 1000, 1000, this, tv);
        sleepTimer.start();
    }

    /**
     * Sets an RTC alarm value minutes from now for each of two PendingIntents to the playback
     * service. One comes from PlaybackServiceLauncher.createIntent and one has an explicit
     * component, matching the pair the off row cancels. Setting an alarm with an equal
     * PendingIntent replaces the earlier alarm for it.
     */
    private void scheduleSleepAlarm(int value) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent sleepIntent = PlaybackServiceLauncher.createIntent(activity.getApplicationContext(), "ACTION_SLEEP_TIMER");
        PendingIntent legacy = PendingIntent.getService(activity.getApplicationContext(), 0, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent("ACTION_SLEEP_TIMER");
        intent.setComponent(PlaybackServiceLauncher.getServiceComponent(activity.getApplication()));
        PendingIntent modern = PendingIntent.getService(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null && legacy != null) {
            // RTC counts wall-clock time and does not wake a sleeping device.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + (value * 60 * 1000), legacy);
            Toast.makeText(activity.getApplicationContext(), "setting sleep timer " + value + " minutes success", Toast.LENGTH_SHORT).show();
        }

        if (alarmManager != null && modern != null) {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + (value * 60 * 1000), modern);
            Toast.makeText(activity.getApplicationContext(), "setting sleep timer " + value + " minutes success", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a stored photo URL the default avatar is loaded, and both paths crop the image with
     * CircleTransform. The account text falls back to the sign_in_to_enjoy text, which onClick
     * treats as signed out.
     */
    private void refreshUserInfo() {
        String photoUrl = PreferenceHelper.getString("USER_PHOTO_URL", "");
        if (!TextUtils.isEmpty(photoUrl)) {
            Picasso.with(activity).load(photoUrl).transform(new CircleTransform()).placeholder(R.mipmap.ic_avatar_default).into(photo);
        } else {
            Picasso.with(activity).load(R.mipmap.ic_avatar_default).transform(new CircleTransform()).placeholder(R.mipmap.ic_avatar_default).into(photo);
        }
        name.setText(PreferenceHelper.getString("USER_NAME", ""));
        account.setText(PreferenceHelper.getString("GOOGLE_ACCOUNT",
                ResourceText.getString(App.getAppContext(), R.string.sign_in_to_enjoy)));
    }

    @Override
    public void refresh() {
        // Rereads the stored user details into the header views bound in setup.
        refreshUserInfo();
    }

    @Override
    public void onTick(long millisUntilFinished, TextView tv) {
        // millisUntilFinished is turned into whole seconds before formatting; for example, 61,500
        // ms becomes 61.
        tv.setText(TimeUtils.formatDuration(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish(TextView tv) {
        // Resetting the index to 0 makes the next dialog show the off row as selected.
        tv.setText("");
        sleepTimerIndex = 0;
        if (sleepTimer != null) sleepTimer = null;
    }

    /**
     * Cached on each recycled item view under the R.id.ripple_holder tag key, so the icon and
     * title views are not looked up again on each bind.
     */
    static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }

    /**
     * Renders IntPair items. first is the icon resource and also the view type, with -1 marking a
     * section header; second is the title string resource and also the item id.
     */
    static class DrawerAdapter extends BaseAdapter {
        List<IntPair> items = new ArrayList<>();
        private Context context;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public DrawerAdapter(Context context, List<IntPair> items) {
            this.items = items;
            // Wraps the context in a fixed theme unless it already carries a theme.
            if (!(context instanceof ContextThemeWrapper)) {
                this.context = new ContextThemeWrapper(context, R.style.AppTheme_Popup);
            } else {
                this.context = context;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public IntPair getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returning the string resource lets the click listener in setup switch on title
            // strings.
            return getItemAt(position).getSecond();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Header rows inflate a fresh layout every time and show only a title; they get no
            // ViewHolder, so holder stays null for them.
            if (getItemViewType(position) == -1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_header, parent, false);
                ((TextView) convertView.findViewById(R.id.title)).setText(getItemAt(position).getSecond());
            } else {
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);

                    holder.icon = convertView.findViewById(R.id.icon);
                    holder.title = convertView.findViewById(R.id.drawer_item_title);

                    // The holder is stored under an id key rather than as the plain tag.
                    convertView.setTag(R.id.ripple_holder, holder);
                } else {
                    holder = (ViewHolder) convertView.getTag(R.id.ripple_holder);
                }

                // The original icon is set on every bind, which also drops a skin drawable or tint
                // left over from a recycled row.
                holder.icon.setImageResource(items.get(position).getFirst());

                // Rows with the add-to-playlist icon treat their title string as HTML.
                if (getItemViewType(position) == R.mipmap.ic_add_to_playlist) {
                    holder.title.setText(Html.fromHtml(ResourceText.getString(context, getItemAt(position).getSecond())));
                } else {
                    holder.title.setText(items.get(position).getSecond());
                }
            }

            // Per-icon handling after the common bind; for header rows, case -1 does nothing more.
            switch (getItemViewType(position)) {
                case -1:
                    break;
                case R.mipmap.ic_drawer_red_player:
                    CharSequence title;
                    // Until new_red_player is cleared, the title is the HTML form of the row's
                    // string; after that it is the plain drawer_red_player_plain string.
                    if (PreferenceHelper.getBoolean("new_red_player", true)) {
                        title = Html.fromHtml(ResourceText.getString(context, getItemAt(position).getSecond()));
                    } else {
                        title = ResourceText.getString(context, R.string.drawer_red_player_plain);
                    }
                    holder.title.setText(title);
                    break;
                case R.drawable.drawer_icon_animated:
                    // The animated icon's frames are started on each bind; a null drawable is
                    // skipped.
                    AnimationDrawable frameAnimation = (AnimationDrawable) holder.icon.getDrawable();
                    if (frameAnimation != null)
                        frameAnimation.start();
                    break;
                // These three icons keep their original images and are never skinned.
                case R.mipmap.ic_drawer_top_chart:
                case R.mipmap.ic_drawer_new_music:
                case R.mipmap.ic_drawer_recommendations:
                    break;
                default:
                    // apply skin
                    if (holder != null && SkinManager.getInstance().isSkinEnabled()) {
                        boolean tinted = false;
                        // The lookup key is the resource entry name, so a skin replaces an icon by
                        // giving its drawable the same name.
                        String name = holder.icon.getResources().getResourceEntryName(items.get(position).getFirst());
                        if (!TextUtils.isEmpty(name)) {
                            DrawableSkin d = SkinManager.getInstance().getSkin().getDrawable(name);
                            if (d.isValid() && !d.isDefault()) {
                                holder.icon.setImageDrawable(d.getDrawable());
                                tinted = true;
                            }
                        }

                        if (!tinted) {
                            ColorSkin tint = SkinManager.getInstance().getSkin().getColor("draw_menu_item_icon_tint");
                            if (tint.isValid() && !tint.isDefault()) {
                                // The drawable is wrapped so that the tint list can be applied
                                // through DrawableCompat.
                                Drawable drawable = DrawableCompat.wrap(holder.icon.getDrawable());
                                DrawableCompat.setTintList(drawable, tint.getColorStateList());
                                holder.icon.setImageDrawable(drawable);
                                tinted = true;
                            }
                        }

                        if (!tinted) {
                            holder.icon.setImageResource(items.get(position).getFirst());
                        }
                    }
                    break;
            }

            // Every row, headers included, is passed to SkinManager.apply after binding.
            SkinManager.getInstance().apply(convertView);

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows cannot be clicked or selected.
            return getItemViewType(position) != -1;
        }

        @Override
        public int getItemViewType(int position) {
            // The icon resource doubles as the view type, so the checks in getView compare it
            // against resource ids and -1.
            return getItemAt(position).getFirst();
        }
    }

    /**
     * Called from skinCallback once a skin is applied. Refreshing the list reruns getView, so the
     * icons pick up the new skin.
     */
    private void onSkinApplied(String name) {
        Toast.makeText(activity, R.string.skin_applied, Toast.LENGTH_SHORT).show();
        SkinLoader.apply(App.getAppContext(), name);
        // listView stays null until setup has bound the views.
        if (listView != null) {
            BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }
}
