/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions: user and token login,
 * rewards, saving pot, sharing, answer scoring, dictionary config, rankings, paged records and
 * withdrawals. Every call returns a ResponseWrapper around its payload type. POST calls send a map
 * or DTO as the request body, encoded by the Retrofit instance's converter, which is Gson when the
 * service is built through createJsonService. GET calls send every argument as a query parameter.
 */
package app.net

import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.model.dto.AnswerIntegralDTO
import com.dorladex.redenvelope.model.dto.UserAwardDTO
import com.dorladex.redenvelope.model.dto.WithdrawalApplicationDTO
import com.dorladex.redenvelope.model.http.ResponseWrapper
import com.dorladex.redenvelope.model.vo.DictionaryVO
import com.dorladex.redenvelope.model.vo.IntegralRakingVO
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.PopularityKingVO
import com.dorladex.redenvelope.model.vo.PopularityVO
import com.dorladex.redenvelope.model.vo.RecordMessageVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.model.vo.WithdrawalRecordVO
import com.dorladex.redenvelope.model.vo.WithdrawalVO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path; the base URL
 * must end with "/", as AppConfig.baseUrl does. Each token default reads App.token when the call
 * is made, not when the service is built, so later changes to App.token apply to the next call.
 * Because token comes first in several methods, later arguments must be named:
 * fetchRecordMessage(current = 1, pageSize = 20) sends token, current=1 and pageSize=20. Paged
 * calls take current and pageSize and return a PageVO of rows.
 */
interface ApiService {

    /**
     * 用户登陆
     */
    @POST("api/v1/redPacket/user/login")
    suspend fun loginUser(@Body map: Map<String, String>): ResponseWrapper<UserLoginInfoVO>

    /**
     * 用户通过token登录
     */
    @POST("api/v1/redPacket/user/tokenLogin")
    suspend fun tokenLogin(@Body map: Map<String, String>): ResponseWrapper<UserLoginInfoVO>

    /**
     * 用户领取奖励
     */
    @POST("api/v1/redPacket/user/award")
    suspend fun submitUserAward(@Body userAwardDTO: UserAwardDTO): ResponseWrapper<RedEnvelopeVO>

    /**
     * 获取存钱罐信息
     */
    @POST("api/v1/redPacket/user/savingPot")
    suspend fun fetchSavingPot(@Body map: Map<String, String>): ResponseWrapper<UserLoginInfoVO>

    /**
     * 用户分享信息
     */
    @POST("api/v1/redPacket/user/share")
    suspend fun shareUser(@Body map: Map<String, String>): ResponseWrapper<Int>

    /**
     * 提交答案
     */
    @POST("api/v1/answer/integral")
    suspend fun submitAnswerIntegral(@Body answerIntegralDTO: AnswerIntegralDTO): ResponseWrapper<Int>

    /**
     * 获取字典配置
     */
    @GET("api/v1/dictionary/query")
    suspend fun fetchDictionaryQuery(@Query("channel") channel: Int, @Query("token") token: String = App.token): ResponseWrapper<DictionaryVO>

    /**
     * 获取积分排行榜
     */
    @GET("api/v1/raking/integral")
    suspend fun fetchIntegralRaking(@Query("token") token: String = App.token, @Query("today") today: Boolean): ResponseWrapper<ArrayList<IntegralRakingVO>>

    /**
     * 获取热度排行榜
     */
    @GET("api/v1/raking/popularity")
    suspend fun fetchRakingPopularity(@Query("token") token: String = App.token): ResponseWrapper<ArrayList<PopularityVO>>

    /**
     * 获取热度王者
     */
    @GET("api/v1/raking/popularityKing")
    suspend fun fetchPopularityKing(@Query("token") token: String = App.token): ResponseWrapper<PopularityKingVO>

    /**
     * 查找记录消息列表
     */
    @GET("api/v1/record/message")
    suspend fun fetchRecordMessage(@Query("token") token: String = App.token, @Query("current") current: Int, @Query("pageSize") pageSize: Int): ResponseWrapper<PageVO<RecordMessageVO>>

    /**
     * 查找提现到账列表
     */
    @GET("api/v1/record/returnMoney")
    suspend fun fetchRecordReturnMoney(@Query("token") token: String = App.token, @Query("current") current: Int, @Query("pageSize") pageSize: Int): ResponseWrapper<PageVO<WithdrawalRecordVO>>

    /**
     * 获取提现列表
     */
    @GET("api/v1/withdrawDeposit/query")
    suspend fun fetchWithdrawDepositQuery(@Query("token") token: String = App.token): ResponseWrapper<ArrayList<WithdrawalVO>>

    /**
     * 提现申请
     */
    @POST("api/v1/withdrawDeposit/returnMoney")
    suspend fun submitWithdrawal(@Body withdrawalApplicationDTO: WithdrawalApplicationDTO): ResponseWrapper<Int>
}
