/*
 * Dagger module that returns the Context passed to its constructor and an AppScheduler as the
 * Scheduler, each kept once per component.
 */
package com.belsarel.mall.core.di

import android.content.Context

import com.belsarel.mall.util.network.AppScheduler
import com.belsarel.mall.util.network.Scheduler

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(val context : Context) {

    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun provideScheduler(): Scheduler = AppScheduler()

}
