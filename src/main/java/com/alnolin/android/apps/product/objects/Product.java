/*
 * Models one product as Gson decodes it from JSON through its @SerializedName keys, and carries a
 * reduced copy of it between Android components through Parcelable. Most getters return raw
 * fields, but a few derive values: price falls back to 0, purchase limits fall back to AppUtils
 * constants, integer flags read as true only when equal to 1, and the package text is built from
 * unit counts. Only the values that writeToParcel writes survive a parcel round trip, and the
 * Parcel constructor must read them in that same order. Every other field comes back at its
 * declared default.
 */
package com.alnolin.android.apps.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class Product implements Parcelable {

    @SerializedName("id")
    public Integer ID;
    private String name;
    private String image;
    @SerializedName("image_v2")
    private String imageV2;
    @SerializedName("max_qty")
    private Integer maxQty;
    @SerializedName("multiply_qty")
    private Integer multiplyQty;
    private Double price;
    @SerializedName("old_price")
    private Double priceOld;
    private String satuan;
    private String description;
    private String composition;
    private String indication;
    private String dosage;
    private String serve;
    private String factory;
    private String storage;
    private String attention;
    @SerializedName("side_effect")
    private String sideEffect;
    @SerializedName("product_type_id")
    private String productTypeId;
    @SerializedName("recommended")
    private Integer isRecommended;
    @SerializedName("label_promo")
    private Integer promoLabel;
    @SerializedName("penawaran_terbaik")
    private Integer penawaranTerbaik;
    @SerializedName("mid_qty")
    private Integer midQty;
    @SerializedName("sell_qty")
    public Integer sellQty;
    @SerializedName("sell_unit_name")
    private String sellUnitName;
    @SerializedName("mid_unit_name")
    private String midUnitName;
    @SerializedName("jenis_obat")
    private String jenisObat;
    @SerializedName("plu_baru")
    private String plu;
    private String kemasan;
    @SerializedName("promo")
    private boolean promo;
    /**
     * Only resep gets the false initializer; active starts null and stays null unless the JSON
     * supplies it.
     */
    private Boolean active,resep = false;
    @SerializedName("is_prekursor")
    private Boolean isPrekursor = false;
    private boolean isSubstitution = false;
    private Boolean request = false;
    private Boolean packet = true;
    private RelatedOOS related_oos;
    private Related related;
    @SerializedName("subtitution_count")
    private int subtitutionCount;
    @SerializedName("is_ads")
    private Boolean isAds;
    private int quantity = 0;
    @SerializedName("stok")
    private int stock;
    @SerializedName("highest_stock_outlet")
    private String highestStockOutlet;
    private String usp;
    private String tag;
    @SerializedName("is_validate_ocr")
    private String isValidateOcr;
    @SerializedName("need_resep_note")
    private String needResepNote;
    private String mims_name;
    private String nomor_izin_edar;
    @SerializedName("sort_by_social_proof")
    private Boolean sortBySocialProof;
    @SerializedName("best_seller")
    private Boolean isBestSeller;
    @SerializedName("is_personalize")
    private Boolean isPersonalize;
    @SerializedName("product_sold")
    private int productSold;
    @SerializedName("product_terlaris")
    private Integer productTerlaris;
    @SerializedName("product_id_similar")
    private String productIdSimilar;
    @SerializedName("is_bingkisan")
    private Boolean isBingkisan = false;
    @SerializedName("isi_bingkisan_qty")
    private Integer isiBingkisanQty;
    private Bingkisan bingkisans;

    /**
     * The plain and v2 URL pairs are resolved together by getImageUrl and getImageUrlLarge.
     */
    private String image_url,image_url_v2;
    private String image_url_large,image_url_large_v2;

    /**
     * Reads values in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other or every later value shifts. Field initializers run before this body,
     * so values that are not parceled, such as resep and packet, keep their defaults.
     */
    public Product(Parcel in) {
        this.ID = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.imageV2 = in.readString();
        this.price = in.readDouble();
        this.productTypeId = in.readString();
        // A null maxQty is written as 0 and reads back as 0 here. getMaxQty treats 0 like null, so
        // the limit stays AppUtils.MAXIMUM_BUY either way.
        this.maxQty = in.readInt();
        this.quantity = in.readInt();
        this.plu = in.readString();
        // writeToParcel sends a null satuan as an empty string, and this check turns it back into
        // null; a satuan that was empty to begin with also comes back null.
        String satuanValue = in.readString();
        if (satuanValue != null && !satuanValue.isEmpty()) {
            this.satuan = satuanValue;
        }
        // Negative values, including the -1 written for null, leave isiBingkisanQty null.
        int isiBingkisanQtyValue = in.readInt();
        if (isiBingkisanQtyValue >= 0) {
            this.isiBingkisanQty = isiBingkisanQtyValue;
        }
    }

    /**
     * Gson uses this constructor when it is present, so the field initializers apply before JSON
     * values overwrite them.
     */
    public Product() {

    }

    public Integer getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Android calls this creator to rebuild products from a parcel, either one at a time or as
     * arrays.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes both the plain and the v2 image paths to LinkUtil's getImageS3, which picks the URL
     * to show; getImageV2 below returns the raw v2 field instead.
     */
    public String getImage() {
        return LinkUtil.getInstance().getImageS3(image, imageV2);
    }

    public String getImageV2() {
        return imageV2;
    }

    public String getImageUrl() {
        return LinkUtil.getInstance().getImageS3(image_url, image_url_v2);
    }

    public String getImageUrlLarge() {
        return LinkUtil.getInstance().getImageS3(image_url_large, image_url_large_v2);
    }

    public Double getPrice() {
        // A missing price reads as 0.0, which isOutOfStock counts as out of stock and
        // writeToParcel stores as 0.
        return price != null ? price : 0;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public boolean isPromo() {
        return promo;
    }

    public boolean showPromoLabel() {
        // The Integer is unboxed before the comparison, so this checks the value 1 and not object
        // identity; null or any other value gives false.
        return this.promoLabel != null && this.promoLabel == 1;
    }

    public boolean isPenawaranTerbaik() {
        return this.penawaranTerbaik != null && this.penawaranTerbaik == 1;
    }

    public Double getPriceOld() {
        return priceOld;
    }

    public String getSatuan() {
        return satuan;
    }

    public String getDescription() {
        return description;
    }

    public String getComposition() {
        return composition;
    }

    public String getIndication() {
        return indication;
    }

    public String getDosage() {
        return dosage;
    }

    public String getServe() {
        return serve;
    }

    public String getFactory() {
        return factory;
    }

    public String getStorage() {
        return storage;
    }

    public String getAttention() {
        return attention;
    }

    public String getSideEffect() {
        return sideEffect;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getKemasan() {

        // An explicit kemasan wins. Otherwise the text is built from sellQty, midQty and
        // sellUnitName, which must all be non-null, and an empty string is returned if any is
        // missing. For example, sellQty 25, midQty 10, sell unit Box and mid unit Strip give "2
        // Box/ Strip", while sellQty 5 with the same units gives "5 Box/ Strip".
        if (null != this.kemasan && !this.kemasan.isEmpty()) {
            return this.kemasan;
        } else if (null != this.sellQty && null != this.midQty && null != this.sellUnitName) {
            // When sellQty is below midQty, or midQty is 0, the raw sellQty is shown. Otherwise
            // integer division truncates, so 25/10 gives 2. The "/ midUnit" suffix is added only
            // when a mid unit exists and differs from the sell unit.
            return (this.sellQty < this.midQty || this.midQty == 0 ? this.sellQty : (this.sellQty / this.midQty)) + " " + this.sellUnitName + ((this.midUnitName != null && !this.sellUnitName.equals(this.midUnitName)) ? "/ " + this.midUnitName : "");
        } else {
            return "";
        }

    }

    public String getJenisObat() {
        // Both null and empty come back as an empty string, so callers never get null.
        return null != this.jenisObat && !this.jenisObat.isEmpty() ? this.jenisObat : "";
    }

    public Integer getMaxQty() {
        // A null, zero or negative max quantity falls back to AppUtils.MAXIMUM_BUY.
        return this.maxQty != null && this.maxQty > 0 ? this.maxQty : AppUtils.MAXIMUM_BUY;
    }

    public Integer getMultiplyQty() {
        // Only a step greater than 1 is kept; null, 0 and 1 all fall back to AppUtils.STEP_BUY.
        return this.multiplyQty != null && this.multiplyQty > 1 ? this.multiplyQty : AppUtils.STEP_BUY;
    }

    public Boolean getResep() {
        return resep;
    }

    public Boolean getIsPrekursor() {
        return isPrekursor;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public Boolean getSubstitution() {
        return isSubstitution;
    }

    public void setSubstitution(Boolean substitution) {
        this.isSubstitution = substitution;
    }

    public Boolean getRequest() {
        return request;
    }

    public Boolean getPacket() {
        return packet;
    }

    public Integer getIsiBingkisanQty() {
        return isiBingkisanQty;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getHighestStockOutlet() {
        return highestStockOutlet;
    }

    public void setHighestStockOutlet(String highestStockOutlet) {
        this.highestStockOutlet = highestStockOutlet;
    }

    public String getUsp() {
        return this.usp;
    }

    public int getSubtitutionCount() {
        return subtitutionCount;
    }

    public void setSubtitutionCount(int subtitutionCount) {
        this.subtitutionCount = subtitutionCount;
    }

    public String isValidateOcr() {
        return this.isValidateOcr;
    }

    public void setValidateOcr(String validateOcr) {
        this.isValidateOcr = validateOcr;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(Integer isRecommended) {
        this.isRecommended = isRecommended;
    }

    public Boolean isOutOfStock() {
        // Requires active to be non-null, because it is unboxed here; a missing price counts as 0.
        return (this.getPrice() == 0 || !this.active);
    }

    public String getNeedResepNote() {
        return needResepNote;
    }

    public String getProductTypeId() {
        return this.productTypeId;
    }


    public Integer getLogoProductTypeResource() {

        // This check is needed because switching on a null String throws a NullPointerException.
        if (null == this.productTypeId) {
            return null;
        }

        // Only type ids 1, 2, 5, 6 and 7 have a logo; any other id returns null, so callers must
        // handle a missing drawable.
        switch (this.productTypeId) {
            case "1":
                return R.drawable.obat_bebas;
            case "2":
                return R.drawable.obat_bebas_terbatas;
            case "5":
                return R.drawable.obat_jamu_2;
            case "6":
                return R.drawable.obat_herbal_2;
            case "7":
                return R.drawable.fitofarmaka_2;
        }

        return null;

    }

    public Related getRelated() {
        return this.related;
    }

    public RelatedOOS getRelatedOOS() {
        return this.related_oos;
    }

    public Boolean isAds() {
        // A missing is_ads value counts as false.
        return this.isAds != null && this.isAds;
    }

    public String getMimsName() {
        return mims_name;
    }

    public String getNomorIzinEdar() {
        return nomor_izin_edar;
    }

    public Boolean getIsBingkisan() {
        return isBingkisan;
    }

    public Bingkisan getBingkisans() {
        return bingkisans;
    }

    public Boolean getSortBySocialProof() {
        return sortBySocialProof;
    }

    public void setSortBySocialProof(Boolean sortBySocialProof) {
        this.sortBySocialProof = sortBySocialProof;
    }

    public int getProductSold() {
        return productSold;
    }

    public void setProductSold(int productWeeklySold) {
        this.productSold = productWeeklySold;
    }

    public Boolean getBestSeller() {
        return isBestSeller;
    }

    public void setBestSeller(Boolean bestSeller) {
        isBestSeller = bestSeller;
    }

    public Boolean getPersonalize() {
        return isPersonalize;
    }

    public void setPersonalize(Boolean personalize) {
        isPersonalize = personalize;
    }

    public String getProductIdSimilar() {
        return productIdSimilar;
    }

    public void setProductIdSimilar(String productIdSimilar) {
        this.productIdSimilar = productIdSimilar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads, and
        // only these eleven values are kept. ID is unboxed here, so it must be non-null when the
        // product is parceled.
        dest.writeInt(this.ID);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.imageV2);
        // Writing through getPrice stores 0 for a missing price, so the copy reads back 0.0 and
        // not null.
        dest.writeDouble(this.getPrice());
        dest.writeString(this.productTypeId);
        dest.writeInt(this.maxQty != null ? this.maxQty : 0);
        dest.writeInt(this.quantity);
        dest.writeString(this.plu);
        if (this.getSatuan() != null) {
            dest.writeString(this.getSatuan());
        } else {
            dest.writeString("");
        }
        // -1 marks a missing isiBingkisanQty
        if (this.isiBingkisanQty != null) {
            dest.writeInt(this.isiBingkisanQty);
        } else {
            dest.writeInt(-1);
        }
    }


    /**
     * Holds the list of products found under the JSON key data for the related field.
     */
    public class Related {
        List<Product> data;

        public List<Product> getData() {
            return data;
        }
    }

    /**
     * Has the same shape as Related and is filled from the related_oos key.
     */
    public class RelatedOOS {
        List<Product> data;
        public List<Product> getData() {
            return data;
        }
    }
}
