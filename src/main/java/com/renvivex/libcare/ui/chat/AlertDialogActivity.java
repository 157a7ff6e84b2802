package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;

/**
 * A confirmation shown as a dialog. Extras: msg, the question; title, optional; cancel, whether
 * a cancel button shows; position, handed back as it came. OK finishes with RESULT_OK and the
 * position, cancel with RESULT_CANCELED. The buttons call ok(View) and cancel(View) from the
 * layout.
 */
public abstract class AlertDialogActivity extends BaseChatActivity {
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_alert_dialog);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);

        TextView titleView = (TextView) findViewById(ViewIds.title);
        String title = intent.getStringExtra("title");
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(ViewIds.alert_message)).setText(intent.getStringExtra("msg"));
        findViewById(ViewIds.btn_cancel).setVisibility(intent.getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
    }

    public void ok(View view) {
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }

    public void cancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return getLoginClass();
    }

    protected abstract Class<? extends LoginActivity> getLoginClass();
}
