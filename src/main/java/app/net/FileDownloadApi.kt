/*
 * Downloads from a full or relative URL, passing the save path in a request header.
 */
package app.net

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import java.io.File

interface FileDownloadApi {
    @GET
    suspend fun downloadFile(@Url url: String, @Header("savePath2016050433191") path: String): File
}
