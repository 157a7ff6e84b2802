/*
 * Base FragmentActivity for chat screens that keeps chat listeners, the session's current activity
 * and a login check in step with the Android lifecycle. Each lifecycle method pushes its event
 * into a BehaviorSubject, and onStart registers the new-message and connection listeners that
 * onStop removes, so they are active only between those two calls. Incoming messages go from
 * MessageEventListener to onNewMessage and on to the chat model; disconnects go through
 * BaseConnectionListener and DisconnectRunnable to showAccountConflictDialog, whose button returns
 * to login via ConflictDialogListener.
 */
package com.renvivex.libcare.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ui.password.LoginActivity;

public abstract class BaseChatActivity extends android.support.v4.app.FragmentActivity {
    /**
     * BehaviorSubject keeps the latest lifecycle event, so a subscriber that joins late still
     * receives the current state first.
     */
    private final rx.subjects.BehaviorSubject<rx.android.lifecycle.LifecycleEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.CREATE);

        // Fills ScreenMetrics' static size fields the first time any activity constructs one.
        new ScreenMetrics(this);
    }

    @Override
    protected void onResume() {
        getWindow().setBackgroundDrawableResource(DrawableResources.transparent_bg);
        super.onResume();
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.RESUME);

        EMChatManager.getInstance().activityResumed();
        PassApplication.getInstance().getChatModel().onActivityResumed();
        // Set on resume and cleared on pause with this same instance as the argument.
        PassSession.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.PAUSE);

        super.onPause();
        PassSession.getInstance().clearCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.START);

        registerMessageListener();
        EMChatManager.getInstance().addConnectionListener(this.connectionListener);

        // With no logged-in user the screen starts the login screen and closes itself; the
        // listeners registered above are still removed in onStop.
        if (PassSession.getInstance().getPassUser() == null) {
            restartToLogin();
            finish();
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
    protected void onDestroy() {
        this.lifecycleSubject.onNext(rx.android.lifecycle.LifecycleEvent.DESTROY);

        super.onDestroy();
    }


    /**
     * Both listeners are built once per activity object, so the same instances are registered in
     * onStart and removed in onStop; a fresh instance would not match the registered one.
     */
    private EMConnectionListener connectionListener = new BaseConnectionListener(this);
    private EMEventListener messageListener = new MessageEventListener(this);

    protected void registerMessageListener() {
        EMChatManager.getInstance().registerEventListener(
                this.messageListener, new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage
                }
        );
    }

    protected void unregisterMessageListener() {
        EMChatManager.getInstance().unregisterEventListener(this.messageListener);
    }

    protected void onNewMessage(EMMessage message) {
        PassApplication.getInstance().getChatModel().onMessageReceived(message);
    }


    protected void showAccountConflictDialog() {
        // Logs out before asking, so the session is already gone however the dialog ends.
        PassApplication.getInstance().logout2((EMCallBack) null);
        // A finishing activity gets no dialog; only the logout happens.
        if (!this.isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(StringResources.care_account_conflict_title)
                    .setMessage(StringResources.care_account_conflict_msg)
                    .setPositiveButton(StringResources.ok, new ConflictDialogListener(this))
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    protected abstract Class<? extends LoginActivity> getLoginActivityClass();
    void restartToLogin() {
        Intent intent=new Intent(this,this.getLoginActivityClass());
        // Clearing the task leaves the login screen as the only activity; account_conflict is set
        // true on every call, including the no-user case in onStart.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_conflict", true);
        this.startActivity(intent);
    }

    public void back(View view){
        this.finish();
    }
}
