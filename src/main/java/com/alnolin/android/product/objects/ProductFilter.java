/*
 * Describes one product filter as a type paired with either a text value or a number, depending on
 * which constructor is used; the unused value stays null or 0. It passes between Android
 * components as a Parcelable, writing type, stringValue and nominalValue in that order and reading
 * them back in the same order in the private constructor.
 */
package com.alnolin.android.product.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFilter implements Parcelable
{
	public String type;
	public String stringValue;
	public int nominalValue;

	public String getStringValue()
	{
		return stringValue;
	}

	public String getType()
	{
		return type;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}

	public ProductFilter(String type, String stringValue)
	{
		this.type = type;
		this.stringValue = stringValue;
	}

	public ProductFilter(String type, int nominalValue)
	{
		this.type = type;
		this.nominalValue = nominalValue;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int i)
	{
		out.writeString(type);
		out.writeString(stringValue);
		out.writeInt(nominalValue);
	}

	public final static Parcelable.Creator<ProductFilter> CREATOR = new Parcelable.Creator<ProductFilter>()
	{
		@Override
		public ProductFilter createFromParcel(Parcel in)
		{
			return new ProductFilter(in);
		}

		@Override
		public ProductFilter[] newArray(int size)
		{
			return new ProductFilter[size];
		}
	};

	private ProductFilter(Parcel in)
	{
		type = in.readString();
		stringValue = in.readString();
		nominalValue = in.readInt();
	}
}
