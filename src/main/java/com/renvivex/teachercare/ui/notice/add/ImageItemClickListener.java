/*
 * Handles taps in the picture grid: a tap on a picked picture only shows a toast, and a tap on the
 * cell just after the last picture opens the system image picker.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvivex.commons.util.ToastUtil;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final AddNoticeFragment fragment;

    ImageItemClickListener(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < fragment.bitmaps.size()) {
            // 此处点击的是图片
            ToastUtil.show(fragment.getActivity(), "click on picture.");

        } else if (position == fragment.bitmaps.size()) {
            // add picture 选择相册
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            // Request code 1 is the one onActivityResult checks before adding the picked image.
            fragment.startActivityForResult(i, 1);
        }
    }
}
