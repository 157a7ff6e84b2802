/*
 * Caches a friend row's child views in its tag, so rebinding a recycled row skips the lookups.
 */
package com.renvivex.libcare.ui.addressbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
  ViewGroup layout;
  TextView nameView, phoneView, classView;
  ViewGroup actionLayout;
  View callView, messageView;
  ImageView headView;
}
