/*
 * Stores, through greenDAO, one pending change to an order, either a reprint or an offline edit as
 * chosen by type. The before, after and operator maps each live in a single JSON text column
 * through the nested MapConverter, which turns a map into text on write and back into a map on
 * read. Because that round trip goes through Gson, integers put into a map come back as doubles
 * after the row is reloaded. isUpload is the field that separates rows still to send from rows
 * already sent.
 */
package com.calrevo.hyj.project.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A change to a stored order, kept until it is uploaded. With type 1 it records a reprint
 * (orderSn, amount, printCount, userId, create_time); otherwise it records an offline edit, with
 * the changed fields before and after the edit and the operator who made it.
 */
@Entity
public class ModificationWebOrder {
    /**
     * A null id on insert lets the database assign the next key; a set id is written as given.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * The order this change belongs to, in both reprint and edit records.
     */
    public String orderSn;
    /** 1 for a reprint record, anything else for an edit record. */
    public int type;
    /** Old values of the edited fields, keyed like after. */
    @Convert(converter = ModificationWebOrder.MapConverter.class, columnType = String.class)
    public Map<String, Object> before;
    /** New values of the edited fields, keyed by the web page's field names. */
    @Convert(converter = ModificationWebOrder.MapConverter.class, columnType = String.class)
    public Map<String, Object> after;
    /** id, username and mobile of the user who made the edit. */
    @Convert(converter = ModificationWebOrder.MapConverter.class, columnType = String.class)
    public Map<String, Object> operator;
    /** Sent as operationType. 3 marks an offline edit. */
    public int operationType;
    public String operationRemark;
    public String operationUserId;
    public String insertTime;
    /** 0 while waiting for upload, 1 once uploaded. */
    public int isUpload;
    /** Price sent with an edit; it replaces after's "price" in the record. */
    public String price;
    public int printCount;
    /** Print count of the order after the reprint. */
    public int amount;
    public int userId;
    public String username;
    /** "yyyy-MM-dd HH:mm:ss" time of the reprint. */
    public String create_time;

    /**
     * Copies every column as given, including a null id, which leaves the key to be assigned on
     * insert; the maps are kept by reference, not copied.
     */
    public ModificationWebOrder(Long id, String orderSn, int type, Map<String, Object> before,
            Map<String, Object> after, Map<String, Object> operator, int operationType,
            String operationRemark, String operationUserId, String insertTime, int isUpload,
            String price, int printCount, int amount, int userId, String username,
            String create_time) {
        this.id = id;
        this.orderSn = orderSn;
        this.type = type;
        this.before = before;
        this.after = after;
        this.operator = operator;
        this.operationType = operationType;
        this.operationRemark = operationRemark;
        this.operationUserId = operationUserId;
        this.insertTime = insertTime;
        this.isUpload = isUpload;
        this.price = price;
        this.printCount = printCount;
        this.amount = amount;
        this.userId = userId;
        this.username = username;
        this.create_time = create_time;
    }

    /**
     * Leaves every int at 0 and every reference null, so a row built this way starts as type 0 (an
     * edit record) and isUpload 0 (pending) until set.
     */
    public ModificationWebOrder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, Object> getBefore() {
        return before;
    }

    public void setBefore(Map<String, Object> before) {
        this.before = before;
    }

    public Map<String, Object> getAfter() {
        return after;
    }

    /**
     * The map is stored by reference and turned into JSON only when the row is written, so entries
     * added after this call but before the insert are still saved.
     */
    public void setAfter(Map<String, Object> after) {
        this.after = after;
    }

    public Map<String, Object> getOperator() {
        return operator;
    }

    public void setOperator(Map<String, Object> operator) {
        this.operator = operator;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationRemark() {
        return operationRemark;
    }

    public void setOperationRemark(String operationRemark) {
        this.operationRemark = operationRemark;
    }

    public String getOperationUserId() {
        return operationUserId;
    }

    public void setOperationUserId(String operationUserId) {
        this.operationUserId = operationUserId;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Keeps a Map<String, Object> in one TEXT column as a JSON object. Numbers read back from the
     * column come out as Double, as Gson reads them.
     */
    public static class MapConverter implements PropertyConverter<Map<String, Object>, String> {

        /**
         * The TypeToken keeps the generic Map<String, Object> type, so Gson builds a map; nested
         * objects read back as maps, arrays as lists and numbers as Double.
         */
        private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
        }.getType();

        /**
         * One Gson per converter instance; Gson keeps no per-call state, so the instance can be
         * reused for every row.
         */
        private final Gson gson = new Gson();

        @Override
        public Map<String, Object> convertToEntityProperty(String databaseValue) {
            // A NULL column, written for a null map, reads back as a null map rather than an empty
            // one.
            if (databaseValue == null) {
                return null;
            }
            // For example the text {"price":12} reads back as a map whose "price" is 12.0, a
            // Double, not the 12 that was saved.
            return gson.fromJson(databaseValue, MAP_TYPE);
        }

        @Override
        public String convertToDatabaseValue(Map<String, Object> entityProperty) {
            // Returning null stores SQL NULL; passing null to Gson would store the four-letter
            // text "null" instead.
            if (entityProperty == null) {
                return null;
            }
            // For example a map holding "price" to 12 is stored as {"price":12}, keys in the map's
            // iteration order.
            return gson.toJson(entityProperty);
        }
    }
}
