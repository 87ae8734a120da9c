/*
 * Wraps one entry of the product list as either a Product or a Bingkisan, chosen by which
 * constructor is used. The type field records the choice, and only the matching reference is set
 * while the other stays null. Further fields and setters let an entry also carry banner data,
 * keyword suggestion data, a sold list, tags and a dataType. The constructors touch none of these
 * extra fields.
 */
package com.alnolin.android.product.list;

import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.product.objects.Product;

import java.util.List;

public class ProductOrBingkisan {
    /**
     * Set only by the constructors, with no setter. Compare it with TYPE_PRODUCT or TYPE_BINGKISAN
     * to know whether product or bingkisan is the non-null reference.
     */
    public String type;

    public final static String TYPE_BINGKISAN = "TYPE_BINGKISAN";
    public final static String TYPE_PRODUCT = "TYPE_PRODUCT";

    public Product product;
    public Bingkisan bingkisan;
    /**
     * The banner and keyword fields start as false or as empty strings, not null, so they can be
     * read before any setter runs.
     */
    public boolean isBanner=false;
    public String bannerImageUrl="";
    public String bannerUrl="";
    public boolean isSuggest=false;
    public String keywordData="";
    public String keywordData_old="";
    public String correctKeyword="";
    public int dataType=0;
    /**
     * These two stay null until they are set.
     */
    public List<String> listProductSold;
    public String[] tags;

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getTags() {
        return tags;
    }

    public List<String> getListProductSold(){
        return listProductSold;
    }

    public void setListProductSold(List<String> listProductSold){
        this.listProductSold=listProductSold;
    }

    public String getCorrectKeyword()
    {
        return correctKeyword;
    }

    public void setCorrectKeyword(String correctKeyword)
    {
        this.correctKeyword=correctKeyword;
    }

    public int getDataType()
    {
        return dataType;
    }

    public void setDataType(int dataType)
    {
        this.dataType=dataType;
    }

    public String getKeywordData()
    {
        return keywordData;
    }

    public void setKeywordData(String keywordData)
    {
        this.keywordData=keywordData;
    }

    public String getKeywordData_old()
    {
        return keywordData_old;
    }

    public void setKeywordData_old(String keywordData_old)
    {
        this.keywordData_old=keywordData_old;
    }

    public void setTags(String[] tags)
    {
        this.tags=tags;
    }

    public boolean isSuggest()
    {
        return isSuggest;
    }

    public void setIsSuggest(boolean isSuggest)
    {
        this.isSuggest=isSuggest;
    }

    public String getBannerUrl()
    {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl)
    {
        this.bannerUrl=bannerUrl;
    }

    public String getBannerImageUrl()
    {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl)
    {
        this.bannerImageUrl=bannerImageUrl;
    }

    public boolean isBanner()
    {
        return isBanner;
    }

    public void setBanner(boolean isBanner)
    {
        this.isBanner=isBanner;
    }

    public String getType()
    {
        return type;
    }

    public Product getProduct()
    {
        return product;
    }

    public Bingkisan getBingkisan()
    {
        return bingkisan;
    }

    public ProductOrBingkisan(Product product)
    {
        this.type = TYPE_PRODUCT;
        this.product = product;
    }

    public ProductOrBingkisan(Bingkisan bingkisan)
    {
        this.type = TYPE_BINGKISAN;
        this.bingkisan = bingkisan;
    }
}
