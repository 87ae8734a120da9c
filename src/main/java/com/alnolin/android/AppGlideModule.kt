/*
 * Extends Glide's AppGlideModule without overriding anything, so defaults apply.
 */
package com.alnolin.android

class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
