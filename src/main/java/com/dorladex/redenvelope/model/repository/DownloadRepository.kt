/*
 * Downloads a file to a local path through the download API after rejecting a null or empty URL or
 * path, then passes the resulting File to success.
 */
package com.dorladex.redenvelope.model.repository

import app.net.FileDownloadApi
import app.ui.debounce.DebounceClickRunnable
import com.obnevex.jetpackmvvm.CustomException
import java.io.File

class DownloadRepository(
	  private val downloadApiService: FileDownloadApi
) {
	
	/**
	 * 下载文件
	 */
	suspend fun downloadFile(url: String?, savePath: String?, success: (File) -> Unit) {
		if (url.isNullOrEmpty()) {
			throw CustomException("没有找到下载地址")
		}
		// A missing path throws a plain RuntimeException, not the CustomException thrown for a
		// missing URL.
		if (savePath.isNullOrEmpty()) {
			throw RuntimeException("at DownloadRepository.downloadFile savePath is null")
		}
		val response = downloadApiService.downloadFile(url, savePath)
		success(response)
	}
}
