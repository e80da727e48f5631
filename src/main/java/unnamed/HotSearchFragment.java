/*
 * Inflates the hot-search layout, fills its trending section from a network fetch, and sends every
 * intent on to the parent fragment, which must implement IntentViewHandler. Trending words go to a
 * HistoryAdapter whose handler tracks the tapped word before forwarding it. Each child
 * BaseFragment gets this fragment as its handler when attached, so its intents take the same
 * route.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.stream.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The start page of the search screen: the search-history keys and the trending searches. Intents
 * from the page go to the search screen that holds it.
 */
public class HotSearchFragment extends Fragment implements IntentViewHandler {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_search, container, false);
    }

    /**
     * The trending words show as key buttons once fetched; a failed fetch leaves them hidden. A
     * tapped word is tracked, then searched as a history key is.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View trending = view.findViewById(R.id.trending_view);
        ((TextView) trending.findViewById(R.id.history_title)).setText(R.string.trending_searches_title);
        // The trending block reuses the history layout: its title is replaced and its list is set
        // to three columns.
        RecyclerView words = trending.findViewById(R.id.history_list);
        words.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final HotWordTracker tracker = new HotWordTracker(getContext());
        final HistoryAdapter adapter = new HistoryAdapter(getContext(), new IntentViewHandler() {
            @Override
            public boolean handleIntent(Intent intent, View view, Object data) {
                // The word is tracked before forwarding, whatever the parent then returns.
                tracker.trackHotWordClick(intent.getStringExtra("search_history_key"));
                return HotSearchFragment.this.handleIntent(intent, view, data);
            }
        });
        words.setAdapter(adapter);
        new TrendingClient(getContext()).enqueueTrending(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on OkHttp's background thread, so the word list is built here
                // and handed to the views only through post.
                final List<String> hotWords = new ArrayList<>();
                try {
                    // Expects a JSON object holding a trending array of strings. A missing array
                    // or an entry that is not a primitive throws a RuntimeException, and the early
                    // return then leaves the section hidden.
                    for (JsonElement word : JsonParser.fromJson(response.body().string(), JsonObject.class).getAsJsonArray("trending")) {
                        hotWords.add(word.getAsString());
                    }
                } catch (RuntimeException e) {
                    return;
                }
                // post moves the update to the UI thread, where the adapter and the visibility may
                // be changed. An empty trending array still makes the section visible, with no
                // buttons.
                trending.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(hotWords);
                        trending.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Only BaseFragment children are wired to this handler; other children keep their own
        // handling.
        if (childFragment instanceof BaseFragment) ((BaseFragment) childFragment).setIntentHandler(this);
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        // Throws if there is no parent fragment or if the parent is not an IntentViewHandler.
        return ((IntentViewHandler) getParentFragment()).handleIntent(intent, view, data);
    }
}
