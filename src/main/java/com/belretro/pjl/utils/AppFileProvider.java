package com.belretro.pjl.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

// Serves every authority it is declared with (a;b): FileProvider reads the declaration's paths under one of them
public class AppFileProvider extends FileProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        ProviderInfo one = new ProviderInfo(info);
        one.authority = info.authority.substring(info.authority.lastIndexOf(';') + 1);
        super.attachInfo(context, one);
        setAuthorities(info.authority);
    }
}
