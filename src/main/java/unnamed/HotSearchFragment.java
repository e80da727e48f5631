package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;

/**
 * The start page of the search screen: the search-history keys. Intents from the page go to the
 * search screen that holds it.
 */
public class HotSearchFragment extends Fragment implements IntentViewHandler {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_search, container, false);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof BaseFragment) ((BaseFragment) childFragment).setIntentHandler(this);
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        return ((IntentViewHandler) getParentFragment()).handleIntent(intent, view, data);
    }
}
