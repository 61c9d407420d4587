/*
 * Holds the state behind a screen that logs a user in with a stored token, checks location
 * permission, and loads word-bank data (users, phrases, question banks and scenarios) from JSON
 * files in the app cache. initRedEnvelope reads the stored AppEntity and the server's version
 * record. When both resource versions match it reuses the cached files; otherwise it downloads and
 * unzips a fresh archive, parses the files into the public fields and saves the new version.
 * Callback-based repository calls are wrapped in suspendCoroutine so these steps run in order
 * inside one coroutine. Results reach the UI through the LiveData fields, and the parsed
 * collections stay null until initialization assigns them.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.repository.DownloadRepository
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.UserRepository
import com.dorladex.redenvelope.model.vo.DictionaryVO
import com.dorladex.redenvelope.model.vo.FamilyUserVO
import com.dorladex.redenvelope.model.vo.QuestionBankVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.model.vo.UserVO
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class RedEnvelopeViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val redEnvelopeRepository: RedEnvelopeRepository,
    private val downloadRepository: DownloadRepository
) : BaseViewModel(application) {

    /** 用户 **/
    val userLoginLiveData = MutableLiveData<UserLoginInfoVO>()

    /** 初始化状态 **/
    val initializedLiveData = MutableLiveData<Boolean>()

    /** AppEntity **/
    val appEntityLiveData = MutableLiveData<AppEntity>()

    /** 版本信息 **/
    val dictionaryLiveData = MutableLiveData<DictionaryVO>()

    /** 话术 **/
    var phrases: ArrayList<String>? = null

    /** 题库 **/
    var questionBanks: ArrayList<QuestionBankVO>? = null

    /** 用户详情 **/
    var familyUsers: ArrayList<FamilyUserVO>? = null

    /** 用户信息 **/
    var userMap: HashMap<String, UserVO>? = null

    /** 词库文件存放路径 **/

    val wordBankDir =
        appContext.cacheDir.absolutePath + File.separator + "WordBank" + File.separator

    /**
     * Download target for the archive; unlike wordBankDir it has no trailing separator, and
     * downloadZip creates it before each download.
     */
    val zipDir = appContext.cacheDir.absolutePath + File.separator + "Zip"


    /** 读取 用户 json  **/
    private fun readUserJson(): String? {
        // The path is wordBankDir plus a phrase folder, so the archive must unpack user.json
        // inside a phrase directory for this reader to find it.
        val file = File("$wordBankDir${File.separator}phrase${File.separator}user.json")
        // isFile is false both for a missing path and for a directory, and both return null; an
        // empty file returns an empty string, which initRedEnvelope treats the same as null.
        if (file.isFile) {
            val sb = StringBuilder()
            var line = ""
            val instream = FileInputStream(file)
            // use closes the stream after the loop, including when a read throws.
            instream.use {
                var inputreader = InputStreamReader(it)
                val buffreader = BufferedReader(inputreader)
                // readLine strips line terminators, so the file's lines are concatenated with
                // nothing between them.
                while (buffreader.readLine()?.also { line = it } != null) {
                    sb.append(line)
                }
            }
            return sb.toString()
        } else {
            return null
        }
    }

    /** 读取 话术 json  **/
    private fun readPhraseJson(): String? {
        // Same read as readUserJson, for phrase.json in the same folder.
        val file = File("$wordBankDir${File.separator}phrase${File.separator}phrase.json")
        if (file.isFile) {
            val sb = StringBuilder()
            var line = ""
            val instream = FileInputStream(file)
            instream.use {
                var inputreader = InputStreamReader(it)
                val buffreader = BufferedReader(inputreader)
                while (buffreader.readLine()?.also { line = it } != null) {
                    sb.append(line)
                }
            }
            return sb.toString()
        } else {
            return null
        }
    }

    /** 读取 题库 json  **/
    private fun readQuestionJson(): String? {
        // Same read as readUserJson, for question.json.
        val file = File("$wordBankDir${File.separator}phrase${File.separator}question.json")
        if (file.isFile) {
            val sb = StringBuilder()
            var line = ""
            val instream = FileInputStream(file)
            instream.use {
                var inputreader = InputStreamReader(it)
                val buffreader = BufferedReader(inputreader)
                while (buffreader.readLine()?.also { line = it } != null) {
                    sb.append(line)
                }
            }
            return sb.toString()
        } else {
            return null
        }
    }

    /** 读取 scenario json  **/
    private fun readScenarioJson(): String? {
        // Same read as readUserJson, for scenario.json.
        val file = File("$wordBankDir${File.separator}phrase${File.separator}scenario.json")
        if (file.isFile) {
            val sb = StringBuilder()
            var line = ""
            val instream = FileInputStream(file)
            instream.use {
                var inputreader = InputStreamReader(it)
                val buffreader = BufferedReader(inputreader)
                while (buffreader.readLine()?.also { line = it } != null) {
                    sb.append(line)
                }
            }
            return sb.toString()
        } else {
            return null
        }
    }

    /** 比较 DictionaryVO 与 AppEntity 的资源版本     true 相同    false 不同 **/
    private fun comparisonVersion(
        dictionaryVO: DictionaryVO,
        appEntity: AppEntity
    ): Boolean {
        // A missing server version is an error rather than a mismatch, so it never leads to a
        // download.
        if (dictionaryVO.resourceVersion == null) throw RuntimeException("at RedEnvelopeViewModel.comparisonVersion：dictionaryVO.resourceVersion is null")
        // A stored null version with a non-null server version compares unequal, which sends
        // initRedEnvelope down the download branch.
        if (appEntity.resourceVersion == dictionaryVO.resourceVersion) return true
        return false
    }

    /** 插入 appEntity**/
    suspend fun insertAppEntity(appEntity: AppEntity) = suspendCoroutine<AppEntity> { continuation ->
        launch {
            // The coroutine stays suspended until the repository invokes this callback; the entity
            // passed to it becomes the return value.
            redEnvelopeRepository.insertAppEntity(appEntity) {
                continuation.resume(it)
            }
        }
    }

    /** 初始化智能红包 **/
    fun initRedEnvelope() = launch {
        // 获取 AppEntity
        val appEntity = queryAppEntity() ?: throw RuntimeException("at RedEnvelopeViewModel.initRedEnvelope：appEntity is null")
        // Published before the version check, so observers see the stored entity even if loading
        // fails later.
        appEntityLiveData.value = appEntity

        // A failed version query resumes with null in dictionaryQuery and ends initialization here
        // with a message for the user.
        val dictionaryVO = dictionaryQuery(0) ?: throw CustomException("没有获取到版本数据，请稍后再试")

        dictionaryLiveData.value = dictionaryVO

        // 比较版本
        if (comparisonVersion(dictionaryVO, appEntity)) {  // 版本 相同
            // 读取 json 文件
            var userJsonString = readUserJson()
            var phraseJsonString = readPhraseJson()
            var questionJsonString = readQuestionJson()
            var scenarioJsonString = readScenarioJson()

            // If any of the four cached files is missing or empty, the same version is downloaded
            // once more, for example after the cache directory was cleared.
            if (userJsonString.isNullOrEmpty()
                || phraseJsonString.isNullOrEmpty()
                || questionJsonString.isNullOrEmpty()
                || scenarioJsonString.isNullOrEmpty()
            ) {    // cache： json 文件不存在、为空

                val downloadResult = downloadZip(dictionaryVO.resourceUrl)
                if (!downloadResult) throw CustomException("资源文件缺失，请清除应用数据再试")
                userJsonString = readUserJson()
                phraseJsonString = readPhraseJson()
                questionJsonString = readQuestionJson()
                scenarioJsonString = readScenarioJson()
                // After a re-download only user.json and phrase.json are required, matching what
                // downloadZip verifies, so questionBanks or familyUsers can still end up null.
                if (userJsonString.isNullOrEmpty() || phraseJsonString.isNullOrEmpty()) {
                    // user.json 或 phrase.json 缺失
                    throw CustomException("资源文件缺失，请清除应用数据再试")
                }

            }
            // TypeToken keeps the generic type so Gson builds UserVO values; phrases below is
            // parsed with the raw ArrayList class, so each element takes whatever type Gson picks
            // for that JSON value.
            userMap = Gson().fromJson<HashMap<String, UserVO>>(
                userJsonString,
                object : TypeToken<HashMap<String, UserVO>>() {}.type
            )

            phrases = Gson().fromJson<ArrayList<String>>(
                phraseJsonString,
                ArrayList::class.java
            )

            questionBanks = Gson().fromJson<ArrayList<QuestionBankVO>>(
                questionJsonString,
                object : TypeToken<ArrayList<QuestionBankVO>>() {}.type
            )
            familyUsers = Gson().fromJson<ArrayList<FamilyUserVO>>(
                scenarioJsonString,
                object : TypeToken<ArrayList<FamilyUserVO>>() {}.type
            )
            // Set only after all four parses have run without throwing.
            initializedLiveData.value = true
        } else {  // 版本 不同

            // 下载 zip
            val downloadResult = downloadZip(dictionaryVO.resourceUrl)
            // A false result means the archive lacked user.json or phrase.json and the word bank
            // folder was deleted.
            if (!downloadResult) throw CustomException("资源文件缺失，请清除应用数据再试")

            // 读取
            val userJsonString = readUserJson()
            val phraseJsonString = readPhraseJson()
            val questionJsonString = readQuestionJson()
            val scenarioJsonString = readScenarioJson()

            // Unlike the cached branch, a fresh download must yield all four files.
            if (userJsonString.isNullOrEmpty()
                || phraseJsonString.isNullOrEmpty()
                || questionJsonString.isNullOrEmpty()
                || scenarioJsonString.isNullOrEmpty()
            ) { // 读取文件失败
                throw CustomException("资源文件缺失，请清除应用数据再试")
            }

            userMap = Gson().fromJson<HashMap<String, UserVO>>(
                userJsonString,
                object : TypeToken<HashMap<String, UserVO>>() {}.type
            )
            phrases = Gson().fromJson<ArrayList<String>>(
                phraseJsonString,
                ArrayList::class.java
            )
            questionBanks = Gson().fromJson<ArrayList<QuestionBankVO>>(
                questionJsonString,
                object : TypeToken<ArrayList<QuestionBankVO>>() {}.type
            )
            familyUsers = Gson().fromJson<ArrayList<FamilyUserVO>>(
                scenarioJsonString,
                object : TypeToken<ArrayList<FamilyUserVO>>() {}.type
            )

            // 更新 appEntity
            appEntity.resourceVersion = dictionaryVO.resourceVersion ?: throw RuntimeException("at RedEnvelopeViewModel.initRedEnvelope：dictionaryVO.resourceVersion is null")
            // The new version is saved only after every parse succeeds, so a failed download or
            // parse keeps the old version and the next run downloads again.
            updateAppEntity(appEntity)  // 更新数据库

            // 初始化状态
            initializedLiveData.value = true
        }
    }


    /** 更新 appEntity **/
    suspend fun updateAppEntity(appEntity: AppEntity) = suspendCoroutine<AppEntity> { continuation ->
        launch {
            // Same callback-to-suspend bridge as insertAppEntity.
            redEnvelopeRepository.updateAppEntity(appEntity) {
                continuation.resume(it)
            }
        }
    }

    /** 更新 appEntity 到 数据库**/
    fun updateAppEntityDB(appEntity: AppEntity) = launch {
        // Unlike updateAppEntity, the entity returned by the repository goes straight to
        // appEntityLiveData instead of back to a caller.
        redEnvelopeRepository.updateAppEntity(appEntity) {
            appEntityLiveData.value = it
        }
    }


    /** 查询 appEntity **/
    suspend fun queryAppEntity() = suspendCoroutine<AppEntity?> { continuation ->
        launch {
            // Resumes with null when the repository reports no stored entity; tokenLogin then
            // inserts a default one.
            redEnvelopeRepository.queryAppEntity {
                continuation.resume(it)
            }
        }
    }

    /** 自动登录 **/
    fun tokenLogin(): Job = launchRequest {
        // 查询 appEntity   如果没有   插入
        var appEntity = queryAppEntity() ?: insertAppEntity(AppEntity())

        // 如果 用户 token 为空
        if (appEntity.userToken.isNullOrEmpty()) {
            // Posting null tells observers there is no stored login, and no network request is
            // made.
            userLoginLiveData.value = null
            return@launchRequest
        }

        // 发送请求
        val userLoginInfoVO = tokenLogin(appEntity.userToken!!)

        // A failed login yields null, so the stored token is cleared and persisted, and the next
        // call takes the no-token path above.
        appEntity.userToken = userLoginInfoVO?.token
        updateAppEntity(appEntity)

        // Observers also receive null here when the server call failed.
        userLoginLiveData.value = userLoginInfoVO

        // 更新 LiveData 的值
        appEntityLiveData.value = appEntity


    }


    /** 刷新 Token 登录 **/
    suspend fun tokenLogin(token: String) = suspendCoroutine<UserLoginInfoVO?> { continuation ->
        launch({
            // The success callback fills this local, and the continuation reads it once the
            // repository call has returned.
            var user: UserLoginInfoVO? = null
            userRepository.tokenLogin(token, {
                user = it
            }, {
                // Failure messages go to the shared errorMessage LiveData rather than to the
                // caller.
                errorMessage.value = it
            })
            // Resumes after a success, a failure, a 401 or a 405 alike; only a success has a user.
            continuation.resume(user)
        }, {
            // A network error resumes too, with no user.
            errorMessage.value = it
            continuation.resume(null)
        })
    }

    /** 检测定位权限 **/
    fun checkPermissions(
        fragment: Fragment,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        // Exactly one of success or failure runs per call: success at once when the permission is
        // already granted, otherwise one of them after the permission request returns.
        val hasPermission = getApplication<Application>().isAllGranted(Permission.ACCESS_FINE_LOCATION)

        if (!hasPermission) {
            fragment.askForPermissions(Permission.ACCESS_FINE_LOCATION) {
                val granted = getApplication<Application>().isAllGranted(Permission.ACCESS_FINE_LOCATION)

                if (granted) {
                    success()
                }

                if (!granted) {
                    failure()
                }
            }
        }
        // hasPermission was fixed before the request, so this runs only when the permission was
        // already granted and never repeats the callback above.
        if (hasPermission) {
            success()
        }
    }

    /** 获取版本 **/
    suspend fun dictionaryQuery(
        channel: Int
    ) = suspendCoroutine<DictionaryVO?> { continuation ->
        launch({
            var dictionary: DictionaryVO? = null
            // initRedEnvelope passes channel 0.
            redEnvelopeRepository.dictionaryQuery(channel = channel, success = {
                dictionary = it
            }, failure = {
                errorMessage.value = it
            })
            // Resumes with null when the repository reported a failure, after its message was
            // posted to errorMessage.
            continuation.resume(dictionary)
        }, {
            // A thrown error also resumes with null, so callers handle both kinds of failure the
            // same way.
            errorMessage.value = it
            continuation.resume(null)
        })
    }

    /** 下载 zip **/
    suspend fun downloadZip(url: String?) = suspendCoroutine<Boolean> { continuation ->
        launch({

            // 创建目录
            var file = File(zipDir)
            // Only the download folder is created here; wordBankDir is created after the download
            // succeeds.
            if (!file.exists()) file.mkdirs()

            // The success callback unzips the saved archive into wordBankDir and resumes this
            // coroutine with the result of checking its contents.
            downloadRepository.downloadFile(url, zipDir, success = { zipFile ->

                file = File(wordBankDir)
                if (!file.exists()) file.mkdirs()
                val files = ZipUtils.unzipFile(zipFile?.absolutePath, wordBankDir)

                if (files == null) {
                    throw CustomException("资源文件下载错误，请重试")
                }
                var hasUser = false
                var hasPhrase = false
                for (item in files) {
                    // Only the file name is compared, so a user.json at any depth counts, while
                    // the readers look only inside the phrase folder.
                    if (item.name == "user.json") {
                        hasUser = true
                        // continue skips the phrase check for an entry already matched as
                        // user.json.
                        continue
                    }
                    if (item.name == "phrase.json") {
                        hasPhrase = true
                    }
                }
                if (hasUser && hasPhrase) {
                    // Example: an archive holding phrase/user.json and phrase/phrase.json resumes
                    // true even without question.json or scenario.json.
                    continuation.resume(true)
                } else {
                    val wordBankFolder = File(wordBankDir)
                    // Deleting the whole folder also removes older cached files, so the next
                    // initRedEnvelope cannot reuse partial data.
                    wordBankFolder.deleteRecursively()
                    continuation.resume(false)
                }
            })
        }, {
            // A failed download or an archive that cannot be extracted ends the caller with its
            // message.
            continuation.resumeWithException(CustomException(it))
        })
    }

}
