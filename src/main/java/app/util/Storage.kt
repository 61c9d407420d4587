/*
 * Gives every Context one Preferences DataStore and reads an asset file into a single string.
 */
package app.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.constant.PrefKeys
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * The top-level delegate keeps one DataStore per process for this file name, as DataStore
 * requires.
 */
private val Context.dataStoreDelegate by preferencesDataStore(name = PrefKeys.prefsName)

val Context.dataStore: DataStore<Preferences>
    get() = dataStoreDelegate

fun Context.readAssetJson(fileName: String): String {
    val stringBuilder = StringBuilder()
    try {
        BufferedReader(InputStreamReader(assets.open(fileName))).use { bufferedReader ->
            while (true) {
                // readLine drops line breaks, so lines "{" and "}" join as "{}"; an IOException
                // returns whatever was read, possibly nothing.
                val line = bufferedReader.readLine() ?: break
                stringBuilder.append(line)
            }
        }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
    }
    return stringBuilder.toString()
}
