/*
 * A fragment base class that adds a mutable HashMap instance field and a zero constant.
 */
package widgets;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class BaseFragment extends Fragment {
    public static final int DEFAULT_ID = 0;

    public final HashMap cache = new HashMap();
}
