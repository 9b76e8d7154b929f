/*
 * Holds the values gathered for a push: content, ImgPath, onwerid, reading fields, goodsid,
 * fitchina, token, integer share and save flags, showtype and a list of BiaoQianPoint labels, all
 * behind getters and setters. The label list is set either directly or from JSON through
 * setLabelJson, and getLabelJson renders it back as text.
 */
package com.jallenex.struct;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.bases.ResponseObject;

import java.lang.reflect.Type;
import java.util.List;

public class Step4PushItem extends ResponseObject {
    private String token;
    /**
     * ispush starts false; isIspush and getIspush both return it.
     */
    private boolean ispush = false;
    private String content;
    private String ImgPath;
    private String onwerid;
    private String readtime;
    private String readbooks;
    /**
     * readdays is public, unlike its neighbours, and is also reachable through getReaddays and
     * setReaddays.
     */
    public String readdays;
    private String goodsid;
    private String fitchina;

    public boolean isIspush() {
        return ispush;
    }

    public String getFitchina() {
        return fitchina;
    }

    public void setFitchina(String fitchina) {
        this.fitchina = fitchina;
    }

    private int accptemsg;
    private int issave;
    private int shareqq;
    private int shareweibo;
    private int shareweixin;

    public void setIspush(boolean ispush) {
        this.ispush = ispush;
    }

    public boolean getIspush() {
        return ispush;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getContent() {
        return content;
    }

    public void setImgPath(String imgSrc) {
        this.ImgPath = imgSrc;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setOnwerid(String value) {
        onwerid = value;
    }

    public String getOnwerid() {
        return onwerid;
    }

    public void setShareqq(int shareqq) {
        this.shareqq = shareqq;
    }

    public int getShareqq() {
        return shareqq;
    }

    public void setShareweibo(int shareweibo) {
        this.shareweibo = shareweibo;
    }

    public int getShareweibo() {
        return shareweibo;
    }

    public void setShareweixin(int shareweixin) {
        this.shareweixin = shareweixin;
    }

    public int getShareweixin() {
        return shareweixin;
    }

    public void setAccptemsg(int accptemsg) {
        this.accptemsg = accptemsg;
    }

    public int getAccptemsg() {
        return accptemsg;
    }

    public void setIssave(int issave) {
        this.issave = issave;
    }

    public int getIssave() {
        return issave;
    }


    public String getReadbooks() {
        return readbooks;
    }

    public void setReadbooks(String readbooks) {
        this.readbooks = readbooks;
    }


    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public String getReaddays() {
        return readdays;
    }

    public void setReaddays(String readdays) {
        this.readdays = readdays;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    private long showtype;

    public long getShowtype() {
        return showtype;
    }

    public void setShowtype(long showtype) {
        this.showtype = showtype;
    }

    private List<BiaoQianPoint> addPointList;

    public void setAddPointList(List<BiaoQianPoint> addPointList) {
        this.addPointList = addPointList;
    }

    public List<BiaoQianPoint> getAddPointList() {
        return addPointList;
    }

    /**
     * Parses json with Gson into a List<BiaoQianPoint>, using a TypeToken so the element type
     * survives erasure; a null json makes Gson return null, leaving addPointList null. Only
     * JsonIOException is caught, and then addPointList keeps its earlier value; malformed text
     * raises Gson's JsonSyntaxException, which is not caught here.
     */
    public void setLabelJson(String json) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<BiaoQianPoint>>() {}.getType();
            addPointList = gson.fromJson(json, type);
        } catch (JsonIOException jex) {
        }
    }

    public String getLabelJson() {
        // A null list gives "[]"; otherwise the text is List.toString, built from each
        // BiaoQianPoint's toString rather than from a Gson serialization.
        return addPointList == null ? "[]" : addPointList.toString();
    }
}
