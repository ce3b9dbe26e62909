// Stands in for the view lookups of the removed kotlin-android-extensions plugin (used by the synthetic accessors here).
package kotlinx.android.synthetic.main;

import android.view.View;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.youth.banner.Banner;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    /** The view with this id in the fragment's view, or null before the view exists. */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    /** The view with this id in the activity's content, or null. */
    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** A Banner looked up as the raw type, as the plugin's accessor typed it. */
    @SuppressWarnings("rawtypes")
    public static Banner banner(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
