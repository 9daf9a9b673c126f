/* Stand-in for the unserved game-start host com.quickloginzhw.QuickStartZhwActivity (starts the game of an order with
 * its unlock code, opened for a result): written from the app's calls. No game can be started here, so it answers at
 * once, as the host does when a start fails: result code 998 with "status" (not 1) and "msg". */
package com.quickloginzhw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QuickStartZhwActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(998, new Intent().putExtra("status", -1).putExtra("msg", "此处无法启动游戏"));
        finish();
    }
}
