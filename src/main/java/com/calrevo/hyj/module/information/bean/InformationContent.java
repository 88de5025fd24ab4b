package com.calrevo.hyj.module.information.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed by Gson. Several fields that InformationBean holds as numbers or objects are strings
 * here, such as level, topLev and classification. The two types cannot be copied field by field.
 */
public class InformationContent {
    /**
     * capacityPrices : [{"muckName":"粘性土","capacity":"大型运输车","price":"32元/方","createdDate":1489468144000,"updatedDate":1489468144000,"infoPriceId":3},{"muckName":"粘性土","capacity":"中型运输车","price":"32元/方","createdDate":1489468144000,"updatedDate":1489468144000,"infoPriceId":4},{"muckName":"粘性土","capacity":"小型运输车","price":"32元/方","createdDate":1489468144000,"updatedDate":1489468144000,"infoPriceId":5}]
     * address : string
     * area : 0
     * city : string
     * classification : 1
     * content : string
     * cycle : string
     * imgs : string
     * informationId : 0
     * latitudeLongitude : string
     * level : 1
     * price : string
     * priceUnit : string
     * province : string
     * start : 0
     * status : 1
     * summary : string
     * tags : string
     * topLev : 1
     * type : 1
     * viewNumber : 0
     * createdDate : 142063562600
     * updatedDate : 142063562600
     * user : {"userId":1}
     * uId : [1,2,3,4]
     */

    public int informationId;
    public long createdDate;
    public long updatedDate;
    public InformationUser user;
    public int status;
    public String title;
    public String address;
    public String imgs;
    public String area;
    public String latitudeLongitude;
    public String level;
    public String cycle;
    public String summary;
    public String priceUnit;
    /**
     * A plain string array here, while InformationBean holds tags as InformationTag objects.
     */
    public String tags[];
    public String topLev;
    public int viewNumber;
    public int type;
    public String content;
    public String price;
    public int start;
    /**
     * 0 selects all subtypes. Other values pick one kind of equipment.
     */
    public int childType;//0 全部,1.挖掘机，2 自卸等等
    public String city;
    public String province;
    public String mobile;
    public int isPubPhone;
    public int isSys;
    public String settlementWay;//结算方式
    public String carType;
    public String model;
    public String classification;
    /**
     * Binds the JSON key "capacityPrices". The Java field can be renamed freely as long as this
     * annotation stays.
     */
    @SerializedName("capacityPrices")
    public List<CapacityPrices> mCapacityPrices;
    /**
     * Plain strings here. InformationDataReleaseBean carries labile as id and name pairs.
     */
    public List<String> labile;
    public boolean collection;
}
