/* Stand-in for the unserved library Toasty (es.dmoral.toasty): written from the app's calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    /** A plain Toast of the message; the caller shows it. withIcon has nothing to switch here. */
    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        // In this stub the toast is a plain one, while Toasty gives it its info styling.
        return Toast.makeText(context, message, duration);
    }
}
