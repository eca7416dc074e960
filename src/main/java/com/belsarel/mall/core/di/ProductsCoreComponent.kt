/*
 * Singleton Dagger component that combines StorageModule and AppModule and exposes the Context,
 * SharedPreferences and Scheduler they provide.
 */
package com.belsarel.mall.core.di

import android.content.Context
import android.content.SharedPreferences

import com.belsarel.mall.util.network.Scheduler

import dagger.Component
import javax.inject.Singleton

@Component(modules = [StorageModule::class, AppModule::class])
@Singleton
interface ProductsCoreComponent {

    fun context() : Context

    fun sharedPreferences() : SharedPreferences

    fun scheduler() : Scheduler

}
