/*
 * Lets the user pick a font size from five steps on a seek bar and previews it on two sample texts
 * with letter avatars. onResume loads the session's SettingInfo and places the bar at the stored
 * size. FontSizeSeekListener snaps the bar, updates the preview and the setting, and sets
 * fontSizeChanged. onPause then queues UpdateSettingTask once and drops the setting.
 */
package com.renvivex.libcare.ui.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.UpdateSettingTask;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.pass.dao.SettingInfo;

/**
 * 字体大小
 */
public abstract class FontSizeActivity extends PassTitleBaseActivity {
    /**
     * This is package-private so that FontSizeSeekListener can snap its position.
     */
    SeekBar fontSeekBar;
    /**
     * Sizes are in sp and indexed by step. Step i sits at progress i * 10, so the five steps use
     * progress 0, 10, 20, 30 and 40.
     */
    public static final int[] fontSizes = { 15, 17, 19, 21, 25 };
    private TextView sample1TextView;
    private TextView sample2TextView;
    private ImageView head1ImageView;
    private ImageView head2ImageView;
    /**
     * Held only between onResume and onPause. The seek listener edits it in place and onPause
     * persists it.
     */
    protected SettingInfo settingInfo;
    /**
     * Set by the seek listener, this tells onPause whether anything needs saving.
     */
    protected boolean fontSizeChanged = false;
    private TextView smallTextView;
    private TextView standardTextView;
    private TextView bigTextView;
    private TextView biggerTextView;
    private TextView biggestTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.me_update_font_size);
        // This binds the views, the seek listener and the sample avatars. It
        // must run before onResume touches fontSeekBar.
        findViews();
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.settingInfo = PassSession.getInstance().getSettingInfo();
        for (int i = 0; i < fontSizes.length; ++i) {
            // Example: a stored size of 19 matches index 2, so the bar moves to 20 and the samples
            // to 19 sp. A stored size that is not in the table leaves both the bar and the samples
            // unchanged.
            if (fontSizes[i] == this.settingInfo.getFontSize().intValue()) {
                this.fontSeekBar.setProgress(i * 10);
                this.applySampleTextSize(this.settingInfo.getFontSize().intValue());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving happens only after the bar was moved, and the flag is reset so that a later pause
        // with no change writes nothing.
        if(this.fontSizeChanged){
            ExecutorManager.getInstance().execute(new UpdateSettingTask(this.settingInfo));
            fontSizeChanged = false;
        }
        this.settingInfo = null;
    }

    private void findViews() {
        this.fontSeekBar = ((SeekBar) this.findViewById(ViewIds.me_update_font_size_seekBar));
        this.fontSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
        this.sample1TextView = ((TextView) this.findViewById(ViewIds.me_update_font_size_sample1_textView));
        this.sample2TextView = ((TextView) this.findViewById(ViewIds.me_update_font_size_sample2_textView));
        this.smallTextView = ((TextView) this.findViewById(ViewIds.me_update_front_size_preview_item_small_textView));
        this.standardTextView = ((TextView) this.findViewById(ViewIds.me_update_front_size_preview_item_standard_textView));
        this.bigTextView = ((TextView) this.findViewById(ViewIds.me_update_front_size_preview_item_big_textView));

        this.biggerTextView = ((TextView) this.findViewById(ViewIds.me_update_front_size_preview_item_bigger_textView));
        this.biggestTextView = ((TextView) this.findViewById(ViewIds.me_update_front_size_preview_item_biggest_textView));
        this.head1ImageView = ((ImageView) this.findViewById(ViewIds.me_update_font_size_head1));
        this.head2ImageView = ((ImageView) this.findViewById(ViewIds.me_update_font_size_head2));
        // Fixed letters give the two samples avatars without depending on any user.
        Drawable drawable1 = AvatarHelper.createLetterDrawable("A");
        Drawable drawable2 = AvatarHelper.createLetterDrawable("B");
        this.head1ImageView.setImageDrawable(drawable1);
        this.head2ImageView.setImageDrawable(drawable2);
        setHeaderTitle(StringResources.me_main_font_size);
        clearRightView();
    }


    private void initTitleBar() {

    }

    /**
     * Both samples use sp units, so the preview also follows the system font scale.
     */
    void applySampleTextSize(int size) {
        this.sample2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        this.sample1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
