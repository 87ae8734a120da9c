/*
 * Gson-mapped response envelope: the product sits under the data key, with a message string and an
 * integer success code read from success. Plain getters and setters expose the three fields; a
 * missing success key leaves successCode at 0.
 */
package com.alnolin.android.product.objects;

import com.alnolin.android.apps.product.objects.Product;
import com.google.gson.annotations.SerializedName;

public class ProductDetailResult
{
	@SerializedName("data")
	public Product product;

	@SerializedName("message")
	public String message;

	@SerializedName("success")
	public int successCode;

	public String getMessage()
	{
		return message;
	}

	public Product getProduct()
	{
		return product;
	}

	public int getSuccessCode()
	{
		return successCode;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setProduct(Product product)
	{
		this.product = product;
	}

	public void setSuccessCode(int successCode)
	{
		this.successCode = successCode;
	}
}
