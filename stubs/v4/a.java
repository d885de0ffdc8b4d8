// Stand-in for the router: starts the activity whose intent-filter takes haotq://route<path>.
package v4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a {
    private static Context sContext;

    public static void init(Context applicationContext) {
        sContext = applicationContext;
    }

    public static void a(String path) {
        sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("haotq://route" + path)).setPackage(sContext.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
