/*
 * Shows a centred dialog with a title, a message, a confirm button and a close button. Each button
 * first notifies the optional Callback, then dismisses the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.resids.LayoutIds;
import app.resids.ViewIds;

public class MessageDialog extends Dialog {

  private String title;
  private String message;
  private TextView titleView;
  private TextView messageView;
  private TextView confirmButton;
  private ImageView closeButton;
  private Callback callback;

  public MessageDialog(Context context, String title, String message, Callback callback) {
    super(context);
    this.title = title;
    this.message = message;
    this.callback = callback;
    // Back presses and touches outside are ignored, so the two buttons are the only way to close
    // it.
    this.setCancelable(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature must be requested before setContentView below, or the window throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = LayoutInflater.from(this.getContext()).inflate(LayoutIds.dialog, null);
    this.setContentView(view);
    // bindViews needs all four ids in the inflated layout. A missing one leaves a null view, and
    // the setText or listener call on it throws.
    bindViews(view);
  }

  private void bindViews(View view) {
    this.titleView = view.findViewById(ViewIds.title);
    this.messageView = view.findViewById(ViewIds.message);
    this.confirmButton = view.findViewById(ViewIds.confirm);
    this.closeButton = view.findViewById(ViewIds.close);
    this.titleView.setText(this.title);
    this.messageView.setText(this.message);
    this.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (callback != null) callback.onConfirm();
        dismiss();
      }
    });
    this.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (callback != null) callback.close();
        dismiss();
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The window is sized in onStart, once the content exists: full screen width, height following
    // the content.
    Window window = this.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
  }

  public interface Callback {
    void onConfirm();

    void close();
  }
}
