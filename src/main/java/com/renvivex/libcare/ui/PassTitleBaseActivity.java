/*
 * Base title-bar activity that ties the chat SDK, the session and RxJava subscriptions to the
 * Android lifecycle. Every lifecycle method pushes its event into lifecycleSubject, which
 * bindToLifecycle uses to end subscriptions, and onStart adds the message and connection listeners
 * that onStop removes. New-message events go from ActivityEventListener to dispatchEvent and
 * onNewMessage; disconnects go from ConnectionStateListener to showAccountConflictDialog, whose
 * button reaches onConflictConfirmed through AccountConflictDialogListener. Subclasses name their
 * login screen through getLoginActivityClass.
 */
package com.renvivex.libcare.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.renvivex.libcare.DimenResources;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ui.password.LoginActivity;

public abstract class PassTitleBaseActivity extends in.srain.cube.mints.base.TitleBaseActivity {
	private final rx.subjects.BehaviorSubject<rx.android.lifecycle.LifecycleEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

	public rx.Observable<rx.android.lifecycle.LifecycleEvent> getLifecycleObservable() {
	    // asObservable hides the subject, so subscribers can read events but cannot push them.
	    return this.lifecycleSubject.asObservable();
	}

	/**
	 * Receives every event the registered listener gets; only new messages are acted on, and their
	 * data must be an EMMessage or the cast throws.
	 */
	void dispatchEvent (EMNotifierEvent event) {
		switch (event.getEvent()) {
			case EventNewMessage:
				onNewMessage((EMMessage)event.getData());
				break;
			default:
				break;
		}
	}
	
	public long startTime;
	/**
	 * Handler() binds to the looper of the thread that builds the activity, which is the main
	 * thread for activities the system creates.
	 */
	public Handler handler= new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.CREATE);

		initLeftView();
		initTitleBar();
		new ScreenMetrics(this);
	}

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.START);

		registerMessageListener();
        EMChatManager.getInstance().addConnectionListener(this.connectionListener);

		// Unlike BaseChatActivity, this starts the login screen but leaves the current activity
		// running.
		if (PassSession.getInstance().getPassUser() == null) {
			restartToLogin();
		}
	}
    @Override
    protected void onStop() {
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.STOP);

        super.onStop();
		unregisterMessageListener();
        EMChatManager.getInstance().removeConnectionListener(this.connectionListener);
	}

	@Override
	protected void onResume() {
        getWindow().setBackgroundDrawableResource(DrawableResources.transparent_bg);
        super.onResume();
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.RESUME);

        // Marks this instance as the session's current activity; onPause clears it with the same
        // instance.
        PassSession.getInstance().setCurrentActivity(this);
		PassApplication.getInstance().getChatModel().onActivityResumed();
	}

    @Override
    protected void onPause() {
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.PAUSE);

        super.onPause();
        PassSession.getInstance().clearCurrentActivity(this);
	}

    @Override
    protected void onDestroy() {
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.DESTROY);

        super.onDestroy();
	}

    /**
     * Built once per instance so register and unregister receive the same object.
     */
    private final EMEventListener messageListener = ActivityEventListener.create(this);
	protected void registerMessageListener() {
        EMChatManager.getInstance().registerEventListener(
                this.messageListener, new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage});
	}

	private void unregisterMessageListener() {
        EMChatManager.getInstance().unregisterEventListener(this.messageListener);
	}

    /**
     * The same instance is added in onStart and removed in onStop.
     */
    private EMConnectionListener connectionListener = new ConnectionStateListener(this);
	private void initTitleBar() {
		TextView tv = getTitleHeaderBar().getTitleTextView();
		// getDimensionPixelSize already returns pixels, so the unit has to be COMPLEX_UNIT_PX
		// rather than sp.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenResources.pass_title_bar_text_size));
	}

	protected void setRightView(View view) {
		RelativeLayout layout = getTitleHeaderBar().getRightViewContainer();
		layout.removeAllViews();
		// Each call clears the container and adds one wrap-content view pinned to the right edge
		// and vertically centred, so calling again replaces the previous view.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(view, params);
	}
	
	protected void onNewMessage(EMMessage message) {
		PassApplication.getInstance().getChatModel().onMessageReceived(message);
	}
	
	private void initLeftView() {
		ImageView leftView = getTitleHeaderBar().getLeftImageView();
		// The 50 is raw pixels, not scaled by screen density.
		leftView.setPadding(0, 0, 50, 0);
	}

	protected void clearRightView() {
		RelativeLayout layout = getTitleHeaderBar().getRightViewContainer();
		layout.removeAllViews();
	}
	
	protected void showAccountConflictDialog() {
		// Logging out comes first, so the session is cleared even when a finishing activity skips
		// the dialog.
		PassApplication.getInstance().logout2((EMCallBack) null);
		if(!this.isFinishing()) {
			new AlertDialog.Builder(this)
				.setTitle(StringResources.care_account_conflict_title)
				.setMessage(StringResources.care_account_conflict_msg)
				.setPositiveButton(StringResources.ok, AccountConflictDialogListener.create(this))
				.setCancelable(false)
				.create()
				.show();
		}
	}

    protected abstract Class<? extends LoginActivity> getLoginActivityClass();
    /**
     * Called by AccountConflictDialogListener: dismiss, start login, then finish this screen.
     */
    void onConflictConfirmed(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        restartToLogin();
        finish();
    }
    private void restartToLogin() {
        Intent intent=new Intent(this,getLoginActivityClass());
        // CLEAR_TASK with NEW_TASK drops the back stack so the login screen is the task's only
        // activity; account_conflict is sent as true on every call, including the no-user case in
        // onStart.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_conflict", true);
        startActivity(intent);
    }

    /**
     * Public so that the screens' callback classes can set the title.
     */
    @Override
    public in.srain.cube.mints.base.TitleHeaderBar getTitleHeaderBar() {
        return super.getTitleHeaderBar();
    }

    /**
     * Wraps source first with AppObservable.bindActivity for this activity, then with
     * LifecycleObservable.bindActivityLifecycle against getLifecycleObservable; the second step
     * sees events only because every lifecycle method here calls onNext on lifecycleSubject.
     */
    protected <T> rx.Observable<T> bindToLifecycle(rx.Observable<T> source) {
        rx.Observable source2 = rx.android.app.AppObservable.bindActivity(this, source);
        return rx.android.lifecycle.LifecycleObservable.bindActivityLifecycle(this.getLifecycleObservable(), source2);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left as it is.
        View view = this.getWindow().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
