/*
 * Wraps one list entry that holds either a Product or a Bingkisan, marked by a type string. Each
 * constructor sets type and one of the two objects and leaves the other null. Optional flags and
 * fields also mark an entry as a banner or a keyword suggestion. Booleans default to false and
 * strings to "". tags and listProductSold stay null until set.
 */
package com.alnolin.android.apps.product.list;

import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.product.objects.Product;

import java.util.List;

public class ProductOrBingkisan {

    /**
     * Value of type for entries built from a Product.
     */
    public static final String TYPE_PRODUCT = "TYPE_PRODUCT";
    /**
     * Value of type for entries built from a Bingkisan.
     */
    public static final String TYPE_BINGKISAN = "TYPE_BINGKISAN";

    /**
     * Marks a banner row, which carries bannerImageUrl and bannerUrl.
     */
    public boolean isBanner = false;
    String bannerImageUrl = "";
    String bannerUrl = "";
    String[] tags;

    public boolean isSuggest = false;
    String keywordData = "";
    String keywordData_old = "";
    /**
     * Stays 0 until setDataType is called.
     */
    int dataType = 0;
    String correctKeyword = "";
    List<String> listProductSold;

    /**
     * Set only by the constructors. No setter changes it afterwards.
     */
    String type;
    Product product;
    Bingkisan bingkisan;

    /**
     * Leaves bingkisan null, so getBingkisan returns null for product entries.
     */
    public ProductOrBingkisan(Product product) {
        this.type = TYPE_PRODUCT;
        this.product = product;
    }

    /**
     * Leaves product null, so getProduct returns null for bingkisan entries.
     */
    public ProductOrBingkisan(Bingkisan bingkisan) {
        this.type = TYPE_BINGKISAN;
        this.bingkisan = bingkisan;
    }

    public String getType() {
        return type;
    }

    public Product getProduct() {
        return product;
    }

    public Bingkisan getBingkisan() {
        return bingkisan;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the stored array itself, so callers that change it change this entry.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * @return boolean: "true" for suggestion keyword, "false" for product data
     */
    public boolean isSuggest() {
        return isSuggest;
    }

    public void setIsSuggest(boolean isSuggest) {
        this.isSuggest = isSuggest;
    }

    public String getKeywordData() {
        return keywordData;
    }

    public void setKeywordData(String keywordData) {
        this.keywordData = keywordData;
    }

    public String getKeywordData_old() {
        return keywordData_old;
    }

    public void setKeywordData_old(String keywordData_old) {
        this.keywordData_old = keywordData_old;
    }

    public String getCorrectKeyword() {
        return correctKeyword;
    }

    public void setCorrectKeyword(String correctKeyword) {
        this.correctKeyword = correctKeyword;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Null until setListProductSold is called.
     */
    public List<String> getListProductSold() {
        return listProductSold;
    }

    public void setListProductSold(List<String> listProductSold) {
        this.listProductSold = listProductSold;
    }
}
