// Stand-in for the log-cat reader of the on-device IDE the app was written in. It does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

	public static void onContext(Context context, String ideName) {
	}
}
