package com.renvivex.teachercare.ui.notice;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvivex.teachercare.pro.R;

import java.util.List;

/**
 * Cells of the notice form's image panel. Cells 0 to bitmaps.size() - 1 show the attached images;
 * while fewer than 4 are attached, one more cell at index bitmaps.size() is the "add" cell that
 * ImageItemClickListener turns into the image picker.
 */
public class NoticeImageAdapter extends BaseAdapter {

    /**
     * At most this many images go with one notice.
     */
    static final int MAX_IMAGES = 4;

    private final Context context;
    /**
     * The fragment's own list, not a copy: images it adds show after notifyDataSetChanged.
     */
    private final List<Bitmap> bitmaps;

    public NoticeImageAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // With 4 images attached, the add cell is left out.
        return bitmaps.size() < MAX_IMAGES ? bitmaps.size() + 1 : MAX_IMAGES;
    }

    /**
     * The add cell has no bitmap and gives null.
     */
    @Override
    public Object getItem(int position) {
        return position < bitmaps.size() ? bitmaps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pass_add_notice_images_item,
                    parent, false);
            convertView.setTag(convertView.findViewById(R.id.write_img));
        }
        ImageView imageView = (ImageView) convertView.getTag();
        if (position < bitmaps.size()) {
            imageView.setImageBitmap(bitmaps.get(position));
        } else {
            imageView.setImageResource(R.drawable.btn_add_pic_selector);
        }
        return convertView;
    }
}
