/*
 * Pairs a suggested value with a persen score and sorts suggestions by that score.
 */
package com.alnolin.android.product.objects;

public class ProductSuggestion implements Comparable<ProductSuggestion>
{
	public double persen;
	public String value;

	public double getPersen()
	{
		return persen;
	}

	public String getValue()
	{
		return value;
	}

	public void setPersen(double persen)
	{
		this.persen = persen;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	// Higher persen sorts first
	@Override
	public int compareTo(ProductSuggestion o)
	{
		// Equal scores return 0, and so does NaN, since both comparisons are false.
		if (this.persen < o.persen)
			return 1;
		else if (this.persen > o.persen)
			return -1;
		else return 0;
	}
}
