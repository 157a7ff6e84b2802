package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.R;
import com.renvivex.libcare.ui.BaseChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;

/**
 * The long-press menu of a message, shown as a dialog. Extras: type, the ordinal of the message's
 * EMMessage.Type, which picks the menu; position, handed back as it came. A text can be copied or
 * deleted, any other message deleted; a failed message (extra failed) can also be resent. The
 * menu items call copy(View), delete(View) and resend(View) from the layout. A touch outside
 * closes it with nothing chosen.
 */
public abstract class ContextMenuActivity extends BaseChatActivity {
    static final int RESULT_CODE_COPY = RESULT_FIRST_USER;
    static final int RESULT_CODE_DELETE = RESULT_FIRST_USER + 1;
    static final int RESULT_CODE_RESEND = RESULT_FIRST_USER + 2;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        EMMessage.Type type = EMMessage.Type.values()[intent.getIntExtra("type", 0)];
        switch (type) {
            case TXT:
                setContentView(LayoutResources.context_menu_for_text);
                break;
            case IMAGE:
                setContentView(LayoutResources.context_menu_for_image);
                break;
            case VIDEO:
                setContentView(LayoutResources.context_menu_for_video);
                break;
            case LOCATION:
                setContentView(LayoutResources.context_menu_for_location);
                break;
            default:
                setContentView(LayoutResources.context_menu_for_voice);
                break;
        }
        setFinishOnTouchOutside(true);
        View resendView = findViewById(R.id.context_menu_resend);
        if (resendView != null) {
            resendView.setVisibility(intent.getBooleanExtra("failed", false) ? View.VISIBLE : View.GONE);
        }
    }

    public void copy(View view) {
        setResult(RESULT_CODE_COPY, new Intent().putExtra("position", position));
        finish();
    }

    public void delete(View view) {
        setResult(RESULT_CODE_DELETE, new Intent().putExtra("position", position));
        finish();
    }

    public void resend(View view) {
        setResult(RESULT_CODE_RESEND, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return getLoginClass();
    }

    protected abstract Class<? extends LoginActivity> getLoginClass();
}
