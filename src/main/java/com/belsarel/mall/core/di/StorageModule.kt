/*
 * Dagger module that turns the Context bound by AppModule into the default SharedPreferences,
 * created once per component because of @Singleton.
 */
package com.belsarel.mall.core.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(context : Context): SharedPreferences {

        return PreferenceManager.getDefaultSharedPreferences(context)
    }

}
