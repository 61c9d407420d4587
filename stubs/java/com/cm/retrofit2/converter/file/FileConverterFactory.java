/*
 * Small replacement for the Retrofit file converter's factory (com.cm.retrofit2.converter.file,
 * not served by any registry): converts response bodies into java.io.File.
 */
package com.cm.retrofit2.converter.file;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class FileConverterFactory extends Converter.Factory {
    public static FileConverterFactory create() {
        return new FileConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == File.class ? new FileConverter() : null;
    }
}
