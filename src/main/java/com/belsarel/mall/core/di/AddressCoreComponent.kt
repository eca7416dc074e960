/*
 * Dagger singleton component built from StorageModule and AppModule; its three methods expose the
 * Context, default SharedPreferences and Scheduler to code holding the component.
 */
package com.belsarel.mall.core.di

import android.content.Context
import android.content.SharedPreferences

import com.belsarel.mall.util.network.Scheduler

import dagger.Component
import javax.inject.Singleton

@Component(modules = [StorageModule::class, AppModule::class])
@Singleton
interface AddressCoreComponent {

    fun context() : Context

    fun sharedPreferences() : SharedPreferences

    fun scheduler() : Scheduler

}
