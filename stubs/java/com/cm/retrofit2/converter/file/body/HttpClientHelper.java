/*
 * Small replacement for the Retrofit file converter's client helper (com.cm.retrofit2.converter
 * .file.body, not served by any registry): a client whose interceptor saves each successful
 * download into the folder named by the request's save-path header (FileConverter.defaultPath
 * without one) and answers with the saved file's path.
 */
package com.cm.retrofit2.converter.file.body;

import com.cm.retrofit2.converter.file.FileConverter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class HttpClientHelper {
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String folder = request.header(FileConverter.SAVE_PATH_HEADER);
            Response response = chain.proceed(request.newBuilder().removeHeader(FileConverter.SAVE_PATH_HEADER).build());
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return response;
            }
            List<String> segments = request.url().pathSegments();
            File file = new File(folder != null ? folder : FileConverter.defaultPath, segments.get(segments.size() - 1));
            file.getParentFile().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
            } catch (IOException e) {
                file.delete();
                throw e;
            } finally {
                body.close();
            }
            return response.newBuilder()
                    .body(ResponseBody.create(file.getAbsolutePath(), MediaType.parse("text/plain")))
                    .build();
        });
    }
}
