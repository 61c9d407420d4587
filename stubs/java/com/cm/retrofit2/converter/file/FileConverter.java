/*
 * Small replacement for the Retrofit file converter com.cm.retrofit2.converter.file (not served by
 * any registry). HttpClientHelper's interceptor writes a download into the folder that its
 * request header names (defaultPath without one), under the URL's last path segment, and answers
 * with that file's path; this converter hands the app the File.
 */
package com.cm.retrofit2.converter.file;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class FileConverter implements Converter<ResponseBody, File> {
    /** The request header that names the folder a download is saved into. */
    public static final String SAVE_PATH_HEADER = "savePath2016050433191";

    /** The folder for downloads whose request names none. */
    public static String defaultPath;

    @Override
    public File convert(ResponseBody value) throws IOException {
        return new File(value.string());
    }
}
