/*
 * Holds one catalogue product as parsed from JSON by Gson, using each @SerializedName key or else
 * the field's own name, with nested related-product lists and a Bingkisan. Its getters add
 * fallbacks so callers get usable values: a missing price reads as 0, quantity limits fall back to
 * AppUtils constants, the pack label is built from unit quantities, and flag-style integers become
 * booleans. As a Parcelable it carries only ID, name, image, price, maxQty, satuan and
 * isiBingkisanQty, so a copy rebuilt from a Parcel has every other field at its initializer or
 * null.
 */
package com.alnolin.android.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.R;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product implements Parcelable
{
	@SerializedName("is_personalize")
	public Boolean isPersonalize;

	@SerializedName("id")
	public Integer ID;

	@SerializedName("is_ads")
	public Boolean isAds;

	@SerializedName("product_id_similar")
	public String productIdSimilar;

	@SerializedName("product_terlaris")
	public Integer productTerlaris;

	public Integer getIsRecommended()
	{
		return isRecommended;
	}

	public void setIsRecommended(Integer isRecommended)
	{
		this.isRecommended = isRecommended;
	}

	@SerializedName("stok")
	public Integer stock;

	@SerializedName("sell_qty")
	public Integer sellQty;

	@SerializedName("sell_unit_name")
	public String sellUnitName;

	@SerializedName("mid_qty")
	public Integer midQty;

	@SerializedName("mid_unit_name")
	public String midUnitName;

	@SerializedName("multiply_qty")
	public Integer multiplyQty;

	@SerializedName("max_qty")
	public Integer maxQty;

	/**
	 * A primitive, so a product whose JSON lacks product_sold reads as 0 rather than null.
	 */
	@SerializedName("product_sold")
	public int productSold;

	/**
	 * Initialized to false so a missing key leaves false, because Gson builds objects through the
	 * public no-arg constructor; an explicit JSON null still overwrites it.
	 */
	@SerializedName("is_bingkisan")
	public Boolean isBingkisan = false;

	@SerializedName("isi_bingkisan_qty")
	public Integer isiBingkisanQty;

	@SerializedName("recommended")
	public Integer isRecommended;

	public String description;
	public String satuan;
    public String image;
	public String dosage;
	public String storage;
	public String attention;
	public String kemasan;
	public String serve;
	public String tag;
	public String composition;
	public String indication;
	public String factory;
	@SerializedName("jenis_obat")
	public String jenisObat;
	public String mims_name;

	public String nomor_izin_edar;

	@SerializedName("side_effect")
	public String sideEffect;

	@SerializedName("penawaran_terbaik")
	public Integer penawaranTerbaik;

	@SerializedName("image_url")
	public String imageUrl;

	@SerializedName("image_url_large")
	public String imageUrlLarge;

	@SerializedName("label_promo")
	public Integer promoLabel;

	@SerializedName("need_resep_note")
	public String needResepNote;

	public String name;

	@SerializedName("old_price")
	public Double priceOld;

	public Double price;
	public Bingkisan bingkisans;

	@SerializedName("product_type_id")
	public String productTypeId;

	/**
	 * These flags start false for the same reason as isBingkisan, and stay false after a Parcel
	 * round trip, which does not carry them.
	 */
	public Boolean resep = false;
	public Boolean request = false;
	public Boolean packet = false;

	public Related related;
	public RelatedOOS related_oos;

	public boolean promo;
	public Boolean active;

	public Product()
	{
		super();
	}

	public String getProductIdSimilar()
	{
		return productIdSimilar;
	}

	public Bingkisan getBingkisans()
	{
		return bingkisans;
	}

	public Boolean getIsBingkisan()
	{
		return isBingkisan;
	}

	/**
	 * True only for exactly 1; null, 0 or any other number gives false.
	 */
	public boolean isPenawaranTerbaik()
	{
		return (penawaranTerbaik != null) && (penawaranTerbaik == 1);
	}

	public Double getPriceOld()
	{
		return priceOld;
	}

	public boolean showPromoLabel()
	{
		return (promoLabel != null) && (promoLabel == 1);
	}

	public String getStorage()
	{
		return storage;
	}

	public Boolean getPersonalize()
	{
		return isPersonalize;
	}

	public String getFactory()
	{
		return factory;
	}

	public String getJenisObat()
	{
		// Never returns null: a null or empty value both come back as an empty string.
		if ((jenisObat != null) && (!jenisObat.isEmpty()))
		{
			return this.jenisObat;
		}
		else return "";
	}

	/**
	 * check product type from product_type_id
	 *
	 * @return drawable resource for the product type, or null if it has none
	 */
	public Integer getLogoProductTypeResource()
	{
		// Null is a normal result here, as it is for any code without a case, such as "4"; callers
		// must check it before using it as a resource id.
		if (productTypeId == null) return null;
		switch (productTypeId)
		{
			case "1":
				return R.drawable.obat_bebas;
			case "2":
				return R.drawable.obat_bebas_terbatas;
			case "3":
				return R.drawable.obat_keras;
			case "5":
				return R.drawable.obat_jamu_2;
			case "6":
				return R.drawable.obat_herbal_2;
			case "7":
				return R.drawable.fitofarmaka_2;
			default:
				return null;
		}
	}

	public String getProductTypeId()
	{
		return productTypeId;
	}

	public Integer getID()
	{
		return ID;
	}

	public String getSideEffect()
	{
		return sideEffect;
	}

	public boolean isPromo()
	{
		return promo;
	}

	public Boolean isOutOfStock()
	{
		// active is unboxed here, so it must be set before calling; a missing price counts as 0.
		return ((getPrice() == 0) || (!active));
	}

	public Boolean getRequest()
	{
		return request;
	}

	public Boolean getResep()
	{
		return resep;
	}

	public Boolean getPacket()
	{
		return packet;
	}

	public String getName()
	{
		return name;
	}

	public String getComposition()
	{
		return composition;
	}

	public String getIndication()
	{
		return indication;
	}

	public String getDosage()
	{
		return dosage;
	}

	public Double getPrice()
	{
		// The ternary unboxes price and widens 0 to 0.0, so the result is never null; isOutOfStock
		// relies on this.
		Double dPrice = (price != null) ? price : 0;
		return dPrice;
	}

	public String getImage()
	{
		return image;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getImageUrlLarge()
	{
		return imageUrlLarge;
	}

	public String getDescription()
	{
		return description;
	}

	public String getServe()
	{
		return serve;
	}

	public String getTag()
	{
		return tag;
	}

	public int getProductSold()
	{
		return productSold;
	}

	public String getSatuan()
	{
		return satuan;
	}

	public Related getRelated()
	{
		return related;
	}

	public void setProductSold(int value)
	{
		this.productSold = value;
	}

	public void setProductIdSimilar(String productIdSimilar)
	{
		this.productIdSimilar = productIdSimilar;
	}

	public RelatedOOS getRelatedOOS()
	{
		return related_oos;
	}

	public String getKemasan()
	{
		// A non-empty kemasan wins; otherwise the label needs sellQty, midQty and sellUnitName.
		if ((kemasan != null) && (!kemasan.isEmpty()))
			return kemasan;
		else if ((sellQty != null) && (midQty != null) && (sellUnitName != null))
		{
			// Example: sellQty 12, midQty 4, units strip and box gives 12/4 = 3, so "3 strip/
			// box"; integer division drops remainders, so 10/4 gives 2. If sellQty is below
			// midQty, or midQty is 0 (which also avoids dividing by zero), sellQty is shown as is.
			// The suffix is left off when midUnitName is null or equals sellUnitName.
			return (((sellQty < midQty) || (midQty == 0)) ? sellQty : sellQty / midQty) + " " + sellUnitName + ((midUnitName != null) && (!sellUnitName.equals(midUnitName)) ? "/ " + midUnitName : "");
		}
		else return "";
	}

	public String getAttention()
	{
		return attention;
	}

	public String getNeedResepNote()
	{
		return needResepNote;
	}

	public Boolean isAds()
	{
		// A null isAds counts as false.
		return isAds != null && isAds;
	}

	public void setPersonalize(Boolean personalize)
	{
		isPersonalize = personalize;
	}

	public void setStock(Integer stock)
	{
		this.stock = stock;
	}

	public void setPrice(Double price)
	{
		this.price = price;
	}

	public String getNomorIzinEdar()
	{
		return nomor_izin_edar;
	}

	public Integer getIsiBingkisanQty()
	{
		return isiBingkisanQty;
	}

	public Integer getStock()
	{
		return stock;
	}

	public Integer getMultiplyQty()
	{
		// Only values above 1 are kept; null, 0, 1 or negatives fall back to AppUtils.STEP_BUY.
		return (multiplyQty != null && multiplyQty > 1) ? multiplyQty : AppUtils.STEP_BUY;
	}

	public Integer getMaxQty()
	{
		// Only positive values are kept. A null maxQty travels through the Parcel as 0, and this
		// fallback then turns it into AppUtils.MAXIMUM_BUY again.
		return (maxQty != null && maxQty > 0) ? maxQty : AppUtils.MAXIMUM_BUY;
	}

	public String getMimsName()
	{
		return mims_name;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int i)
	{
		// Write order must match Product(Parcel). ID and price are unboxed, so they must
		// be non-null. A null maxQty is written as 0.
		out.writeInt(ID);
		out.writeString(name);
		out.writeString(image);
		out.writeDouble(price);
		out.writeInt((maxQty != null) ? maxQty : 0);
		// A null satuan is written as an empty string, which Product(Parcel) turns back into null.
		if (getSatuan() != null)
			out.writeString(getSatuan());
		else out.writeString("");

		// -1 marks a missing isiBingkisanQty
		if (isiBingkisanQty != null) out.writeInt(isiBingkisanQty);
		else out.writeInt(-1);
	}

	public final static Creator<Product> CREATOR = new Creator<Product>()
	{
		@Override
		public Product createFromParcel(Parcel in)
		{
			return new Product(in);
		}

		@Override
		public Product[] newArray(int size)
		{
			return new Product[size];
		}
	};

	/**
	 * Reads fields in the exact order writeToParcel wrote them; every field it does not read keeps
	 * its initializer or null.
	 */
	public Product(Parcel in)
	{
		ID = in.readInt();
		name = in.readString();
		image = in.readString();
		price = in.readDouble();
		maxQty = in.readInt();

		String satuan = in.readString();
		if ((satuan != null) && (!satuan.isEmpty())) this.satuan = satuan;

		int isi = in.readInt();
		// Negative values, including the -1 marker, leave isiBingkisanQty null.
		if (isi >= 0) this.isiBingkisanQty = isi;
	}

	/**
	 * Holds the products listed under the data key of the related object.
	 */
	public class Related
	{
		public List<Product> data;

		public List<Product> getData()
		{
			return data;
		}
	}

	/**
	 * Same shape as Related, filled from the related_oos key.
	 */
	public class RelatedOOS
	{
		public List<Product> data;

		public List<Product> getData()
		{
			return data;
		}
	}

}
