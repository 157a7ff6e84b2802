/*
 * Offers a picture picker that reads every image path from MediaStore, newest first, and groups
 * the paths by parent directory, behind a pseudo-folder that holds them all. The grid shows
 * currentFolder. Selections are capped at maxNum, and ok returns the chosen paths under
 * "intent_selected_picture". Grid position 0 starts the camera instead. The target file path is
 * kept across recreation, and a successful capture is appended and returned at once. Switching
 * folders clears the selection.
 */
package com.renvivex.libcare.widget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 *
 * 功能：应用程序图片存储的路径是：sdcard/EasiCare/image
 */
public class SelectPictureActivity extends Activity {
	
	/**
	 * Static, so every instance shares it; onCreate overwrites it from the "intent_max_num" extra,
	 * with 6 as the default.
	 */
	private static int    maxNum = 6;
	private GridView gridView;
    Context context;
    private ContentResolver contentResolver;
    private ImageGridAdapter gridAdapter;
    private DirListAdapter folderAdapter;
    private DirInfo allFolder;
    /**
     * Maps a directory path to its index in folders; it is only used while loadPictures runs, and
     * is nulled afterwards.
     */
    private HashMap<String, Integer> folderIndexMap = new HashMap<String, Integer>();
    /**
     * allFolder is added first in initViews, so it is always index 0; onFolderSelected treats a
     * list position as an index here.
     */
    ArrayList<DirInfo> folders = new ArrayList<DirInfo>();
    /**
     * Absolute file paths in selection order; this list is what ok and onActivityResult return.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    DirInfo currentFolder;
    private Button selectButton;
    private Button okButton;
    private TextView previewText;
    ListView folderListView;
    ImageLoader imageLoader;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * File the camera is told to write to; it is saved in onSaveInstanceState so the result can
     * still be found if the activity is recreated while the camera is open.
     */
    private String capturePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutResources.activity_select_picture);
        
        maxNum=getIntent().getIntExtra("intent_max_num", 6);
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capture_path");
        }

        context = this;
        contentResolver = getContentResolver();
        imageLoader = ImageLoader.getInstance();
        // Every loading, empty or failed state shows empty_photo; RGB_565 uses two bytes per pixel
        // instead of four, which keeps the thumbnails lighter in memory.
        displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(DrawableResources.empty_photo)
            .showImageForEmptyUri(DrawableResources.empty_photo)
            .showImageOnFail(DrawableResources.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

        initViews();
    }

    /**
     * Toggles the folder list: a visible list slides out, and a hidden list is made visible before
     * it slides in.
     */
    public void select(View view) {
        if (folderListView.getVisibility() == View.VISIBLE) {
            hideFolderList();
        } else {
            folderListView.setVisibility(View.VISIBLE);
            showFolderList();
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void showFolderList() {
        // The Y offset runs from one full height below down to zero, so the list rises into place.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        folderListView.startAnimation(animation);
    }

    public void hideFolderList() {
        TranslateAnimation animation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setDuration(200);
        folderListView.startAnimation(animation);
        animation.setAnimationListener(new HideAnimationListener(this));
    }


    /**
     * The ArrayList goes in as a Serializable extra.
     */
    public void ok(View view) {
        Intent intent = new Intent();
        intent.putExtra("intent_selected_picture", selectedPaths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        // This pseudo-folder collects every image; its path is only a display label.
        allFolder = new DirInfo(this);
        allFolder.setPath("/所有图片");
        currentFolder = allFolder;
        folders.add(allFolder);
        okButton = (Button) findViewById(ViewIds.btn_ok);
        selectButton = (Button) findViewById(ViewIds.btn_select);
        previewText = (TextView) findViewById(ViewIds.preview_selected_pic);
        // Shows a label such as "完成0/6"; the button stays hidden until something is picked.
        okButton.setText("完成" + selectedPaths.size() + "/" + maxNum);
        okButton.setVisibility(View.INVISIBLE);
        gridView = (GridView) findViewById(ViewIds.gridview);
        gridAdapter = new ImageGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(SelectPictureItemClickListener.create(this));
        folderListView = (ListView) findViewById(ViewIds.listview);
        folderAdapter = new DirListAdapter(this);
        folderListView.setAdapter(folderAdapter);

        previewText.setOnClickListener(PictureClickListener.create(this));
        loadPictures();
        
        folderListView.setOnItemClickListener(DirItemClickListener.create(this));
    }

    final void onGridItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Only position 0 is handled here, by opening the camera.
        if (position == 0) {
            openCamera();
        }
    }

    final void onPreviewClick(View view) {
        if (selectedPaths.isEmpty()) {
            ToastUtil.show(this, "请选择图片");
        } else {
            Intent intent = new Intent(this, ImageDetailsActivity.class);
            intent.putStringArrayListExtra("imagePaths", selectedPaths);
            startActivity(intent);
        }
    }

    final void onFolderSelected(AdapterView<?> parent, View view,
                      int position, long id) {
        // Compares by reference; picking the current folder again changes nothing, while any other
        // folder drops the selection and redraws both lists.
        if (currentFolder != folders.get(position)) {
            currentFolder = folders.get(position);
            selectedPaths.clear();
            okButton.setText("完成" + selectedPaths.size() + "/" + maxNum);
            okButton.setVisibility(View.INVISIBLE);
            gridAdapter.notifyDataSetChanged();
            folderAdapter.notifyDataSetChanged();
        }
    }

    protected void openCamera() {
        // The capture counts as one more picture, so with maxNum 6 and six selected it only shows
        // a toast.
        if (selectedPaths.size()+1 > maxNum) {
            Toast.makeText(context, "最多选择"+maxNum+"张", Toast.LENGTH_SHORT).show();
        } else {
            // 调用Android的照相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If the directory can't be made, the extra is null and capturePath stays null, so
            // onActivityResult later ignores the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
            startActivityForResult(intent, 520);
        }
    }

    protected Uri createImageUri() {
        Uri uri = null;
        // Cleared first, so a path from an earlier attempt is never reported.
        capturePath = null;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EasiCare/image/");
        if (file.exists() || file.mkdirs()) {
            // The name has one-second precision, as in IMG_yyyyMMdd_HHmmss.jpg.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = new File(file.getPath() + File.separator + "IMG_" + name + ".jpg");
            capturePath = imageFile.getAbsolutePath();
            uri = Uri.fromFile(imageFile);
        } else {
            Log.e("SelectPictureActivity", "failed to create directory");
        }
        return uri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capture_path", capturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is accepted only for request 520 with RESULT_OK and a known capture path.
        if (resultCode == RESULT_OK && requestCode == 520 && !StringUtils.isEmpty(capturePath)) {
            // The photo is appended to the current selection, and the activity returns straight
            // away with no further picking.
            selectedPaths.add(capturePath);

            Intent intent = new Intent();
            intent.putExtra("intent_selected_picture", selectedPaths);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
    
    
    public void back(View view) {
        onBackPressed();
    }

    /**
     * The limit is checked only when adding. With maxNum 6 and six selected, tapping an unselected
     * view shows a toast, and tapping a selected one removes it.
     */
    final void togglePictureSelection(ImageEntry image, View imageView) {
        if (!imageView.isSelected() && (selectedPaths.size()+1 > maxNum)) {
            Toast.makeText(context, "最多选择"+maxNum+"张", Toast.LENGTH_SHORT).show();
        } else {
            if (selectedPaths.contains(image.path)) {
                selectedPaths.remove(image.path);
            } else {
                selectedPaths.add(image.path);
            }
            // The ok button is enabled and visible only while at least one path is selected.
            okButton.setEnabled(selectedPaths.size() > 0);
            okButton.setVisibility(selectedPaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            okButton.setText("完成" + selectedPaths.size() + "/" + maxNum);
            // The view's selected state is set from list membership, so it matches the list after
            // each toggle.
            imageView.setSelected(selectedPaths.contains(image.path));
        }
    }

    private void loadPictures() {
        // pull images ordered by date descending
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[]{ MediaStore.Images.ImageColumns.DATA },
            "",
            null,
            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        // With no rows, only allFolder exists, and it is empty.
        if (cursor.moveToFirst()) {
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            do {
                String path = cursor.getString(pathColumn);
                in.srain.cube.util.CLog.d("TAG", path);
                // Every row goes to allFolder, even a path with no parent directory.
                allFolder.images.add(new ImageEntry(this, path));
                File dirFile = new File(path).getParentFile();
                if (dirFile != null) {
                    String dirPath = dirFile.getAbsolutePath();
                    DirInfo folder;
                    // With newest-first ordering, the first path seen for each directory, the
                    // newest, becomes its cover.
                    if (!folderIndexMap.containsKey(dirPath)) {
                        folder = new DirInfo(this);
                        folder.setPath(dirPath);
                        folder.setCoverPath(path);
                        folders.add(folder);
                        // Just after the add, indexOf gives folders.size() - 1.
                        folderIndexMap.put(dirPath, folders.indexOf(folder));
                    } else {
                        folder = folders.get(folderIndexMap.get(dirPath));
                    }
                    // Each folder gets its own ImageEntry, separate from the one in allFolder.
                    folder.images.add(new ImageEntry(this, path));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With the map gone, this method can run only once per instance.
        folderIndexMap = null;
        
    }
}
