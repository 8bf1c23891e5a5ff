/*
 * Immutable record for one entry of Data.expanded. It holds a text id, name and price, an integer
 * sddId, a double distance, image, direct and partner URLs, sale and regular prices, and a nested
 * PartnerData. ExpandedJsonAdapter builds it from JSON. equals and hashCode cover all eleven
 * fields in declaration order, and toString labels them with the snake_case JSON keys.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Expanded {
    public final String id;
    public final String name;
    /**
     * Prices stay as the strings the JSON supplies; nothing here parses them, so any formatting
     * passes through unchanged.
     */
    public final String price;
    public final int sddId;
    public final double distance;
    public final String imageUrl;
    public final String directUrl;
    public final String salePrice;
    public final PartnerData partnerData;
    public final String regularPrice;
    public final String partnerUrl;

    public Expanded(
            String id,
            String name,
            String price,
            int sddId,
            double distance,
            String imageUrl,
            String directUrl,
            String salePrice,
            PartnerData partnerData,
            String regularPrice,
            String partnerUrl
    ) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.sddId = sddId;
        this.distance = distance;
        this.imageUrl = imageUrl;
        this.directUrl = directUrl;
        this.salePrice = salePrice;
        this.partnerData = partnerData;
        this.regularPrice = regularPrice;
        this.partnerUrl = partnerUrl;
    }

    @Override
    public final String toString() {
        return "Expanded(" +
                "id=" + id + ", " +
                "name=" + name + ", " +
                "price=" + price + ", " +
                "sdd_id=" + sddId + ", " +
                "distance=" + distance + ", " +
                "image_url=" + imageUrl + ", " +
                "direct_url=" + directUrl + ", " +
                "sale_price=" + salePrice + ", " +
                "partner_data=" + partnerData + ", " +
                "regular_price=" + regularPrice + ", " +
                "partner_url=" + partnerUrl + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Expanded)) {
            return false;
        }
        Expanded expanded = (Expanded) o;
        // Intrinsics.areEqual is null-safe equality falling back to equals, so string fields
        // compare by content.
        if (!Intrinsics.areEqual(id, expanded.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, expanded.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(price, expanded.price)) {
            return false;
        }
        if (sddId != expanded.sddId) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, agreeing with
        // Double.hashCode in hashCode.
        if (Double.compare(distance, expanded.distance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, expanded.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(directUrl, expanded.directUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(salePrice, expanded.salePrice)) {
            return false;
        }
        // PartnerData compares by its links map, so separate PartnerData objects with equal maps
        // count as equal here.
        if (!Intrinsics.areEqual(partnerData, expanded.partnerData)) {
            return false;
        }
        if (!Intrinsics.areEqual(regularPrice, expanded.regularPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(partnerUrl, expanded.partnerUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold in field order with wrapping overflow, so field order matters. Had only
        // the first two fields hashed to 1 and 2, the fold would give 1*31+2 = 33; swapped, it
        // would give 2*31+1 = 63. Each reference field's hashCode is called directly, which
        // objects from ExpandedJsonAdapter support since it rejects nulls.
        int result = id.hashCode() * 31;
        result = (name.hashCode() + result) * 31;
        result = (price.hashCode() + result) * 31;
        result = (Integer.hashCode(sddId) + result) * 31;
        result = (Double.hashCode(distance) + result) * 31;
        result = (imageUrl.hashCode() + result) * 31;
        result = (directUrl.hashCode() + result) * 31;
        result = (salePrice.hashCode() + result) * 31;
        result = (partnerData.hashCode() + result) * 31;
        result = (regularPrice.hashCode() + result) * 31;
        return partnerUrl.hashCode() + result;
    }
}
