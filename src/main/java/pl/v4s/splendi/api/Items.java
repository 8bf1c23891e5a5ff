/*
 * Immutable holder for the items object of Data: three lists of integer ids, double distances and
 * string product ids, built by ItemsJsonAdapter. Nothing here checks that the lists have equal
 * lengths or relates their positions to each other.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Items {
    public final List<Integer> sddIds;
    public final List<Double> distances;
    public final List<String> productIds;

    public Items(
            List<Integer> sddIds,
            List<Double> distances,
            List<String> productIds
    ) {
        this.sddIds = sddIds;
        this.distances = distances;
        this.productIds = productIds;
    }

    @Override
    public final String toString() {
        return "Items(" +
                "sdd_ids=" + sddIds + ", " +
                "distances=" + distances + ", " +
                "product_ids=" + productIds + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Items)) {
            return false;
        }
        Items items = (Items) o;
        // List equality is element by element in order, so the same ids in another order make the
        // objects unequal.
        if (!Intrinsics.areEqual(sddIds, items.sddIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(distances, items.distances)) {
            return false;
        }
        if (!Intrinsics.areEqual(productIds, items.productIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over the three list hashes. List hashes of 1, 2 and 3 give (1*31+2)*31+3
        // = 1026, with int overflow wrapping silently.
        int result = sddIds.hashCode() * 31;
        result = (distances.hashCode() + result) * 31;
        return productIds.hashCode() + result;
    }
}
