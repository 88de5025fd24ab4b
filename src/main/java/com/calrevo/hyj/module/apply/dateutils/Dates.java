/*
 * Keeps app-wide lookup data in one lazily created instance that callers reach through
 * getInstance() rather than a constructor. Setters store the given references as they are and
 * getters hand them back, so every caller sees the same lists, maps and values. Boss configs are
 * kept two ways: in a map keyed by an int, and as a single "current" config. setBossConfigMap
 * writes both, so getBossConfig returns whichever config was stored last, whatever its key. Car
 * order lists are looked up by a string tag in a map that a caller must supply first through
 * setCarOrderMaps.
 */
package com.calrevo.hyj.module.apply.dateutils;

import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.BossSetting;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.Carhopper;
import com.calrevo.hyj.module.apply.bean.rsp.MuckPlace;
import com.calrevo.hyj.module.apply.bean.rsp.MuckType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dates {

    private List<MuckPlace> muckPlaces;
    /**
     * Keyed by the int given to setBossConfigMap; storing under an existing key replaces the older
     * config, and an unknown key reads back as null.
     */
    private Map<Integer,BossConfig> bossConfigMap = new HashMap<>();
    private BossConfig bossConfig;
    private List<MuckType> muckTypes;
    private Carhopper carhoppes;
    public BossSetting bossSetting;
    public Map<String,List<CarOrderList>> carOrderMaps;
    /**
     * The private constructor leaves getInstance() as the only way to obtain an object, so all
     * state lives in the single static instance.
     */
    private Dates(){}
    private int isWork ;

    public void setCarOrderMaps(Map<String, List<CarOrderList>> carOrderMaps) {
        this.carOrderMaps = carOrderMaps;
    }
    /**
     * Needs setCarOrderMaps to have run first, because carOrderMaps starts as null and get() on it
     * would then throw NullPointerException; a tag with no entry returns null.
     */
    public List<CarOrderList> getCarOrderList(String tag_id){
        return  carOrderMaps.get(tag_id);
    }

    public void setServerSetting(BossSetting bossSetting){
        this.bossSetting = bossSetting;
    }

    public int getIsWork() {
        return isWork;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    private static Dates dates;

    /**
     * The instance is built on the first call and reused on every later call, so data set through
     * one caller is visible to all others.
     */
    public static Dates getInstance(){
        if (dates == null) {
            dates = new Dates();
        }
        return dates;
    }

    public List<MuckPlace> getMuckPlaces() {
        return muckPlaces;
    }

    public void setMuckPlaces(List<MuckPlace> muckPlaces) {
        this.muckPlaces = muckPlaces;
    }

    public Carhopper getCarhoppes() {
        return carhoppes;
    }

    public void setCarhoppes(Carhopper carhoppes) {
        this.carhoppes = carhoppes;
    }

    public List<MuckType> getMuckTypes() {
        return muckTypes;
    }

    public void setMuckTypes(List<MuckType> muckTypes) {
        this.muckTypes = muckTypes;
    }

    public BossConfig getBossConfig() {
        return bossConfig;
    }
    /**
     * The parameter shadows the isWork field, so the lookup uses the argument and not the value
     * stored by setIsWork.
     */
    public BossConfig getBossConfigMap(int isWork) {
        return bossConfigMap.get(isWork);
    }

    public void setBossConfigMap(int isWork,BossConfig bossConfig) {
        this.bossConfigMap.put(isWork,bossConfig);
        // This also moves the "current" config, so after put(1, A) then put(0, B), getBossConfig()
        // gives B while getBossConfigMap(1) still gives A.
        setBossConfig(bossConfig);
    }

    //历史选择
    private String historyChoice;
    public void setHistoryChoice(String historyChoice){
        this.historyChoice = historyChoice;
    }
    public String getHistoryChoice(){
        return historyChoice;
    }

    public void setBossConfig(BossConfig bossConfig) {
        this.bossConfig = bossConfig;
    }
}
