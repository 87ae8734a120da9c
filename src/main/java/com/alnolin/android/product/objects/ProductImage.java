/*
 * Describes one product image: its position string, a normal URL and a large URL read from the
 * url_large JSON key. As a Parcelable it writes position, url and urlLarge in that order.
 */
package com.alnolin.android.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductImage implements Parcelable
{
	public String position;
	public String url;

	@SerializedName("url_large")
	public String urlLarge;

	public ProductImage(String position, String url, String urlLarge)
	{
		this.position = position;
		this.url = url;
		this.urlLarge = urlLarge;
	}

	public String getPosition()
	{
		return position;
	}

	public String getUrl()
	{
		return url;
	}

	public String getUrlLarge()
	{
		return urlLarge;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setUrlLarge(String urlLarge)
	{
		this.urlLarge = urlLarge;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int i)
	{
		out.writeString(position);
		out.writeString(url);
		out.writeString(urlLarge);
	}

	public final static Parcelable.Creator<ProductImage> CREATOR = new Parcelable.Creator<ProductImage>()
	{
		@Override
		public ProductImage createFromParcel(Parcel in)
		{
			return new ProductImage(in);
		}

		@Override
		public ProductImage[] newArray(int size)
		{
			return new ProductImage[size];
		}
	};

	/**
	 * Must read the three strings in the same order writeToParcel wrote them, so a field added on
	 * one side needs the same slot on the other.
	 */
	public ProductImage(Parcel in)
	{
		position = in.readString();
		url = in.readString();
		urlLarge = in.readString();
	}
}
