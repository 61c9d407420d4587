/*
 * Writes text files to the root of external storage on a background thread through TaskExecutor.
 * logToCacheFile records a message only in debug mode: it logs it and appends it, with a time
 * stamp, to a per-day log file for this package. saveTextToStorage replaces the content of a named
 * file with the given text. Each write first checks that storage is mounted and that a storage
 * permission is granted; if not, nothing is written. Errors are printed and swallowed, so callers
 * get no result or failure signal.
 */
package app.ad.support;

import app.ad.config.AdHelper;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelvonia.ad.AmJyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okio.BufferedSink;
import okio.Okio;

public class LocalCacheWriter {
    /**
     * Runs on the calling thread; logToCacheFile is what moves it to the pool.
     */
    public static void writeCacheLog(String value) {
        boolean mounted = false;
        try {
            if (Environment.getExternalStorageState().equals("mounted") && ContextCompat.checkSelfPermission(AdHelper.getApplication(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                mounted = true;
            }
            if (mounted) {
                // The name is the current date, then "_cache_", then the package name and ".log",
                // so each day starts a new file.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_cache_" + AdHelper.getApplication().getPackageName() + ".log";
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                BufferedSink fileSink = null;
                try {
                    try {
                        // An appending sink keeps earlier lines, so each call adds one line of
                        // "time value" to the day's file.
                        fileSink = Okio.buffer(Okio.appendingSink(file));
                        fileSink.writeUtf8(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + value + "\n");
                        fileSink.flush();
                        try {
                            fileSink.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (fileSink != null) {
                            try {
                                fileSink.close();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (fileSink != null) {
                        try {
                            fileSink.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An Exception thrown again here is caught by the outer handler and printed;
                    // only Errors leave the method.
                    throw th;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null messages are dropped before the debug check, and nothing is written unless
     * AmJyManager reports debug mode.
     */
    public static void logToCacheFile(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (AmJyManager.is_debug()) {
            AdHelper.logDebug("===分层缓存===", message);
            TaskExecutor.execute(() -> writeCacheLog(message));
        }
    }

    /**
     * fileName is taken relative to the storage root, and an empty content returns before any task
     * is queued.
     */
    public static void saveTextToStorage(String fileName, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TaskExecutor.execute(() -> {
            try {
                BufferedSink bufferedSink = null;
                // This path checks the write permission, while writeCacheLog checks the read
                // permission.
                if (Environment.getExternalStorageState().equals("mounted") && ContextCompat.checkSelfPermission(AdHelper.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    String cacheStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File storageDir = new File(cacheStorageDir);
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                    String cacheStorageFile = cacheStorageDir + File.separator + fileName;
                    File storageFile = new File(cacheStorageFile);
                    if (!storageFile.exists()) {
                        storageFile.createNewFile();
                    }
                    try {
                        try {
                            // Okio.sink replaces the file content rather than appending, so each
                            // call leaves only the latest text.
                            bufferedSink = Okio.buffer(Okio.sink(storageFile));
                            bufferedSink.writeUtf8(content);
                            bufferedSink.flush();
                            try {
                                bufferedSink.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (bufferedSink != null) {
                                try {
                                    bufferedSink.close();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Throwable th) {
                        if (bufferedSink != null) {
                            try {
                                bufferedSink.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        throw th;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
