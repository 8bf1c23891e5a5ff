/*
 * Immutable wrapper around the string-to-string links map found in an Expanded entry's
 * partner_data, with equality, hashing and printing all delegated to that map.
 */
package pl.v4s.splendi.api;

import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PartnerData {
    public final Map<String, String> links;

    public PartnerData(Map<String, String> links) {
        this.links = links;
    }

    @Override
    public final String toString() {
        return "PartnerData(" +
                "links=" + links + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PartnerData)) {
            return false;
        }
        PartnerData data = (PartnerData) o;
        if (!Intrinsics.areEqual(links, data.links)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Map.hashCode sums the entry hashes, so the order in which links were inserted does not
        // affect the result.
        return links.hashCode();
    }
}
