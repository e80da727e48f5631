package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's click listener, which drops a click that follows another in the same frame. */
public abstract class ClickListener extends DebouncingOnClickListener {
}
