package com.alnolin.android.product.objects;

import g.f.f.t.c_2;

public class ProductDetailResult
{
	@c_2("data")
	public Product product;

	@c_2("message")
	public String message;

	/**
	 * Stays 0 if never set.
	 */
	@c_2("success")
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
