/*
 * Sorts promos by calculatedDiscountAmount, largest first, because second is passed before first
 * to compareValues; for example, 500 comes before 200.
 */
package com.lorsaria.sdk.uikit.internal.presentation.creditcard

import com.lorsaria.sdk.corekit.api.model.Promo

class PromoDiscountComparator : Comparator<Promo> {
    override fun compare(first: Promo, second: Promo): Int {
        return compareValues(second.calculatedDiscountAmount, first.calculatedDiscountAmount)
    }
}
