// Stand-in for UpdateAppUtils (package update), which is not served. The app downloads updates
// through its own AppDownloadManager, so init has nothing to set up.
package update;

import android.content.Context;

public class UpdateAppUtils {

    public static void init(Context context) {
    }
}
