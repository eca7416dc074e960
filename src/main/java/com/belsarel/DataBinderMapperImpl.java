package com.belsarel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import o.NotificationMomentsSettingsBindingImpl;

/** The app module's data-binding mapper: its data-binding layouts, the notification settings screen (with its error row) and its moments, wallet, post and chat settings. */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String MOMENTS_TAG = "layout/fragment_notification_moments_settings_0";

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_notification_wallet_settings) return new o.NotificationWalletSettingsBindingImpl(mapperComponent, view);
        if (layoutId == R.layout.fragment_notification_chat_settings) return new o.NotificationSettingsBinding(mapperComponent, view);
        if (layoutId == R.layout.fragment_notification_settings) return new shared.NotificationSettingsBinding(mapperComponent, view);
        if (layoutId == R.layout.adapter_notification_settings_error) return new shared.NotificationSettingsErrorBinding(mapperComponent, view);
        if (layoutId == R.layout.fragment_notification_post_settings) return new o.ConnectionState.TripleSettingBinding(mapperComponent, view);
        if (layoutId != R.layout.fragment_notification_moments_settings) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (MOMENTS_TAG.equals(tag)) {
            return new NotificationMomentsSettingsBindingImpl(mapperComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_moments_settings is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] view, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return MOMENTS_TAG.equals(tag) ? R.layout.fragment_notification_moments_settings : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
