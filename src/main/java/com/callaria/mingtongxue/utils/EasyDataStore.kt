/*
 * Wraps an Android Preferences DataStore named settings in blocking get and put calls that pick
 * the value type at runtime. getData and putData check the runtime type of the default or value
 * and route to one typed private helper, which builds a typed key from the string name. Reads wait
 * for the first snapshot of the data flow, and writes wait for their edit to finish. All calls
 * share the one DataStore bound to App.instance.
 */
package com.callaria.mingtongxue.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.callaria.mingtongxue.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * * 参考Preference方法包装出一套解决方案，简化数据存储
 */
object EasyDataStore {
    /**
     * The preferencesDataStore delegate keeps a single DataStore per process for the file name.
     * Its scope pairs the IO dispatcher with a SupervisorJob, so one failed child does not cancel
     * the scope.
     */
    private val App.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "settings",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
    /**
     * Resolved once, when the object is first touched, so App.instance must already be set by
     * then.
     */
    private val dataStore: DataStore<Preferences> = App.instance.dataStore

    /**
     * runBlocking blocks the calling thread until the first emission of the data flow is read.
     * first() then stops collecting, so each call is a single read.
     */
    private fun getBooleanData(key: String, default: Boolean = false): Boolean = runBlocking {
        dataStore.data.map { preferences ->
            preferences[booleanPreferencesKey(key)] ?: default
        }.first()
    }

    private fun getDoubleData(key: String, default: Double = 0.0): Double = runBlocking {
        dataStore.data.map { preferences ->
            preferences[doublePreferencesKey(key)] ?: default
        }.first()
    }

    private fun getFloatData(key: String, default: Float = 0f): Float = runBlocking {
        dataStore.data.map { preferences ->
            preferences[floatPreferencesKey(key)] ?: default
        }.first()
    }

    private fun getIntData(key: String, default: Int = 0): Int = runBlocking {
        dataStore.data.map { preferences ->
            preferences[intPreferencesKey(key)] ?: default
        }.first()
    }

    private fun getLongData(key: String, default: Long = 0L): Long = runBlocking {
        dataStore.data.map { preferences ->
            preferences[longPreferencesKey(key)] ?: default
        }.first()
    }

    /**
     * getData passes only a non-null String default here. The !! therefore throws only if this is
     * called with a null default and the key is absent.
     */
    private fun getStringData(key: String, default: String? = null): String = runBlocking {
        dataStore.data.map { preferences ->
            preferences[stringPreferencesKey(key)] ?: default
        }.first()!!
    }

    /**
     * edit applies the change as one atomic read-modify-write, suspends until it is stored, and
     * returns the updated snapshot.
     */
    private suspend fun putBooleanData(key: String, value: Boolean): Preferences =
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }

    private suspend fun putDoubleData(key: String, value: Double): Preferences =
        dataStore.edit { preferences ->
            preferences[doublePreferencesKey(key)] = value
        }

    private suspend fun putFloatData(key: String, value: Float): Preferences =
        dataStore.edit { preferences ->
            preferences[floatPreferencesKey(key)] = value
        }

    private suspend fun putIntData(key: String, value: Int): Preferences =
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }

    private suspend fun putLongData(key: String, value: Long): Preferences =
        dataStore.edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }

    private suspend fun putStringData(key: String, value: String): Preferences =
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String, default: T): T {
        // The default's runtime type picks the key type. For example, getData("n", 5) reads
        // intPreferencesKey("n") and returns 5 if absent, while getData("n", 5L) reads a separate
        // long key under the same name. A null or unsupported default falls to the else branch and
        // throws.
        return when (default) {
            is Int -> getIntData(key, default) as T
            is Long -> getLongData(key, default) as T
            is String -> getStringData(key, default) as T
            is Boolean -> getBooleanData(key, default) as T
            is Float -> getFloatData(key, default) as T
            is Double -> getDoubleData(key, default) as T
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        }
    }

    fun <T> putData(key: String, data: T) {
        // Blocks until the write completes, so a getData call made right after sees the new value.
        // A null or unsupported value throws inside the block.
        runBlocking {
            when (data) {
                is Int -> putIntData(key, data)
                is Long -> putLongData(key, data)
                is String -> putStringData(key, data)
                is Boolean -> putBooleanData(key, data)
                is Float -> putFloatData(key, data)
                is Double -> putDoubleData(key, data)
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

}
