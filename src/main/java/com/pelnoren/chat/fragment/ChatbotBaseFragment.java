/*
 * Base fragment that looks up string resources by name through ResourceUtils using its context.
 */
package com.pelnoren.chat.fragment;

import android.support.v4.app.Fragment;

import com.pelnoren.customer.utils.ResourceUtils;

/**
 * 客服 Fragment 的基类：按名字取资源
 */
public abstract class ChatbotBaseFragment extends Fragment {

    public String getResString(String name) {
        return ResourceUtils.getResString(getContext(), name);
    }
}
