package com.renvivex.teachercare.ui.main;

import com.renvivex.libcare.ui.home.NewsFragment;

/**
 * 资讯列表Fragment
 */
public class SimpleListFragment extends NewsFragment {

}
