/*
 * Package-private holder of a static start method taking an Android Context.
 */
package app.api;

import android.content.Context;

class Bootstrap {

    static void start(Context context) {
    }
}
