/*
 * Base activity that turns on edge-to-edge display on creation and hands key-down events to a
 * KeyHandler first, falling back to the default handling when it declines. The handler is released
 * on every pause.
 */
package carmode;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.display.StatusBarUtils;
import app.input.KeyHandler;

public class BaseActivity extends AppCompatActivity {
    private KeyHandler keyHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.enableEdgeToEdge(this);

        // 初始化KeyHandler
        keyHandler = new KeyHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 委托KeyHandler处理向下按键事件
        if (keyHandler != null && keyHandler.handleKeyDown(keyCode)) {
            return true; // 如果KeyHandler处理了该事件，则不继续传播
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (keyHandler != null) {
            // Only the handler's resources are released; the field keeps the same instance, and
            // onKeyDown continues to consult it.
            keyHandler.release();
        }
    }
}
