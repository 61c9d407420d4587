/*
 * Holds one ad platform's configuration entry, with its name, ad ID lists and percentage
 * thresholds, and picks an ad ID from it in three ways. getRandomAdId draws uniformly from adId.
 * getQpRandomAdId first runs filterQpIds, which removes from qpAdId in place each ID whose stored
 * count for today has reached the cap AdConfig.getShowNumConfig gives this name, then draws
 * uniformly from what is left. getIdShowNumId passes a percentage draw against id_show_num_gailv
 * and then picks from adIdShowNumEntityList by weight. Because filtering changes qpAdId itself,
 * removed IDs stay gone until setQpAdId replaces the list.
 */
package com.pelvonia.ad.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.pelvonia.ad.tools.SpManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.config.AdConfig;

@Keep
public class AdEntity {
    public int gailv;
    public int new_gailv=-1;
    public int status;
    public String name;
    public int dev;
    public List<String> adId;
    public List<String> qpAdId;
    public int qp_gailv;
    public int id_show_num_gailv;
    public int time=-1;
    /**
     * Gson fills this list from the JSON key id_show_num; getIdShowNumId reads each item's adId
     * and weight.
     */
    @SerializedName("id_show_num")
    public List<ShowNumItem> adIdShowNumEntityList;
    public int new_id_show_num_gailv;

    /**
     * One weighted entry for getIdShowNumId: an item's chance is its weight divided by the sum of
     * all weights. price is not read in this class.
     */
    public static class ShowNumItem {
        public String adId;
        public int price;
        public int weight;
    }


    public int getGailv() {
        return gailv;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public List<String> getAdId() {
        return adId;
    }

    public int getDev() {
        return dev;
    }

    public int getQp_gailv() {
        return qp_gailv;
    }

    public void setQp_gailv(int qp_gailv) {
        this.qp_gailv = qp_gailv;
    }

    /**
     * Filters before returning and hands back the field itself, so the caller's list already has
     * today's capped IDs removed from it.
     */
    public List<String> getQpAdId() {
        filterQpIds();
        return qpAdId;
    }


    /**
     * The emptiness check runs before filtering. If filtering removes every ID, nextInt(0) throws
     * IllegalArgumentException, and the catch turns that into a null result.
     */
    public String getQpRandomAdId(){
        try {
            if (qpAdId!=null&&qpAdId.size()>0){
                filterQpIds();
                if (qpAdId.size() == 1)
                    return qpAdId.get(0);
                return qpAdId.get(new Random().nextInt(qpAdId.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //过滤掉当天已经展示次数够了的广告id
    private void filterQpIds(){
        // Counts are stored per platform name and ID under show_ad_num_<name>_<id>, each as a date
        // and a count joined by a dash.
        if (qpAdId!=null&&qpAdId.size()>0){
            String prefix = "show_ad_num_"+ name +"_";
            // num stays -1 when no config entry matches, and the removal step is skipped for any
            // num of zero or less, so every ID stays in place.
            int num = -1;
            JSONArray config = AdConfig.getShowNumConfig();
            if (config!=null&&config.length()>0){
                for (int i = 0; i < config.length(); i++) {
                    JSONObject item = config.optJSONObject(i);
                    // Only the first item whose name equals this entity's name and whose type is
                    // shipin sets the cap; later matches are ignored.
                    if (item.optString("name").equals(name)&&item.optString("type").equals("shipin")){
                        num = item.optInt("num");
                        break;
                    }
                }
            }
            if (num > 0){
                // Today's date in the same yyyyMMdd form as the stored records, so a record from
                // an earlier day never matches and its ID is kept.
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                // Iterator.remove is used because removing from the list inside a for-each loop
                // would throw ConcurrentModificationException.
                for (Iterator<String> it = qpAdId.iterator(); it.hasNext();) {
                    String id = it.next();
                    String record = SpManager.getString(prefix+id,null);
                    if (!TextUtils.isEmpty(record)){
                        String[] parts = record.split("-");
                        // With num 3, a record with today's date and a count of 3 or 4 removes the
                        // ID, while today's date with a count of 2 keeps it.
                        if (parts[0].equals(today)&&Integer.parseInt(parts[1])>=num){
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setGailv(int gailv) {
        this.gailv = gailv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdId(List<String> adId) {
        this.adId = adId;
    }

    public void setQpAdId(List<String> qpAdId) {
        this.qpAdId = qpAdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId_show_num_gailv() {
        return id_show_num_gailv;
    }

    public void setId_show_num_gailv(int id_show_num_gailv) {
        this.id_show_num_gailv = id_show_num_gailv;
    }

    public List<ShowNumItem> getAdIdShowNumEntityList() {
        return adIdShowNumEntityList;
    }

    public void setAdIdShowNumEntityList(List<ShowNumItem> adIdShowNumEntityList) {
        this.adIdShowNumEntityList = adIdShowNumEntityList;
    }

    /**
     * Returns null when the list is empty, when id_show_num_gailv is zero or less, or when the
     * percentage draw fails. Otherwise it returns one item's adId, chosen by weight.
     */
    public String getIdShowNumId(){
            try {
                if (adIdShowNumEntityList != null && adIdShowNumEntityList.size() > 0) {
                    if (id_show_num_gailv <= 0){
                        return null;
                    }
                    // draw runs from 0 to 99 and passes when draw < id_show_num_gailv. A value of 30
                    // passes 30 draws in 100, and 100 or more always passes.
                    int draw = new Random().nextInt(100);
                    if (draw < id_show_num_gailv) {
                        if (adIdShowNumEntityList.size()==0){
                            return null;
                        }
                        if (adIdShowNumEntityList.size()==1){
                            return adIdShowNumEntityList.get(0).adId;
                        }
                        // weights holds running sums, so its last slot equals total; for weights
                        // 2, 3 and 5 it becomes 2, 5, 10.
                        int[] weights = new int[adIdShowNumEntityList.size()];
                        int total = 0;
                        for (int j = 0; j < adIdShowNumEntityList.size(); j++) {
                            int w = adIdShowNumEntityList.get(j).weight;
                            weights[j] = (total += w);
                        }
                        // adIndex runs from 1 to total. With sums 2, 5, 10, draws 6 to 10 pick
                        // item 2, draws 3 to 5 pick item 1, and draws 1 to 2 pick item 0, which
                        // matches weights 5, 3 and 2 out of 10. A total of zero makes nextInt
                        // throw, and the catch returns null.
                        int adIndex = new Random().nextInt(total) + 1;
                        // The scan runs from the top: adIndex above weights[j] picks item j + 1,
                        // so item j covers the draws up to its running sum. Values up to
                        // weights[0] fall to item 0.
                        for (int j = weights.length - 2; j >= 0; j--) {
                            if (adIndex > weights[j]) {
                                return adIdShowNumEntityList.get(j + 1).adId;
                            }
                        }
                        return adIdShowNumEntityList.get(0).adId;
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();

            }

        return null;
    }

    /**
     * Uniform pick from adId with no show-count filtering; a null or empty list gives null.
     */
    public String getRandomAdId(){
        try {
            if (adId != null && adId.size() > 0) {
                if (adId.size() == 1)
                    return adId.get(0);
                return adId.get(new Random().nextInt(adId.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setNew_gailv(int new_gailv) {
        this.new_gailv = new_gailv;
    }

    public int getNew_gailv() {
        return new_gailv;
    }

    public void setNew_id_show_num_gailv(int new_id_show_num_gailv) {
        this.new_id_show_num_gailv = new_id_show_num_gailv;
    }

    public int getNew_id_show_num_gailv() {
        return new_id_show_num_gailv;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
