/*
 * Screen for writing a text notice with up to four pictures and sending it to the classes chosen
 * by the host. onCreateView finds the views, then attaches listeners, then creates the send
 * service, and the host must call setClassIds before that because initViews reads the ids. Each
 * picked picture is scaled down, saved to the cache as a JPEG and kept in two parallel lists:
 * bitmaps for the grid and files for upload. Sending builds a Notice and either hands it straight
 * to the service or uploads the pictures first and finishes in onPicturesUploaded;
 * NoticeSendCallback then closes the dialog. A global-layout listener shrinks the root view while
 * the keyboard is up, and the picture panel and keyboard swap with each other.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.message.AddNoticeService;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.libcare.widget.BadgeView;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.Notice;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.notice.NoticeImageAdapter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all the screen state; the small listener and runnable classes in this package only forward
 * to its package-private fields and methods, so those cannot be made private without changing
 * them.
 */
public class AddNoticeFragment extends Fragment {

    private View rootView;
    private ViewGroup containerLayout;
    private EditText contentEditText;
    private ImageButton insertPictureButton;
    private BadgeView insertPictureToggle;
    /**
     * Panel with the picture grid; whether it is shown decides what the picture button and
     * isImagePanelHidden do.
     */
    ViewGroup imageListLayout;
    private TextView imageCountHintTextView;
    private GridView imageGridView;
    private TextView classesTextView;
    TextView wordCountTextView;
    Activity activity;
    private AddNoticeService noticeSender;
    private NoticeImageAdapter imageAdapter;
    ProgressDialog progressDialog;
    /**
     * Thumbnails shown in the grid, kept in step with files so the same index is the same picture
     * in both lists.
     */
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * JPEG copies in the cache directory that are uploaded with the notice.
     */
    private List<File> files = new ArrayList<File>();
    /**
     * Set through setClassIds and read in initViews and joinClassIds, so it must be set before the
     * view is created.
     */
    private List<String> classIds;
    /**
     * The notice being sent, kept so the upload and send callbacks can finish it and read its
     * body.
     */
    Notice notice;
    private Handler handler;
    /**
     * Root height before the keyboard shrank it, put back when the keyboard goes away.
     */
    private int savedHeight;
    /**
     * Makes adjustForKeyboard act once per show and once per hide, because global layout fires
     * often and the resize itself causes another layout.
     */
    private boolean keyboardVisible = false;
    /**
     * Set when sending starts; NoticeSendCallback reports the milliseconds from here to success.
     */
    long sendStartTime;
    /**
     * Read from the "message_type" intent extra in initData, falling back to 1.
     */
    private int messageType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pass_add_notice, container, false);

        activity = getActivity();

        // Order matters: initListeners attaches to views found by initViews, and initData writes
        // the count hint into those views.
        initViews();
        initListeners();
        initData();
        return rootView;
    }

    /**
     * 发送按钮
     */
    public View createSendButton(Activity activity) {
        // The host places this button itself; a click goes through sendNotice, so empty text only
        // shows a toast.
        Button button = new Button(activity);
        button.setText(R.string.button_send);
        button.setOnClickListener(SendClickListener.create(this));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setTextSize(17);
        return button;
    }

    void onSendClicked(View v) {
        sendNotice();
    }

    private void initViews() {
        insertPictureButton = (ImageButton) rootView
                .findViewById(R.id.pass_add_notice_insert_picture_imageButton);
        imageListLayout = (ViewGroup) rootView
                .findViewById(R.id.pass_add_notice_image_list_linearLayout);

        // set class names
        classesTextView = (TextView) rootView.findViewById(R.id.pass_add_notice_classes_textView);
        // Only the user's classes whose id is in classIds are listed, one name per line; for
        // example ids ["c1"] with classes c1 "Class 1" and c2 give "Class 1\n".
        List<ClassInfo> classInfoList = PassSession.getInstance().getPassUser().getClassInfoList();
        StringBuffer classesStringBuffer = new StringBuffer();
        for (ClassInfo classInfo : classInfoList) {
            if (classIds.contains(classInfo.getClassId())) {
                classesStringBuffer.append(classInfo.getClassName() + "\n");
            }
        }
        classesTextView.setText(getString(R.string.notice_send_to_parent_text,
                classesStringBuffer.toString()));

        // Badge on the picture button that shows how many pictures are picked, set in
        // updateImageCountHint.
        insertPictureToggle = new BadgeView(activity, insertPictureButton);
        contentEditText = (EditText) rootView.findViewById(R.id.pass_add_notice_content_editText);
        wordCountTextView = (TextView) rootView
                .findViewById(R.id.pass_add_notice_left_word_count_textView);
        imageCountHintTextView = (TextView) rootView
                .findViewById(R.id.pass_add_notice_image_count_hint_textView);
        containerLayout = (ViewGroup) rootView
                .findViewById(R.id.pass_add_notice_container_viewGroup);

        imageAdapter = new NoticeImageAdapter(activity, bitmaps);
        imageGridView = (GridView) rootView.findViewById(R.id.pass_add_notice_image_list_gridView);
    }

    private void initListeners() {
        insertPictureButton.setOnClickListener(insertPictureClickListener);
        contentEditText.setOnFocusChangeListener(EditFocusChangeListener.create(this));

        // The grid uses the adapter built over bitmaps, and onActivityResult calls
        // notifyDataSetChanged after each picture it adds.
        imageGridView.setAdapter(imageAdapter);

        imageGridView.setOnItemClickListener(imageItemClickListener);

        // Starts the counter at the same limit of 1000 that setMaxLength applies to the text.
        wordCountTextView.setText(Integer.toString(1000));
        com.renvivex.libcare.util.StringUtils.setMaxLength(activity, contentEditText, 1000,
                getString(R.string.notice_add_notice_exceed_maxLength, 1000),
                true);

        // 默认直接弹出键盘
        contentEditText.requestFocus();

        // 秀一下正在输入的黑板报字数
        contentEditText.addTextChangedListener(new TextWatcherImpl(this));

        addLayoutListener(rootView);

    }

    void onEditFocusChanged(View v, boolean hasFocus) {
        // Any focus change of the text, gained or lost, closes the picture panel without asking
        // for the keyboard.
        hideImagePanel(false);
    }

    /**
     * 计算键盘和图片面板的高度
     */
    private void addLayoutListener(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(KeyboardLayoutListener.create(this));
    }

    final void adjustForKeyboard() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        // Example: root height 1920 and visible frame bottom 1100 give keypadHeight 820, which is
        // over 50, so the root becomes its height minus 820; gaps of 50 or less are not treated as
        // a keyboard.
        if (contentEditText.isFocused() && keypadHeight > 50 && !keyboardVisible) {
            // 保存初始的根视图高度
            savedHeight = rootView.getHeight();
            keyboardVisible = true;

            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = rootView.getHeight() - keypadHeight;
            rootView.setLayoutParams(params);
        } else if (keyboardVisible && keypadHeight <= 50) {
            // Restores once the gap no longer counts as a keyboard.
            keyboardVisible = false;

            // 恢复之前保存的初始大小
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.height = savedHeight;
            rootView.setLayoutParams(params);
        }
    }

    private void sendNotice() {
        // Empty text stops here with a toast, before any dialog or notice is made.
        if (StringUtils.isEmpty(contentEditText.getText().toString())) {
            ToastUtil.show(activity, R.string.notice_teacher_homework_empty_error);
            return;
        }
        // The dialog is built once and reused on later sends; it cannot be cancelled, so it stays
        // until a callback dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setTitle(R.string.pass_add_notice_in_progress);

        progressDialog.show();

        // A fresh Notice per send; its thumbnail pic starts empty and is replaced by the uploaded
        // result when there are pictures.
        notice = new Notice();
        notice.setBody(contentEditText.getText().toString());
        notice.setNoticeType(messageType);
        notice.setThumbnailPic("");
        notice.setClassId(joinClassIds());
        notice.setSummary("");
        notice.setNoticeType(MessageCategory.CATEGORY_TEACHER_NOTICE.getValue());

        sendStartTime = System.currentTimeMillis();
        // The task gets a copy of the file list, so pictures added while it runs are not part of
        // this notice.
        if (files.isEmpty()) {
            noticeSender.addNotice(notice);
        } else {
            // The pictures go up first; onPicturesUploaded sends the notice with their addresses.
            new NoticePictureUploadTask(this, new ArrayList<File>(files)).start();
        }
    }

    /**
     * On the UI thread after the pictures' upload: null means it failed, and the notice is not
     * sent.
     */
    void onPicturesUploaded(String pics) {
        if (pics == null) {
            progressDialog.dismiss();
            ToastUtil.show(activity, R.string.pass_add_notice_failed);
        } else {
            notice.setThumbnailPic(pics);
            noticeSender.addNotice(notice);
        }
    }

    private void initData() {
        updateImageCountHint();
        Intent intent = activity.getIntent();
        if (intent != null) {
            messageType = intent.getIntExtra("message_type", 1);
        }
        // Service and callback are made once per view; both sendNotice and onPicturesUploaded send
        // through this instance.
        noticeSender = new AddNoticeService();
        noticeSender.setCallback(new NoticeSendCallback(this));
    }

    /**
     * Both listeners are created with the fragment object, before onCreateView, and attached in
     * initListeners.
     */
    private AdapterView.OnItemClickListener imageItemClickListener = new ImageItemClickListener(this);
    private View.OnClickListener insertPictureClickListener = new InsertPictureClickListener(this);

    final void showImagePanel() {
        // 切换键盘和图片目录
        insertPictureToggle.hide();
        insertPictureButton.setImageResource(R.drawable.btn_keyboard_selector);

        // 虚拟键盘隐藏
        hideKeyboard(contentEditText);
        // Hiding the keyboard first and then showing the panel lets the panel take the space the
        // keyboard leaves.
        imageListLayout.setVisibility(View.VISIBLE);

        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void hideImagePanel(boolean withKeyboard) {
        // 先恢复insertPicture按钮
        if (bitmaps.size() == 0) {
            insertPictureToggle.hide();
        } else {
            insertPictureToggle.show();
        }
        insertPictureButton.setImageResource(R.drawable.pass_add_notice_insert_image);

        // 隐藏图片面板，可触发显示键盘
        if (imageListLayout.isShown()) {
            if (withKeyboard) {
                imageListLayout.setVisibility(View.GONE);
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                requestKeyboardFocus(contentEditText);
            } else {
                imageListLayout.setVisibility(View.GONE);
            }
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让视图view获得焦点，并显示键盘
     */
    private void requestKeyboardFocus(View view) {
        // Showing the keyboard is posted so it runs after the focus request has been handled.
        view.requestFocus();
        view.post(ShowKeyboardRunnable.create(this, view));
    }

    /**
     * 显示键盘
     */
    void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 更新上图数量信息Text
     */
    private void updateImageCountHint() {
        int number = bitmaps.size();
        // Example: with 1 picture the hint gets 1 picked and 3 left out of 4, and the badge reads
        // "1".
        imageCountHintTextView.setText(getString(
                R.string.pass_add_notice_insert_picture_count_hint, number, 4 - number));

        // 更新按钮上的图片数量
        insertPictureToggle.setText("" + number);
    }

    /**
     * Result of the system image picker that ImageItemClickListener starts with request code 1.
     * The picked image is added to the panel, up to the limit of 4, and the counts are updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The size check keeps the limit of 4 even when the picker returns after the panel is
        // full; other request codes and cancelled picks are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null && bitmaps.size() < 4) {
            Bitmap bitmap = decodePickedImage(data.getData());
            File file = bitmap == null ? null : savePicture(bitmap);
            // The lists grow only when both decoding and saving succeed, which keeps bitmaps and
            // files in step.
            if (file != null) {
                files.add(file);
                bitmaps.add(bitmap);
                imageAdapter.notifyDataSetChanged();
                updateImageCountHint();
            }
        }
    }

    /**
     * Decodes the picked image at a reduced size: the sample size halves it until its longer side
     * is at most 400 px. Returns null when the image cannot be read.
     */
    private Bitmap decodePickedImage(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example: a 3000 by 2000 image tries 1 (3000), 2 (1500), 4 (750) and stops at 8
            // (375), giving about 375 by 250; if the bounds could not be read the sizes are not
            // positive and the size stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 400) {
                options.inSampleSize *= 2;
            }
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            CLog.e("AddNoticeFragment", "cannot read the picked image " + uri, e);
            return null;
        }
    }

    /**
     * Writes the reduced picture to the app's cache as the file that is uploaded with the notice.
     * Returns null when it cannot be written.
     */
    private File savePicture(Bitmap bitmap) {
        // The name joins the current time and the count of pictures already held, so pictures
        // saved one after another get different names.
        File file = new File(activity.getCacheDir(),
                "notice_" + System.currentTimeMillis() + "_" + bitmaps.size() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file;
        } catch (IOException e) {
            CLog.e("AddNoticeFragment", "cannot save the picked image", e);
            return null;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
    }

    /**
     * Pairs with onResume so analytics measures time on the "EditNotice" page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditNotice");
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditNotice");
    }

    /**
     * 判断图片面板是否隐藏
     * 
     * @return true 代表图片面板隐藏，可以直接执行back动作； false 代表图片面板打开，按back时要隐藏面板
     */
    public boolean isImagePanelHidden() {
        return !imageListLayout.isShown();
    }

    /**
     * Example: ["a", "b"] builds "a,b," and the last character is cut off to give "a,b".
     */
    private String joinClassIds() {
        StringBuffer sb = new StringBuffer();
        for (String classId : classIds) {
            sb.append(classId + ",");
        }

        return sb.substring(0, sb.length() - 1);
    }

}
