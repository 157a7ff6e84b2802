/*
 * Placeholder page that shows a message and logo over the content and lets one tap on either of
 * them ask for a reload. showMessage sets the text, makes the view visible and re-arms the tap.
 * onClick hides the view and calls the ActionCallback once per showing, and the clicked flag it
 * shares with showMessage is guarded by the instance lock.
 */
package com.renvivex.libcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

public class EmptyPageView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

  private ActionCallback reloadListener;

  private Context context;

  private TextView messageView;

  private ImageView logoView;

  /**
   * True once a tap has been taken since the last showMessage; later taps are ignored until
   * showMessage runs again.
   */
  private boolean clicked;

  public EmptyPageView(Context context) {
    this(context, null);
  }

  public EmptyPageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyPageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    LayoutInflater.from(context).inflate(LayoutResources.pass_empty_page, this);
    // Consuming every touch that reaches this layout keeps it from falling through to views
    // underneath while the page is shown.
    this.setOnTouchListener(this);
    messageView = (TextView) findViewById(ViewIds.pass_empty_msg_view);
    logoView = (ImageView) findViewById(ViewIds.pass_empty_logo_view);
    messageView.setOnClickListener(this);
    logoView.setOnClickListener(this);
  }

  public void setEmptyReloadListener(ActionCallback listener) {
    this.reloadListener = listener;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }

  public synchronized void showMessage(int resId) {
    // Re-arms the tap so the next click on the message or logo can reload again.
    clicked = false;
    messageView.setText(getResources().getString(resId));
    this.setVisibility(VISIBLE);
  }

  public synchronized void hide() {
    this.setVisibility(GONE);
  }

  /**
   * Unlike showMessage, the setMessage overloads neither show the view nor re-arm the tap.
   */
  public void setMessage(String text) {
    messageView.setText(text);
  }

  public void setMessage(int resId) {
    messageView.setText(getResources().getString(resId));
  }

  @Override
  public synchronized void onClick(View view) {
    if (!clicked) {
      clicked = true;
      // Without a listener the flag is still set, so this showing ignores every further tap.
      if (reloadListener == null) {
        return;
      }
      // The page is hidden before the callback runs, so a callback that calls showMessage leaves
      // the page visible again.
      this.hide();
      reloadListener.onComplete();
    }
  }
}
